/*
 * Runs the sign-in screen: it records device details in preferences, checks the email and password
 * locally, then posts them to the sign-in endpoint. When the response has status 1, user profile
 * fields go into preferences and a second request to the user-detail endpoint follows. That
 * request refreshes profile, subscription, withdrawal and balance data, clears the form and picks
 * the next screen. The two requests run in sequence, since the dashboard call is started only from
 * inside the sign-in success path. They share the preference helper and the isActive field, which
 * the first response sets and the second path reads when routing.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class SignInActivity : AppCompatActivity() {

    /**
     * Created on first access and built from the application context, so the helper does not hold
     * on to this activity; every response handler below writes user state through it.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(this.applicationContext) }
    private lateinit var btnSignIn: Button
    private lateinit var signUp: TextView
    private lateinit var forgotPassword: TextView
    private lateinit var email: EditText
    private lateinit var password: EditText
    /**
     * Shown when sign-in starts and hidden on a failed status, on network errors, and after the
     * dashboard data is stored.
     */
    lateinit var llLoader: LinearLayout
    /**
     * Stays 0 until a sign-in response with UserInfo sets it; callNextScreen only acts on 0 or 1,
     * so any other number leaves the user on this screen.
     */
    var isActive = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // Device details are written to preferences on every creation, before any request is made;
        // for example, manufacturer "Google" and model "Pixel 7" give the device name "Google
        // Pixel 7".
        val deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceName = Build.MANUFACTURER + " " + Build.MODEL
        val osName = Build.VERSION.RELEASE
        preferenceHelper.osVersion = osName
        preferenceHelper.deviceName = deviceName
        preferenceHelper.deviceId = deviceId
        // Must run before the listeners below, because they read the lateinit views; reading one
        // earlier would throw UninitializedPropertyAccessException.
        init()
        // Connectivity is checked before validation, so an offline user sees only the no-internet
        // toast and no field errors.
        btnSignIn.setOnClickListener {
            if (CheckInternet().isNetworkAvailable(this)) {
                if (isValid())
                    getSignIn()
            } else
                ToastMessage().makeToast(this, this.getString(R.string.NoInternet))
        }

        signUp.setOnClickListener {
            // Kotlin's intent assignment calls setIntent, which replaces this activity's own
            // intent; this screen is not finished, so back returns to it.
            intent = Intent(this, SignUpActivity::class.java)
            startActivity(intent)
        }
        forgotPassword.setOnClickListener {
            intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }
    }

    private fun init() {
        email = findViewById(R.id.edit_email)
        password = findViewById(R.id.edit_password)
        forgotPassword = findViewById(R.id.text_forgot_password)
        btnSignIn = findViewById(R.id.btn_sign_in)
        signUp = findViewById(R.id.text_sign_up)
        llLoader = findViewById(R.id.ll_loader)
    }

    /**
     * Checks run in order and only the first failure is shown as a toast. An email of "  " gives
     * the empty message, "abc" gives the invalid message, and a valid email with a password of
     * only spaces gives the empty-password message.
     */
    private fun isValid(): Boolean {
        var isValid = false
        if (email.text.toString().trim().isEmpty())
            ToastMessage().makeToast(this, this.getString(R.string.emptyEmail))
        else if (!Patterns.EMAIL_ADDRESS.matcher(email.text.toString().trim()).matches())
            ToastMessage().makeToast(this, this.getString(R.string.invalideEmail))
        else if (password.text.toString().trim().isEmpty())
            ToastMessage().makeToast(this, this.getString(R.string.emptyPassword))
        else
            isValid = true
        return isValid
    }

    private fun getSignIn() {
        llLoader.visibility = View.VISIBLE
        val param = JSONObject()
        // The email is sent trimmed, as validation checked it; the password is sent as typed.
        param.put("email", email.text.toString().trim())
        param.put("password", password.text.toString())
        // The callback below handles the server's JSON reply; any missing key throws
        // JSONException, which the catch at the end only prints.
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.SIGN_IN, param, object : VolleyCallback {
            override fun onSuccessResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    // A status of 1 means success; any other value shows the server's message
                    // instead.
                    val status = jsonObject.getInt("status")
                    val message = jsonObject.getString("message")
                    if (status == 1) {
                        // Required whenever the status is 1, because getString throws if the key
                        // is absent.
                        preferenceHelper.welcomePopupUrl = jsonObject.getString("welcomePopupUrl")
                        if (jsonObject.has("data")) {
                            val data = jsonObject.getJSONObject("data")
                            // Builds a separate object by reparsing the data object's text.
                            val dataJSONObject = JSONObject(data.toString())
                            if (dataJSONObject.has("UserInfo")) {
                                var value = ""
                                val userInfoJSONObject = dataJSONObject.getJSONObject("UserInfo")
                                if (status == 1) {
                                    preferenceHelper.firstName = userInfoJSONObject.getString("FirstName")
                                    preferenceHelper.lastName = userInfoJSONObject.getString("LastName")
                                    preferenceHelper.countryName = userInfoJSONObject.getString("CountryName")
                                    preferenceHelper.countryId = userInfoJSONObject.getString("CountryId")
                                    preferenceHelper.profilePicUrl = userInfoJSONObject.getString("ProfilePicUrl")
                                    preferenceHelper.referralCode = userInfoJSONObject.getString("ReferralCode")
                                    preferenceHelper.referralId = userInfoJSONObject.getString("RefereralId")
                                    value = userInfoJSONObject.getString("phoneNumber")
                                    // org.json returns a JSON null as the text "null", which is
                                    // stored here as "". The phone number is compared
                                    // case-sensitively, so "NULL" would be kept as it is.
                                    preferenceHelper.phoneNumber = if (value == "null") "" else userInfoJSONObject.getString("phoneNumber")
                                    value = userInfoJSONObject.getString("country_code")
                                    // Compared ignoring case, so both "null" and "NULL" become an
                                    // empty country code.
                                    preferenceHelper.countryCode = if (value.equals("null", ignoreCase = true)) "" else userInfoJSONObject.getString("country_code")
                                    Log.d("Country =>", preferenceHelper.countryCode)
                                    // IsActive arrives as text and is converted, so "1" becomes 1.
                                    // Non-numeric text throws NumberFormatException, which is not
                                    // a JSONException and so is not caught here.
                                    preferenceHelper.isActive = userInfoJSONObject.getString("IsActive").toInt()
                                    preferenceHelper.userId = userInfoJSONObject.getString("UserID")
                                    preferenceHelper.email = userInfoJSONObject.getString("email")
                                    preferenceHelper.isWelcomePopup = userInfoJSONObject.getString("IsWelcomePopup")
                                    preferenceHelper.userToken = userInfoJSONObject.getString("UserToken")
                                    // The login flag is set before the dashboard request has
                                    // finished.
                                    preferenceHelper.isLogin = true
                                    // This copy, not the preference, decides routing after the
                                    // dashboard call.
                                    isActive = userInfoJSONObject.getString("IsActive").toInt()
                                    // Starts the second request only after the sign-in fields are
                                    // stored.
                                    getDashboard()
                                    Logger().printLog("LOGIN", "LOGIN call status code1")
                                }
                            }
                        }
                    } else {
                        // The loader is hidden so the user can retry after reading the server
                        // message.
                        llLoader.visibility = View.GONE
                        ToastMessage().makeToast(
                            this@SignInActivity,
                            message
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onErrorResponse(result: String?) {
                llLoader.visibility = View.GONE
                // A null result becomes the text "null" through toString, for both the log and the
                // toast.
                Logger().printLog("LOGIN", result.toString())
                ToastMessage().makeToast(this@SignInActivity, result.toString())
            }
        })
    }

    private fun getDashboard() {
        // Sends no body. The status decides the action: unauthorized or blocked hands off to
        // BlockUser, 1 stores the data, and any other value does nothing.
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.USER_DETAIL, null, object : VolleyCallback {
            override fun onSuccessResponse(result: String) {
                try {
                    Logger().printLog("CALL_DASHBOARD", "call level 1")
                    val jsonObject = JSONObject(result)
                    val status = jsonObject.getInt("status")
                    val message = jsonObject.getString("message")
                    Logger().printLog("STATUS", "$status")
                    when (status) {
                        ApiConstants.CODE.UN_AUTHORIZE, ApiConstants.CODE.BLOCK -> {
                            ToastMessage().makeToast(this@SignInActivity, message)
                            // The server message is shown first, then BlockUser handles the block
                            // using this activity.
                            BlockUser().blockUserHandler(this@SignInActivity)
                        }
                        1 -> {
                            // The integer is stored as text, so 0 becomes "0".
                            preferenceHelper.isExpire = jsonObject.getInt("isPlanExpire").toString()
                            preferenceHelper.welcomePopupUrl =
                                jsonObject.getString("welcomePopupUrl")

                            if (jsonObject.has("data")) {
                                Logger().printLog("CALL_DASHBOARD", "call level 2")
                                val data = jsonObject.getJSONObject("data")

                                // Reparsed into its own object, like the sign-in data.
                                val dataObject = JSONObject(data.toString())
                                if (dataObject.has("UserInfo")) {
                                    Logger().printLog("CALL_DASHBOARD", "call level 3")
                                    val userInfo = dataObject.getJSONObject("UserInfo")
                                    // Overwrites the values stored from the sign-in response with
                                    // the server's current values.
                                    preferenceHelper.userId = userInfo.getString("UserID")
                                    preferenceHelper.email = userInfo.getString("email")
                                    preferenceHelper.isWelcomePopup =
                                        userInfo.getString("IsWelcomePopup")


                                    preferenceHelper.firstName = userInfo.getString("FirstName")
                                    preferenceHelper.lastName = userInfo.getString("LastName")
                                    preferenceHelper.countryName = userInfo.getString("CountryName")
                                    preferenceHelper.countryId = userInfo.getString("CountryId")
                                    preferenceHelper.profilePicUrl = userInfo.getString("ProfilePicUrl")
                                    preferenceHelper.referralCode = userInfo.getString("ReferralCode")
                                    preferenceHelper.referralId = userInfo.getString("RefereralId")

                                    preferenceHelper.isActive = userInfo.getString("IsActive").toInt()
                                    preferenceHelper.userToken = userInfo.getString("UserToken")


                                    val isBlock = userInfo.getString("IsBlock")
                                    val paymentStatus = userInfo.getString("PaymentStatus")

                                }
                                if (dataObject.has("SubscriptionInfo")) {
                                    Logger().printLog("CALL_DASHBOARD", "call level 4")
                                    val subscriptionInfo = dataObject.getJSONObject("SubscriptionInfo")
                                    val planId = subscriptionInfo.getString("PlanId")
                                    // Subscription fields are written only when PlanId is not
                                    // empty; an empty id leaves earlier stored values as they are.
                                    if (planId != "") {
                                        preferenceHelper.subTitle = subscriptionInfo.getString("Title")
                                        preferenceHelper.subPrice = subscriptionInfo.getString("Price")
                                        preferenceHelper.subDuration =
                                            subscriptionInfo.getString("Duration")
                                        preferenceHelper.subService =
                                            subscriptionInfo.getString("Service")
                                        preferenceHelper.subLabel = subscriptionInfo.getString("Label")
                                        preferenceHelper.subDescription =
                                            subscriptionInfo.getString("Description")
                                        preferenceHelper.subPlanStartDate = subscriptionInfo.getString("PlanStartDate")
                                        preferenceHelper.subPlanEndDate =
                                            subscriptionInfo.getString("PlanEndDate")
                                        // These three keys are optional; when one is absent, the
                                        // stored preference keeps its previous value.
                                        if (subscriptionInfo.has("PaymentType")) {
                                            preferenceHelper.subPlanPaymentType =
                                                subscriptionInfo.getString("PaymentType")
                                        }
                                        if (subscriptionInfo.has("UpgradePlanTitle")) {
                                            preferenceHelper.subUpgradePlanTitle =
                                                subscriptionInfo.getString("UpgradePlanTitle")
                                        }
                                        if (subscriptionInfo.has("UpgradePlanPrice")) {
                                            preferenceHelper.subUpgradePlanPrice =
                                                subscriptionInfo.getString("UpgradePlanPrice")
                                        }
                                    }

                                }
                                if (dataObject.has("WithdrawalMethodsInfo")) {
                                    val withdrawalMethodsInfo =
                                        dataObject.getJSONObject("WithdrawalMethodsInfo")
                                    Logger().printLog("CALL_DASHBOARD", "call level 5")
                                    // All six withdrawal keys are required once
                                    // WithdrawalMethodsInfo is present, since getString throws on
                                    // a missing key.
                                    val bankName = withdrawalMethodsInfo.getString("BankName")
                                    val bankAccountNo =
                                        withdrawalMethodsInfo.getString("BankAccountNo")
                                    val bankSwiftCode =
                                        withdrawalMethodsInfo.getString("BankSwiftCode")
                                    val paypalEmailAddress =
                                        withdrawalMethodsInfo.getString("PaypalEmailAddress")
                                    val skrillEmailAddress =
                                        withdrawalMethodsInfo.getString("SkrillEmailAddress")
                                    val bitcoinEmailAddress =
                                        withdrawalMethodsInfo.getString("BitcoinEmailAddress")
                                    preferenceHelper.subBankName = bankName
                                    preferenceHelper.subBankAccountNo = bankAccountNo
                                    preferenceHelper.subBankSwiftCode = bankSwiftCode
                                    preferenceHelper.subPaypalEmailAddress = paypalEmailAddress
                                    preferenceHelper.subSkrillEmailAddress = skrillEmailAddress
                                    preferenceHelper.subBitCoinEmailAddress = bitcoinEmailAddress
                                }
                                // PersonalBalance is read whenever data exists and is converted
                                // from text, so "12" becomes 12. A value such as "12.5" throws
                                // NumberFormatException.
                                preferenceHelper.personalBalance =
                                    dataObject.getString("PersonalBalance").toInt()
                            }

                            // Clearing the form matters because PlanPurchaseActivity is opened
                            // without finishing this screen, so going back shows empty fields.
                            email.setText("")
                            password.setText("")
                            llLoader.visibility = View.GONE
                            // Routes using the IsActive value from the sign-in response, not the
                            // value stored from this response.
                            callNextScreen(isActive)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger().printLog("ERROR", e.printStackTrace().toString())
                }
            }

            override fun onErrorResponse(result: String?) {
                // Unlike the sign-in error path, this path only shows a toast and writes no log.
                llLoader.visibility = View.GONE
                ToastMessage().makeToast(this@SignInActivity, result.toString())
            }
        })
    }

    /**
     * A value of 0 opens plan purchase and keeps this screen on the back stack. A value of 1 opens
     * the main screen, and finishAffinity closes this activity and those below it in the task, so
     * back does not return here.
     */
    private fun callNextScreen(active: Int) {
        when (active) {
            0 -> {
                intent = Intent(this@SignInActivity, PlanPurchaseActivity::class.java)
                startActivity(intent)
            }

            1 -> {
                intent = Intent(this@SignInActivity,
                    MainActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }

        }
    }
}
