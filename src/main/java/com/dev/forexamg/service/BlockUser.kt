/*
 * Signs the user out by clearing all stored preferences, then opens SignInActivity in a new task.
 */
package com.dev.forexamg.service

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.dev.forexamg.activity.SignInActivity
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper

class BlockUser {
    fun blockUserHandler(activity: Activity) {
        val preferenceHelper: IPreferenceHelper by lazy { AppPreference(activity.applicationContext) }
        preferenceHelper.clearPrefs()

        val intent = Intent(activity, SignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        // finishAffinity closes this activity and those below it with the same affinity, so Back
        // cannot return to the signed-in screens.
        ActivityCompat.finishAffinity(activity)
    }
}
