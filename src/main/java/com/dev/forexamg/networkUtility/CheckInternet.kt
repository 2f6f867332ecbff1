/*
 * Returns true only when the system reports an active network and that network is connected.
 */
package com.dev.forexamg.networkUtility

import android.content.Context
import android.net.ConnectivityManager

class CheckInternet {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // The null check runs first because activeNetworkInfo is null when there is no default
        // network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
