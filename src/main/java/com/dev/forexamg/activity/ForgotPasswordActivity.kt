/*
 * Collects an email address, checks it locally and posts it to the forgot-password endpoint
 * through RequestHelper. The submit button runs isValid first and calls getForgotPassword only
 * when it returns true. The loader overlay is shown for the request and hidden in both callbacks.
 * A server status of "1" shows the message and closes the screen; any other status shows the
 * message and keeps the screen open.
 */
package com.dev.forexamg.activity

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class ForgotPasswordActivity : AppCompatActivity() {

    lateinit var email: EditText
    lateinit var btnSubmit: Button
    lateinit var llLoader: LinearLayout
    lateinit var signIn: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        init()

        signIn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        btnSubmit.setOnClickListener {
            if (isValid()){
                getForgotPassword()
            }
        }
    }

    private fun init() {
        email = findViewById(R.id.edit_email)
        btnSubmit = findViewById(R.id.btn_submit)
        llLoader = findViewById(R.id.ll_loader)
        signIn = findViewById(R.id.text_sign_in)
    }

    /**
     * Empty text shows the emptyEmail toast, and text that fails Patterns.EMAIL_ADDRESS shows
     * invalideEmail. Only a match returns true.
     */
    private fun isValid(): Boolean {

        if (email.text.length == 0) {
            ToastMessage().makeToast(this,getString(R.string.emptyEmail))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.text).matches()) {
            ToastMessage().makeToast(this,getString(R.string.invalideEmail))
        } else {
            return true
        }
        return false
    }

    private fun getForgotPassword(){
        llLoader.visibility = View.VISIBLE
        // Builds the request body by string concatenation, with the typed text as the value of the
        // single email key. This is reached only after isValid has passed.
        val jsonStr = "{"+"\"email\":\""+ email.text + "\"}"
        val postData = JSONObject(jsonStr)

        RequestHelper(this).getPostResponse(ApiConstants.API_URL.FORGOT_PASSWORD, postData,
            object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    try {
                        val jsonObject = JSONObject(result)
                        // The response must carry both status and message. getString throws
                        // JSONException if either is absent, and the catch below logs it.
                        val status = jsonObject.getString("status")
                        val message = jsonObject.getString("message")
                        llLoader.visibility = View.GONE
                        if (status == "1"){
                            ToastMessage().makeToast(this@ForgotPasswordActivity, message)
                            finish()
                        }else {
                            ToastMessage().makeToast(this@ForgotPasswordActivity, message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Only hides the loader; no message is shown and the screen stays open.
                override fun onErrorResponse(result: String) {
                    llLoader.visibility = View.GONE
                }
            })
    }
}
