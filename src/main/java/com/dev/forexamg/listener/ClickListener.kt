/*
 * Callback contract that reports a click on a view together with its list position.
 */
package com.dev.forexamg.listener

import android.view.View

interface ClickListener {
    fun onClick(view: View?, position: Int)
}
