/*
 * Shows a short toast whose view is replaced by layout_toast, with the message placed in its
 * text_toast field. The layout is inflated with a null parent, so its root layout params from XML
 * are not applied.
 */
package com.dev.forexamg

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

class ToastMessage {

    fun makeToast(context: Context, message: String) {
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null)
        layout.findViewById<TextView>(R.id.text_toast).text = message
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.view = layout
        toast.show()
    }
}
