/*
 * Loads the stored welcome URL into a WebView with JavaScript on, then waits for Continue.
 * Continue needs a connection and posts to WELCOME_POP_UP_CLOSE with no parameters; the reply's
 * "status" picks the branch. Success stores IsWelcomePopup and closes the screen. Block or
 * unauthorized shows the server message and calls BlockUser. Any other status only shows the
 * message. JSON and network errors are only logged, so the screen stays open and Continue can be
 * tapped again.
 */
package com.dev.forexamg.activity

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.api.ApiConstants
import com.dev.forexamg.databinding.ActivityWelcomeBinding
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows the welcome page stored from login/user-details. Continue tells the server the popup was
 * seen, so MainActivity stops opening this screen.
 */
class WelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWelcomeBinding
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webViewWelcome.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        binding.webViewWelcome.webViewClient = WebViewClient()
        binding.webViewWelcome.loadUrl(preferenceHelper.getWelcomePopupUrl())

        binding.btnContinue.setOnClickListener {
            // The connection is checked before the request, so an offline tap shows only the
            // NoInternet toast and sends nothing.
            if (CheckInternet().isNetworkAvailable(this)) {
                closeWelcomePopup()
            } else {
                ToastMessage().makeToast(this, getString(R.string.NoInternet))
            }
        }
    }

    private fun closeWelcomePopup() {
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.WELCOME_POP_UP_CLOSE, null, object : VolleyCallback {

            override fun onSuccessResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    // "message" is read before the status is checked, so a reply without it goes
                    // to the JSONException handler, even when the status would be success.
                    val message = jsonObject.getString("message")
                    when (jsonObject.getInt("status")) {
                        ApiConstants.CODE.SUCCESS -> {
                            // Stored as the string "1" before finish() runs.
                            preferenceHelper.setIsWelcomePopup("1")
                            finish()
                        }
                        // Both codes take the same path: the server's message as a toast, then
                        // BlockUser's handler with this activity.
                        ApiConstants.CODE.BLOCK, ApiConstants.CODE.UN_AUTHORIZE -> {
                            ToastMessage().makeToast(this@WelcomeActivity, message)
                            BlockUser().blockUserHandler(this@WelcomeActivity)
                        }
                        else -> ToastMessage().makeToast(this@WelcomeActivity, message)
                    }
                } catch (e: JSONException) {
                    Logger().printLog("WELCOME_POP_UP", e.toString())
                }
            }

            // The error text goes only to the log; the user gets no toast.
            override fun onErrorResponse(result: String) {
                Logger().printLog("WELCOME_POP_UP", result)
            }
        })
    }
}
