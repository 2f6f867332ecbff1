/*
 * Shows a payment page in a WebView and turns navigation to three URLs, passed in the launching
 * intent's "BUNDLE" extra, into app outcomes. onCreate reads those URLs, binds views through init,
 * then paymentProccess sets up the WebView and a WebViewClient whose onLoadResource compares each
 * loaded URL with successUrl, offlineSuccessUrl and cancelUrl. A success match runs getDashboard,
 * which fetches user details, copies them into preferences and opens MainActivity. An offline
 * match runs getLogout, which clears credentials and opens SignInActivity after five seconds, and
 * a cancel match marks the user inactive and closes the screen. The WebChromeClient answers the
 * page's file inputs with a chooser, and onActivityResult hands the chosen or captured file back
 * through the stored callback.
 */
package com.dev.forexamg.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class PaymentActivity : AppCompatActivity() {
    /**
     * Built lazily because applicationContext cannot be used from a property initializer, which
     * runs before the activity is attached to its context.
     */
    private val preferenceHelper : IPreferenceHelper by lazy {
        AppPreference(applicationContext)
    }
    /**
     * Request code shared by every chooser launch in this class; onActivityResult only delivers a
     * file when it sees this code.
     */
    private val FILE_CHOOSER_REQUEST = 1
    /**
     * Holds "file:" plus the absolute path of the last temp image created for the camera.
     * onActivityResult reads it when the camera returns no data intent.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Set by the legacy openFileChooser overloads, which hand over a single-Uri callback.
     */
    private var fileUploadCallback: ValueCallback<Uri>? = null
    /**
     * Callback from onShowFileChooser that is still waiting for a result; at most one is kept, and
     * onActivityResult clears it after delivering.
     */
    private var filePathsCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var planId : String
    private lateinit var paymentUrl : String
    /**
     * This URL and the two below are matched by exact string equality against each resource URL
     * the WebView loads.
     */
    lateinit var successUrl : String
    lateinit var offlineSuccessUrl : String
    lateinit var cancelUrl : String
    lateinit var toolBar : Toolbar
    lateinit var toolBarText : TextView
    lateinit var btnToolbarBack : ImageButton
    lateinit var llLoader: LinearLayout
    var upgrade:Int=0
    private lateinit var webView : WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        val extras = intent.getBundleExtra("BUNDLE")
        // Any?.toString() turns null into the text "null", so a missing bundle or key leaves these
        // fields holding "null" rather than failing the lateinit.
        planId = extras?.getString("id").toString()
        paymentUrl = extras?.getString("paymentUrl").toString()
        successUrl = extras?.getString("successUrl").toString()
        offlineSuccessUrl = extras?.getString("offlineSuccessUrl").toString()
        cancelUrl = extras?.getString("cancelUrl").toString()
        // getInt supplies 0 for a missing key, and the elvis operator supplies 0 when the bundle
        // itself is absent.
        upgrade = extras?.getInt("upgrade",0) ?: 0

        Logger().printLog("PAYMENT_URL",paymentUrl)

        // init must run before paymentProccess and the toolbar setup, because they read lateinit
        // views that init assigns; reading them earlier throws
        // UninitializedPropertyAccessException.
        init()
        paymentProccess()

        toolBarText.text = getString(R.string.payment)
        btnToolbarBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Applies WebView settings, starts loading paymentUrl, and installs the clients that map URLs
     * to payment outcomes and serve the page's file inputs.
     */
    private fun paymentProccess(){
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.saveFormData = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true
        Log.e("url",paymentUrl)
        webView.loadUrl(paymentUrl)

        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webView.webViewClient = object : WebViewClient() {
            // Every navigation is loaded in this same WebView, and returning true stops the system
            // from handing the URL to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Logger().printLog("SSL_ERROR", error.certificate.issuedBy.oName)
                Logger().printLog("SSL_ERROR", error.certificate.issuedBy.cName)
                Logger().printLog("SSL_ERROR", error.certificate.issuedBy.dName)
                Logger().printLog("SSL_ERROR", error.certificate.toString())
                Logger().printLog("SSL_ERROR", error.primaryError.toString())
                if(error.certificate.toString() == "www.app-host.example"){
                    handler.proceed()
                }
            }
            // The loader overlay is shown while a page loads and hidden once it finishes.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                llLoader.visibility = View.VISIBLE
            }
            override fun onPageFinished(view: WebView, url: String) {
                llLoader.visibility = View.GONE
            }
            // Runs for every resource the page fetches, not only top-level pages, so each check is
            // a full-string comparison. A success URL with an extra query parameter would not
            // match. The checks are separate ifs, so one URL could trigger more than one outcome.
            override fun onLoadResource(view: WebView, url: String) {
                Logger().printLog("url","payment Success :$url")
                if (url == successUrl) {
                    ToastMessage().makeToast(this@PaymentActivity,getString(R.string.PaymentSuccessMessage))
                    // The upgrade flag is reset before the user-detail request, which then
                    // overwrites the remaining stored profile fields.
                    preferenceHelper.setIsUpgrade(0)
                    Logger().printLog("url","payment Success :$url")
                    getDashboard()
                }
                if (url == offlineSuccessUrl) {
                    Logger().printLog("url","payment Success :$url")
                    getLogout()
                }
                if (url == cancelUrl) {
                    Logger().printLog("url","payment Cancel :$url")
                    callCancel()
                }
                if (url.endsWith("error.html")) {
                    view.stopLoading()
                    view.loadUrl("https//host.com/home.html")
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            // Legacy file chooser callbacks
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                fileUploadCallback = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST)
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
                fileUploadCallback = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_CHOOSER_REQUEST
                )
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                fileUploadCallback = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_REQUEST
                )
            }

            // Builds a chooser that offers content picking and, when possible, a camera capture.
            // The result returns through onActivityResult.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Check and request required permissions
                if (!checkAndRequestPermissions()) {
                    // When permissions are missing, they are requested and false is returned
                    // without keeping the callback, so the user has to tap the file input again
                    // after granting them.
                    return false
                }
                // Any earlier pending callback receives null first, which closes that request
                // before the new one replaces it.
                if (filePathsCallback != null) {
                    filePathsCallback!!.onReceiveValue(null)
                }
                filePathsCallback = filePathCallback
                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera option is offered only if an app can handle ACTION_IMAGE_CAPTURE and
                // a temp file could be created. If file creation throws, takePictureIntent becomes
                // null and only content picking remains.
                if (takePictureIntent!!.resolveActivity(packageManager) != null) {
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath)
                    } catch (ex: IOException) {
                        Log.e("WEB_VIEW", "Image file creation failed", ex)
                    }
                    if (photoFile != null) {
                        // The "file:" prefix lets onActivityResult turn this path straight back
                        // into a file Uri with Uri.parse.
                        cameraPhotoPath = "file:" + photoFile.absolutePath
                        // EXTRA_OUTPUT tells the camera app to write the photo into the temp file.
                        // Such apps usually return no data intent, which is why onActivityResult
                        // falls back to cameraPhotoPath.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                    } else {
                        takePictureIntent =
                            null
                    }
                }
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"
                val intentArray: Array<Intent?>
                // The array is empty when no camera intent survived, so the chooser shows only the
                // content picker.
                intentArray = takePictureIntent?.let { arrayOf(it) } ?: arrayOfNulls(0)
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                // EXTRA_INITIAL_INTENTS lists the camera option next to the content picker inside
                // a single chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST)
                // Returning true tells the WebView the request is being handled and the kept
                // callback will be called later.
                return true
            }
        }
    }

    /**
     * Returns true only when nothing is missing. The camera permission is always checked, and the
     * storage permissions only up to SDK 31 (S). Example: on SDK 33 with the camera already
     * granted, the list stays empty and true is returned. Otherwise the missing permissions are
     * requested with code 555 and false is returned.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val camPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (camPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), 555)
            return false
        }
        return true
    }
    /**
     * Delivers at most one Uri to the pending onShowFileChooser callback. results stays null when
     * the user cancels or the request code differs, and null tells the page that no file was
     * picked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST) {
                if (null == filePathsCallback) {
                    return
                }
                if (intent == null) {
                    // No data returned: use the captured photo path
                    if (cameraPhotoPath != null) {
                        // No data intent means the camera wrote into the temp file, so the stored
                        // "file:" path becomes the result.
                        results = cameraPhotoPath?.let { Uri.parse(it) }?.let { arrayOf(it) }
                    }
                } else {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        // A picked document arrives as the intent's data Uri. Only this single Uri
                        // is read, never ClipData.
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
        }
        filePathsCallback!!.onReceiveValue(results)
        // Cleared so that the next onShowFileChooser does not send null to a callback that has
        // already been answered.
        filePathsCallback = null
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_" + timeStamp + "_"
        val storageDir: File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Records the user as inactive and closes this screen, returning to whatever started it.
     */
    private fun callCancel(){
        preferenceHelper.setActive(0)
        finish()
    }

    private fun callSuccess(){
        preferenceHelper.setActive(1)
        // Replaces the activity's own intent property before launching MainActivity.
        // finishAffinity then clears this task's activities, so back does not return to the
        // payment page.
        intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Marks the user logged out and inactive, opens sign-in and clears this task's activities.
     */
    private fun callOfflineSuccess(){
        preferenceHelper.setLogin(false)
        preferenceHelper.setActive(0)
        intent = Intent(this, SignInActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    private fun init(){
        webView = findViewById(R.id.web_payment)
        llLoader = findViewById(R.id.ll_loader)
        toolBar = findViewById(R.id.toolbar_back)
        toolBarText = findViewById(R.id.text_toolbar)
        btnToolbarBack = toolBar.findViewById(R.id.btn_back)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            webView.goBack()
        }
        else {
            // With no WebView history left, back leaves the screen and callCancel also records the
            // user as inactive.
            onBackPressedDispatcher.onBackPressed()
            callCancel()
        }
    }

    /**
     * Posts to the logout endpoint with no body. Only a "status" of "1", compared as a string,
     * clears the stored id, token and login flag. callOfflineSuccess then runs 5000 ms later on
     * the main looper. Error responses and other statuses leave the user on the page.
     */
    private fun getLogout(){
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.LOGOUT, null, object : VolleyCallback {
            override fun onSuccessResponse(result: String) {
                try {
                    val responseObj = JSONObject(result)
                    val status = responseObj.getString("status")
                    responseObj.getString("message")
                    if (status == "1") {
                        preferenceHelper.setUserId("")
                        preferenceHelper.setUserToken("")
                        preferenceHelper.setLogin(false)
                        Handler(Looper.getMainLooper()).postDelayed({ callOfflineSuccess() }, 5000)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            override fun onErrorResponse(result: String) {
            }
        })
    }

    /**
     * Fetches user details after a successful payment and copies them into preferences. "status"
     * is read as an int. Status 1 stores the expiry and popup URL, but leaves this screen only
     * when "data" is present. The UN_AUTHORIZE and BLOCK codes show the server message and pass
     * control to BlockUser. Any other status does nothing.
     */
    private fun getDashboard(){
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.USER_DETAIL, null, object : VolleyCallback {
            override fun onSuccessResponse(result: String) {
                // getString and getJSONObject throw JSONException on a missing key, which skips
                // everything after it. Example: if UserInfo lacks "email", UserID is already
                // stored but the later fields, the balance and callSuccess are skipped.
                try {
                    Logger().printLog("CALL_DASHBOARD","call level 1")
                    val responseObj = JSONObject(result)
                    val status = responseObj.getInt("status")
                    val message = responseObj.getString("message")

                    Logger().printLog("STATUS",status.toString())

                    when (status) {
                        1 -> {
                            preferenceHelper.setExpire(responseObj.getInt("isPlanExpire").toString())
                            preferenceHelper.setWelcomePopupUrl(responseObj.getString("welcomePopupUrl"))
                            if (responseObj.has("data")) {
                                Logger().printLog("CALL_DASHBOARD","call level 2")
                                val data = responseObj.getJSONObject("data")
                                // Re-parses the data object from its text form, giving a separate
                                // JSONObject with the same content.
                                val dataObj = JSONObject(data.toString())

                                if (dataObj.has("UserInfo")) {
                                    Logger().printLog("CALL_DASHBOARD","call level 3")
                                    val userInfo = dataObj.getJSONObject("UserInfo")
                                    preferenceHelper.setUserId(userInfo.getString("UserID"))
                                    preferenceHelper.setEmail(userInfo.getString("email"))
                                    preferenceHelper.setIsWelcomePopup(userInfo.getString("IsWelcomePopup"))
                                    preferenceHelper.setFirstName(userInfo.getString("FirstName"))
                                    preferenceHelper.setLastName(userInfo.getString("LastName"))
                                    preferenceHelper.setCountryName(userInfo.getString("CountryName"))
                                    preferenceHelper.setCountryId(userInfo.getString("CountryId"))
                                    preferenceHelper.setProfilePicUrl(userInfo.getString("ProfilePicUrl"))
                                    preferenceHelper.setReferralCode(userInfo.getString("ReferralCode"))
                                    preferenceHelper.setReferralId(userInfo.getString("RefereralId"))
                                    // IsActive arrives as a string and is converted with toInt, so
                                    // "1" stores 1.
                                    preferenceHelper.setActive(userInfo.getString("IsActive").toInt())
                                    preferenceHelper.setUserToken(userInfo.getString("UserToken"))
                                    userInfo.getString("IsBlock")
                                }

                                if (dataObj.has("SubscriptionInfo")) {
                                    Logger().printLog("CALL_DASHBOARD","call level 4")
                                    val subscriptionInfo = dataObj.getJSONObject("SubscriptionInfo")
                                    preferenceHelper.setSubTitle(subscriptionInfo.getString("Title"))
                                    preferenceHelper.setSubPrice(subscriptionInfo.getString("Price"))
                                    preferenceHelper.setSubDuration(subscriptionInfo.getString("Duration"))
                                    preferenceHelper.setSubService(subscriptionInfo.getString("Service"))
                                    preferenceHelper.setSubLabel(subscriptionInfo.getString("Label"))
                                    preferenceHelper.setSubDescription(subscriptionInfo.getString("Description"))
                                    preferenceHelper.setSubPlanStartDate(subscriptionInfo.getString("PlanStartDate"))
                                    preferenceHelper.setSubPlanEndDate(subscriptionInfo.getString("PlanEndDate"))
                                    // PaymentType and the two UpgradePlan fields are optional and
                                    // stored only when present. Every other subscription key is
                                    // required.
                                    if(subscriptionInfo.has("PaymentType")){
                                        preferenceHelper.setSubPlanPaymentType(subscriptionInfo.getString("PaymentType"))
                                    }
                                    if(subscriptionInfo.has("UpgradePlanTitle")){
                                        preferenceHelper.setSubUpgradePlanTitle(subscriptionInfo.getString("UpgradePlanTitle"))
                                    }
                                    if(subscriptionInfo.has("UpgradePlanPrice")){
                                        preferenceHelper.setSubUpgradePlanPrice(subscriptionInfo.getString("UpgradePlanPrice"))
                                    }
                                }

                                // Withdrawal details are stored only when the block exists. When
                                // it does, all six keys are required.
                                if (dataObj.has("WithdrawalMethodsInfo")) {
                                    val withdrawalMethodsInfo = dataObj.getJSONObject("WithdrawalMethodsInfo")
                                    Logger().printLog("CALL_DASHBOARD","call level 5")
                                    val bankName = withdrawalMethodsInfo.getString("BankName")
                                    val bankAccountNo = withdrawalMethodsInfo.getString("BankAccountNo")
                                    val bankSwiftCode = withdrawalMethodsInfo.getString("BankSwiftCode")
                                    val paypalEmailAddress =
                                        withdrawalMethodsInfo.getString("PaypalEmailAddress")
                                    val skrillEmailAddress =
                                        withdrawalMethodsInfo.getString("SkrillEmailAddress")
                                    val bitcoinEmailAddress =
                                        withdrawalMethodsInfo.getString("BitcoinEmailAddress")

                                    preferenceHelper.setSubBankName(bankName)
                                    preferenceHelper.setSubBankAccountNo(bankAccountNo)
                                    preferenceHelper.setSubBankSwiftCode(bankSwiftCode)
                                    preferenceHelper.setSubPaypalEmailAddress(paypalEmailAddress)
                                    preferenceHelper.setSubSkrillEmailAddress(skrillEmailAddress)
                                    preferenceHelper.setSubBitCoinEmailAddress(bitcoinEmailAddress)
                                }

                                val personalBalance = dataObj.getString("PersonalBalance")
                                // PersonalBalance arrives as text and is parsed as a whole number,
                                // so "250" stores 250.
                                preferenceHelper.setPersonalBalance(Integer.valueOf(personalBalance))
                                // Login is set to true only after every field above has been
                                // stored, and callSuccess then opens MainActivity.
                                preferenceHelper.setLogin(true)
                                callSuccess()
                            }
                        }
                        // Both codes show the server message first and then hand the activity to
                        // BlockUser.
                        ApiConstants.CODE.UN_AUTHORIZE, ApiConstants.CODE.BLOCK -> {
                            ToastMessage().makeToast(this@PaymentActivity,message)
                            BlockUser().blockUserHandler(this@PaymentActivity)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    e.printStackTrace()
                    Logger().printLog("ERROR",Unit.toString())
                }
            }
            override fun onErrorResponse(result: String) {
            }
        })
    }
}
