/*
 * Thin wrapper over Log.d. The one-argument form always uses the fixed "ForexAMG" tag.
 */
package com.dev.forexamg

import android.util.Log

class Logger {

    fun printLog(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun printLog(msg: String) {
        Log.d("ForexAMG", msg)
    }
}
