/*
 * Shows a splash screen, saves device details and a messaging token to preferences, then after
 * three seconds sends the user to sign-up, sign-in, plan purchase or the main screen. onCreate
 * reads a notification status into type through getFBNotiData before hendleAppLink schedules
 * routing, so process can pass it on to MainActivity. All routing runs as delayed callbacks on one
 * main-looper Handler, which onDestroy clears together with the broadcast receiver. getDashboard
 * sends a user-detail request and copies each field of a successful reply into preferences, with
 * the login, active and balance values among them.
 */
package com.dev.forexamg.activity

import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.dev.forexamg.service.MyNotification
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class SplashActivity : AppCompatActivity() {

    /**
     * Notification status forwarded to MainActivity as the "TYPE" extra; stays null when the
     * launch intent carries no status.
     */
    var type :String? = null
    /**
     * Bound to the main looper so delayed navigation runs on the UI thread, and so one
     * removeCallbacksAndMessages call in onDestroy cancels every pending route.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val receiver = MyNotification()
    /**
     * Lazy because applicationContext is only usable once the activity is attached; the first
     * access happens in onCreate.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Clears every notification this app has posted, so opening the splash empties the tray.
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        manager!!.cancelAll()

        // The renew flag is reset to 0 on every launch, before anything else reads it.
        preferenceHelper.setIsRenew(0)
        // The token arrives asynchronously and routing does not wait for it, so the callback may
        // run after process has already left this screen.
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener<String> { task ->
                    if (!task.isSuccessful) {
                        Logger().printLog("TOKEN", "Fetching FCM registration token failed : " + task.exception)
                        // On failure the stored token, upgrade flag and last fragment keep their
                        // previous values.
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    preferenceHelper.setDeviceToken(token)
                    // These resets happen only when a token was obtained, not on every launch.
                    preferenceHelper.setIsUpgrade(0)
                    preferenceHelper.setLastFragment("")
                    Logger().printLog("TOKEN", "token : " + token)
                })

        // Listens for boot-completed and user-present broadcasts until this activity is destroyed.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BOOT_COMPLETED)
        filter.addAction("android.intent.action.USER_PRESENT")
        // Registered at runtime, so it must be unregistered in onDestroy; registering twice or
        // skipping the unregister would leak the receiver.
        registerReceiver(receiver, filter)
        // Runs before any routing is scheduled, so type is settled long before the three-second
        // delay ends.
        getFBNotiData()
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // For example, manufacturer "Google" and model "Pixel 7" are stored as "Google Pixel 7".
        val deviceName = Build.MANUFACTURER + " " + Build.MODEL
        preferenceHelper.osVersion = Build.VERSION.RELEASE
        preferenceHelper.deviceName = deviceName
        preferenceHelper.deviceId = androidId

        preferenceHelper.login

        hendleAppLink()


    }

    private fun getFBNotiData() {
        if (intent.extras != null) {
            // A null intent data value is logged as the text "null".
            Logger().printLog("NOTIFICATION", getIntent()?.getData().toString())
            Logger().printLog("NOTIFICATION", intent.toString())
            if (intent.extras != null) {
                // Both branches read the same "status" key; with backNoti true and no status, type
                // is set to null, while without backNoti and without status type keeps its earlier
                // value.
                if (intent.hasExtra("backNoti") && intent.extras!!.getBoolean("backNoti")) {
                    if (intent.hasExtra("status")) {
                        type = intent.extras!!.getString("status")!!
                    } else {
                        type = intent.getStringExtra("status")
                    }
                } else if (intent.hasExtra("status")) {
                    type = intent.extras!!.getString("status")!!
                }
            }
        }
    }

    /**
     * A VIEW intent with a last path segment is treated as a referral link. Signed-in users go
     * through the normal routing, and the referral is dropped. Any other intent, a VIEW intent with
     * no data or no last segment too, goes through the normal routing.
     */
    private fun hendleAppLink(){
        val appLinkAction = intent.action
        val appLinkData = intent.data
        // Both parts must hold: the action is VIEW and the URI has a last path segment; anything
        // else falls to the else branch.
        if (Intent.ACTION_VIEW == appLinkAction && appLinkData?.getLastPathSegment() != null) {

            // Handle sign up via App link here
            if (appLinkData != null) {
                val referral = appLinkData.getLastPathSegment()
                if (referral != null) {
                    // The segment is appended to a fixed base URI and then cut back out after the
                    // last "/"; for a segment "ABC123" the referral passed on is "ABC123".
                    val    appData = Uri.parse("content://com.example.forexamg/referral/").buildUpon().appendPath(referral).build()
                    val login = preferenceHelper.login
                    // A stored login takes precedence, so signed-in users never reach sign-up
                    // through a link.
                    if (login) {
                        handler.postDelayed({
                            process()
                        }, 3000)
                    } else {
                        // goToSignUp applies its own three-second delay, which keeps the timing
                        // equal to the process path.
                        goToSignUp(appData.toString().substringAfterLast("/"))
                    }
                }

            }
        } else {
            handler.postDelayed({ process() }, 3000)
        }
    }

    // A splash left or recreated before its delay ends routes no more; the receiver goes with it.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun goToSignUp(appData: String) {
        handler.postDelayed({
            // Assigning intent replaces the activity's own intent, so later getIntent calls return
            // this navigation intent.
            intent = Intent(this, SignUpActivity::class.java)

            intent.putExtra("referral",appData)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back does not return here.
            finish()
        }, 3000)
    }

    /**
     * Routes by the stored values: logged in with active 1 opens MainActivity, logged in with
     * active 0 opens PlanPurchaseActivity, not logged in opens SignInActivity; a logged-in user
     * with any other active value is not routed and the splash stays open.
     */
    private fun process() {
        val login = preferenceHelper.login
        val active = preferenceHelper.active
        if (login && active == 1) {
            intent = Intent(this, MainActivity::class.java)
            // Carries the notification status read by getFBNotiData, possibly null.
            intent.putExtra("TYPE", this@SplashActivity.type)
            startActivity(intent)
            finish()
        } else if (login && active == 0){
            intent = Intent(this,PlanPurchaseActivity::class.java)
            startActivity(intent)
            finish()
        } else if (!login) {
            intent = Intent(this, SignInActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Posts a user-detail request with no body; a status of 1 saves the reply into preferences,
     * and the unauthorized or blocked codes hand off to BlockUser.
     */
    private fun getDashboard() {
        val requestHelper = RequestHelper(this@SplashActivity)
        requestHelper.getPostResponse(ApiConstants.API_URL.USER_DETAIL, null, object : VolleyCallback {
            override fun onSuccessResponse(result: String) {
                try {
                    Logger().printLog("CALL_DASHBOARD", "call level 1")

                    // Any missing key makes a getX call throw JSONException, caught below;
                    // preferences written before the failing key stay saved, the rest are skipped.
                    val jsonObject = JSONObject(result)
                    val status = jsonObject.getInt("status")
                    val message = jsonObject.getString("message")

                    Logger().printLog("STATUS", status.toString())

                    if (status == 1) {
                        preferenceHelper.setExpire(jsonObject.getInt("isPlanExpire").toString())
                        preferenceHelper.setWelcomePopupUrl(jsonObject.getString("welcomePopupUrl"))
                        if (jsonObject.has("data")) {
                            Logger().printLog("CALL_DASHBOARD", "call level 2")

                            val dataInfo = jsonObject.getJSONObject("data")
                            // Re-parses the text of data into a separate JSONObject holding the
                            // same keys.
                            val dataObj = JSONObject(dataInfo.toString())

                            if (dataObj.has("UserInfo")) {
                                Logger().printLog("CALL_DASHBOARD", "call level 3")

                                val userInfo = dataObj.getJSONObject("UserInfo")
                                preferenceHelper.setUserId(userInfo.getString("UserID"))
                                preferenceHelper.setEmail(userInfo.getString("email"))
                                preferenceHelper.isWelcomePopup = userInfo.getString("IsWelcomePopup")
                                preferenceHelper.setFirstName(userInfo.getString("FirstName"))
                                preferenceHelper.setLastName(userInfo.getString("LastName"))
                                preferenceHelper.countryName = userInfo.getString("CountryName")
                                preferenceHelper.countryId = userInfo.getString("CountryId")
                                preferenceHelper.profilePicUrl = userInfo.getString("ProfilePicUrl")
                                preferenceHelper.referralCode = userInfo.getString("ReferralCode")
                                preferenceHelper.referralId = userInfo.getString("RefereralId")
                                // IsActive arrives as text and is converted to an Int; process
                                // later compares it with 1 and 0 to choose the screen.
                                preferenceHelper.setActive(userInfo.getString("IsActive").toInt())
                                preferenceHelper.userToken = userInfo.getString("UserToken")
                                userInfo.getString("IsBlock")
                             }

                            if (dataObj.has("SubscriptionInfo")) {
                                Logger().printLog("CALL_DASHBOARD", "call level 4")

                                val subscriptionInfo = dataObj.getJSONObject("SubscriptionInfo")
                                preferenceHelper.subTitle = subscriptionInfo.getString("Title")
                                preferenceHelper.subPrice = subscriptionInfo.getString("Price")
                                preferenceHelper.subDuration = subscriptionInfo.getString("Duration")
                                preferenceHelper.subService = subscriptionInfo.getString("Service")
                                preferenceHelper.subLabel = subscriptionInfo.getString("Label")
                                preferenceHelper.subDescription = subscriptionInfo.getString("Description")
                                preferenceHelper.subPlanStartDate = subscriptionInfo.getString("PlanStartDate")
                                preferenceHelper.subPlanEndDate = subscriptionInfo.getString("PlanEndDate")
                               // Only PaymentType and the two upgrade keys are optional here;
                               // every other subscription key must be present or the whole
                               // remaining parse stops.
                               if (subscriptionInfo.has("PaymentType")){
                                   preferenceHelper.subPlanPaymentType = subscriptionInfo.getString("PaymentType")
                               }

                                if (subscriptionInfo.has("UpgradePlanTitle")){
                                    preferenceHelper.subUpgradePlanTitle = subscriptionInfo.getString("UpgradePlanTitle")
                                }
                                if (subscriptionInfo.has("UpgradePlanPrice")){
                                    preferenceHelper.subUpgradePlanPrice = subscriptionInfo.getString("UpgradePlanPrice")
                                }


                            }


                            if (dataObj.has("WithdrawalMethodsInfo")) {

                                val withdrawalInfo = dataObj.getJSONObject("WithdrawalMethodsInfo")
                                Logger().printLog("CALL_DASHBOARD", "call level 5")
                                val bankName = withdrawalInfo.getString("BankName")
                                val bankAccountNo = withdrawalInfo.getString("BankAccountNo")
                                val bankSwiftCode = withdrawalInfo.getString("BankSwiftCode")
                                val paypalEmailAddress = withdrawalInfo.getString("PaypalEmailAddress")
                                val skrillEmailAddress = withdrawalInfo.getString("SkrillEmailAddress")
                                val bitcoinEmailAddress = withdrawalInfo.getString("BitcoinEmailAddress")

                                // The six withdrawal values are read first and saved afterwards,
                                // so a missing key here saves none of them.
                                preferenceHelper.setSubBankName(bankName)
                                preferenceHelper.setSubBankAccountNo(bankAccountNo)
                                preferenceHelper.setSubBankSwiftCode(bankSwiftCode)
                                preferenceHelper.setSubPaypalEmailAddress(paypalEmailAddress)
                                preferenceHelper.setSubSkrillEmailAddress(skrillEmailAddress)
                                preferenceHelper.setSubBitCoinEmailAddress(bitcoinEmailAddress)


                            }
                            // Sits outside the optional blocks, so PersonalBalance is required
                            // whenever data is present and must be integer text.
                            preferenceHelper.setPersonalBalance(dataObj.getString("PersonalBalance").toInt())
                        }
                    } else if (status == ApiConstants.CODE.UN_AUTHORIZE || status == ApiConstants.CODE.BLOCK) {
                        ToastMessage().makeToast(this@SplashActivity, message)
                        BlockUser().blockUserHandler(this@SplashActivity)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger().printLog("ERROR", e.printStackTrace().toString())
                }
            }

            // Network errors are ignored, leaving every stored preference unchanged.
            override fun onErrorResponse(result: String?) {}
        })
    }

}
