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
        // Title is removed first because requestWindowFeature must precede setContentView.
        dialog.setContentView(R.layout.upgrade_pop_up_yes_no)
        val mBtnUpdate =
            dialog.findViewById(com.dev.forexamg.R.id.btn_upgrade_yes) as Button
        // Dismiss before starting the subscription screen so the dialog is not left attached to
        // the activity's window.
        mBtnUpdate.setOnClickListener {
            dialog.dismiss()
            val i = Intent(activity, SubscriptionActivity::class.java)
            activity.startActivity(i)
        }
        dialog.show()
    }
}
