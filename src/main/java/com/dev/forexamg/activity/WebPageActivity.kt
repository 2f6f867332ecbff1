/*
 * Shows one web page full-screen: onCreate loads the FULL_VIEW_URL intent extra into the WebView,
 * and back navigation dispatches then finishes the activity.
 */
package com.dev.forexamg.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dev.forexamg.R

class WebPageActivity : AppCompatActivity() {
    lateinit var text_toolbar: TextView
    lateinit var btn_back: ImageButton
    lateinit var webviewFullPage: WebView
    var loadUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        webviewFullPage = findViewById(R.id.webviewFullPage)
        // A missing extra turns into the text "null" here through toString(), and that text is
        // what the WebView is asked to load.
        loadUrl = intent.getStringExtra("FULL_VIEW_URL").toString()
        webviewFullPage.loadUrl(loadUrl)

    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()

        finish()

    }
}
