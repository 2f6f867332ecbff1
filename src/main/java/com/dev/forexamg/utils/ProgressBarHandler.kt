/*
 * The constructor adds the bar to the activity's content view straight away. Each new handler on
 * the same activity therefore adds another bar. Show and hide change only visibility and never
 * remove the view.
 */
package com.dev.forexamg.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner laid over the middle of the activity's content, hidden until showProgressBar.
 */
class ProgressBarHandler(activity: Activity) {

    private val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleLarge)

    init {
        progressBar.isIndeterminate = true
        // Uses GONE rather than INVISIBLE, so the bar takes no layout space until it is shown.
        progressBar.visibility = View.GONE
        // android.R.id.content is a FrameLayout, so Gravity.CENTER in FrameLayout params centres
        // the bar. Being added last, it draws above the existing content.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(
            progressBar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }
}
