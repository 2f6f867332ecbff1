/*
 * Shows a title-less, cancelable popup over the given activity; tapping the upgrade button closes
 * the popup and opens SubscriptionActivity.
 */
package com.dev.forexamg.dailogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Window
import android.widget.Button
import com.dev.forexamg.R
import com.dev.forexamg.activity.SubscriptionActivity

class Dialogs {
    @SuppressLint("ResourceType")
    fun showUpdateDialog(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.upgrade_pop_up_yes_no)
        val mBtnUpdate = dialog.findViewById<Button>(R.id.btn_upgrade_yes)
        mBtnUpdate.setOnClickListener {
            // Closing the popup first keeps it from still showing when the user returns from
            // SubscriptionActivity.
            dialog.dismiss()
            activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
        dialog.show()
    }
}
