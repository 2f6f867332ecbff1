/*
 * Shows the dashboard counters (personal balance, referral count, days left, referral percentage)
 * and buttons that share or copy a referral message. When the view is created it binds views and,
 * if the network is up, requests the user detail and the common URL list. Both responses are
 * written into the preference helper, which the share buttons and the how-it-works link read
 * later. The helper is held in the companion object and is set in onCreate, which must run before
 * onCreateView. If the stored expiry flag is "1", the user is sent to the plan purchase screen in
 * renew mode.
 */
package com.dev.forexamg.frgment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.activity.PlanPurchaseActivity
import com.dev.forexamg.activity.WebPageActivity
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser

import java.util.Stack

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class DashboardFragment : Fragment() {

    /**
     * These views are bound in init, which onCreateView calls before any listener or request
     * touches them.
     */
    private lateinit var personalBalance: TextView
    private lateinit var referralNo: TextView
    private lateinit var subscription: TextView
    private lateinit var email: TextView
    private lateinit var facebook: TextView
    private lateinit var link: TextView
    lateinit var llEmail: LinearLayout
    lateinit var llFacebook: LinearLayout
    lateinit var llLink: LinearLayout
    lateinit var llLoader: LinearLayout
    private lateinit var referralPercentage: TextView
    /**
     * balance, nReferral, daysLeft and referral_persentage are assigned only in a status-1
     * dashboard response, so reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var balance: String
    lateinit var nReferral: String
    lateinit var daysLeft: String
    lateinit var referral_persentage: String
    lateinit var tvHowReffralWork: TextView

    companion object {
        /**
         * One instance is shared by every DashboardFragment; each onCreate replaces it, and the
         * response callbacks and click listeners read it through this field.
         */
        private lateinit var preferenceHelper: IPreferenceHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is built on the application context rather than the activity, and because it
        // lives in the companion object other instances of this fragment see it too.
        preferenceHelper =
            requireActivity().applicationContext.let { AppPreference(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // init must run first, because getDashboard shows llLoader and the listeners below are set
        // on the layouts it binds.
        init(view)
        // Display data
        if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
            // Both requests report through callbacks: the dashboard response fills the counters
            // and stores the expiry flag, and the common list response stores the shared URLs.
            getDashboard()
            callAPI_GetCommanDetail()
        } else {
            // Without network neither request is sent and the counters are not filled, but the
            // expiry check and the listeners below still run from stored preferences.
            ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
        }
        // This reads the flag stored by an earlier dashboard response, not the one just requested;
        // if the last response had isPlanExpire 1, the stored "1" sends the user to renew now.
        if (preferenceHelper!!.expire == "1") {
            moveOut()
        }
        llEmail.setOnClickListener { view ->
            val subject: String = "ForexAMG"

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // The type is copied into every per-app target built by
                // createEmailOnlyChooserIntent, and it is also the type of the fallback chooser.
                type = "message/rfc822"
                putExtra(Intent.EXTRA_SUBJECT, subject)

                // The text is the stored share URL with every REFERRALCODE replaced by the code,
                // followed by the code again; template join?c=REFERRALCODE with code AB12 gives
                // join?c=AB12, a blank line, and Use referral code :AB12.
                putExtra(
                    Intent.EXTRA_TEXT,
                    preferenceHelper!!.referYourFriendsURL.replace(
                        "REFERRALCODE",
                        preferenceHelper!!.referralCode
                    ) + "\n\nUse referral code :" + preferenceHelper!!.referralCode
                )
            }
            // When any app handles mailto the chooser lists only those apps; otherwise it lists
            // any app that accepts the message type.
            startActivity(createEmailOnlyChooserIntent(shareIntent, "Send via email"))
        }
        llLink.setOnClickListener { view ->
            val clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // This copies the same referral text the email and share buttons send, built from the
            // same stored URL and code.
            val clip = ClipData.newPlainText(
                "label", preferenceHelper!!.referYourFriendsURL.replace(
                    "REFERRALCODE",
                    preferenceHelper!!.referralCode
                ) + "\n\nUse referral code :" + preferenceHelper!!.referralCode
            )
            clipboard.setPrimaryClip(clip)
            if (clip != null) {
                ToastMessage().makeToast(
                    context as MainActivity,
                    getString(R.string.referral_copeid)
                )
            }
        }

        llFacebook.setOnClickListener { view ->
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    preferenceHelper!!.referYourFriendsURL.replace(
                        "REFERRALCODE",
                        preferenceHelper!!.referralCode
                    ) + "\n\nUse referral code :" + preferenceHelper!!.referralCode
                )
                type = "text/plain"
            }

            // A null title leaves the chooser with the platform's default heading, and any app
            // accepting text/plain may receive the text.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
        tvHowReffralWork.setOnClickListener {
            // The value is filled by storeCommanUrls from the common list response; a null or
            // empty URL makes the click do nothing, with no toast.
            val howItWorksUrl = preferenceHelper!!.getHowItWorkUrl()
            if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
                if (howItWorksUrl != null && howItWorksUrl.isNotEmpty()) {
                    val mIntent = Intent(requireContext(), WebPageActivity::class.java)
                    mIntent.putExtra("FULL_VIEW_URL", howItWorksUrl)
                    startActivity(mIntent)
                }
            } else {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
            }


        }
        return view
    }

    /**
     * The method rechecks the stored flag, so it does nothing unless expire is exactly "1". On a
     * match it shows the expiry toast, records renew mode with setIsRenew(1) and opens
     * PlanPurchaseActivity with renew=1 in the extras, leaving this fragment behind it.
     */
    private fun moveOut() {
        Logger().printLog("CALL", "call move out");
        if (preferenceHelper!!.expire == "1") {

            ToastMessage().makeToast(
                activity as MainActivity,
                getString(R.string.plan_expire)
            )

            Logger().printLog("CALL", "call load fragment");

            preferenceHelper!!.setIsRenew(1)
            val intent = Intent(activity as MainActivity, PlanPurchaseActivity::class.java)
            intent.putExtra("renew", 1)
            startActivity(intent)
        }
    }

    /**
     * Posts to COMMON_LIST with no parameters and, on status 1 with a data object, hands that
     * object to storeCommanUrls. Any other status, a missing data key or malformed JSON only logs,
     * so the URLs stored earlier stay in use.
     */
    private fun callAPI_GetCommanDetail() {
        RequestHelper(activity as MainActivity).getPostResponse(
            ApiConstants.API_URL.COMMON_LIST,
            null,
            object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    try {
                        Logger().printLog("COMMON_LIST onSuccessResponse")
                        val obj = JSONObject(result)
                        val jsonObject: JSONObject
                        var userInfo: JSONObject
                        // status and message are required; if either is missing a JSONException is
                        // thrown, and it is only logged.
                        val status = obj.getInt("status")
                        val message = obj.getString("message")
                        if (status == 1) {
                            if (obj.has("data")) {
                                Logger().printLog("COMMON_LIST data")
                                jsonObject = obj.getJSONObject("data")
                                // userInfo is a separate JSONObject parsed from the text of data.
                                userInfo = JSONObject(jsonObject.toString())
                                storeCommanUrls(userInfo)
                            }
                        }
                        Logger().printLog("result: $result")

                    } catch (e: JSONException) {
                        Logger().printLog("COMMON_LIST catch: " + e.message)
                    }
                }

                override fun onErrorResponse(result: String) {
                    Logger().printLog("COMMON_LIST onErrorResponse")
                }
            })
    }

    /**
     * Each key is optional: a missing key leaves the value stored earlier untouched, while a
     * present key overwrites it, even with an empty string. In this fragment ReferYourFriends
     * feeds the three share buttons and HowItWork feeds the how-it-works link.
     */
    private fun storeCommanUrls(userInfo: JSONObject) {
        if (userInfo.has("AppPrivarcyPolicyURL")) {
            val privacyPolicy = userInfo.getString("AppPrivarcyPolicyURL")
            preferenceHelper!!.setAppPrivacyPolicyUrl(privacyPolicy)
        }
        if (userInfo.has("ContactUsURL")) {
            val contactURL = userInfo.getString("ContactUsURL")
            preferenceHelper!!.setContactUsURL(contactURL)
        }
        if (userInfo.has("HowItWork")) {
            val howItWork = userInfo.getString("HowItWork")
            preferenceHelper!!.setHowItWorkUrl(howItWork)
        }
        if (userInfo.has("SubscriptionPrivacyPolicyURL")) {
            val suscriptionPrivacyPolicyUrl =
                userInfo.getString("SubscriptionPrivacyPolicyURL")
            preferenceHelper!!.setSubscriptionPrivacyPolicyURL(suscriptionPrivacyPolicyUrl)
        }
        if (userInfo.has("ReferYourFriends")) {
            val referFrindURL = userInfo.getString("ReferYourFriends")
            preferenceHelper!!.setReferYourFriendsURL(referFrindURL)
        }
        if (userInfo.has("EconomicCalendar")) {
            val economicCalendar = userInfo.getString("EconomicCalendar")
            preferenceHelper!!.setEconomicCalednderUrl(economicCalendar)
        }
        if (userInfo.has("TradingView")) {
            val tradingView = userInfo.getString("TradingView")
            preferenceHelper!!.setTradingChartUrl(tradingView)
        }
    }

    /**
     * Builds a chooser limited to apps that handle mailto links, giving each such app its own copy
     * of source pinned to its package. With three mail apps A, B and C, A's copy becomes the
     * chooser target and B's and C's go into EXTRA_INITIAL_INTENTS, so all three are listed. With
     * none, it falls back to a chooser over source itself.
     */
    fun createEmailOnlyChooserIntent(
        source: Intent,
        chooserTitle: CharSequence?
    ): Intent {
        val intents = Stack<Intent>()
        // The mailto intent is only used to find handlers and is never started, so the recipient
        // in it is not used for sending.
        val mailtoIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                "info@domain.com", null
            )
        )
        // Flag 0 asks for all matching activities, not only those in the default category.
        val activities =
            (context as MainActivity).getPackageManager().queryIntentActivities(mailtoIntent, 0)
        for (ri in activities) {
            // Intent(source) copies the action, type and extras, so every target carries the same
            // subject and text.
            val target = Intent(source)
            target.setPackage(ri.activityInfo.packageName)
            intents.add(target)
        }
        if (!intents.isEmpty()) {
            val chooserIntent =
                Intent.createChooser(intents.removeAt(0), chooserTitle)
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intents.toTypedArray<Parcelable>()
            )
            return chooserIntent
        } else {
            return Intent.createChooser(source, chooserTitle)
        }
    }


    /**
     * This runs once per view creation, and it assigns the view fields that onCreateView and
     * getDashboard read, so it must run before both.
     */
    private fun init(view: View) {
        tvHowReffralWork = view.findViewById(R.id.tvHowReffralWork)
        personalBalance = view.findViewById(R.id.text_personal_balance)
        referralNo = view.findViewById(R.id.text_referral)
        subscription = view.findViewById(R.id.text_subscription)
        email = view.findViewById(R.id.edit_email)
        facebook = view.findViewById(R.id.edit_facebook)
        link = view.findViewById(R.id.edit_link)
        llLoader = view.findViewById(R.id.ll_loader)
        llEmail = view.findViewById(R.id.ll_email)
        llFacebook = view.findViewById(R.id.ll_facebook)
        llLink = view.findViewById(R.id.ll_link)
        referralPercentage = view.findViewById(R.id.text_referral_percentage)
    }

    /**
     * Shows the loader, posts to USER_DETAIL and branches on the response status. Status 1 stores
     * profile, subscription and withdrawal details in preferences and fills the counters. Status
     * -1 or 45 toasts the server message and passes the activity to BlockUser. Any other status
     * only toasts the message. The loader is hidden at the end of the status 1 path, in the other
     * two branches and in the catch.
     */
    private fun getDashboard() {
        llLoader.visibility = View.VISIBLE
        RequestHelper(activity as MainActivity).getPostResponse(
            ApiConstants.API_URL.USER_DETAIL,
            null,
            object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    try {
                        Logger().printLog("CALL_DASHBOARD", "call level 1")
                        val obj = JSONObject(result)
                        val jsonObject: JSONObject
                        var userInfo: JSONObject
                        val status = obj.getInt("status")
                        val message = obj.getString("message")
                        Logger().printLog("STATUS", "${status}")
                        when (status) {
                            1 -> {
                                // isPlanExpire is an int stored as text, so 1 becomes "1", the
                                // exact value moveOut compares against on the next view creation.
                                preferenceHelper!!.setExpire(
                                    obj.getInt(
                                        "isPlanExpire"
                                    ).toString()
                                )
                                // If welcomePopupUrl is missing, getString throws JSONException,
                                // which skips the rest of this branch and lands in the catch.
                                preferenceHelper!!.setWelcomePopupUrl(obj.getString("welcomePopupUrl"))
                                if (obj.has("data")) {
                                    Logger().printLog("CALL_DASHBOARD", "call level 2")
                                    jsonObject = obj.getJSONObject("data")
                                    userInfo = JSONObject(jsonObject.toString())
                                    if (userInfo.has("UserInfo")) {
                                        Logger().printLog("CALL_DASHBOARD", "call level 3")
                                        val jUserInfo: JSONObject = userInfo.getJSONObject("UserInfo")
                                        // Every key here is read with getString, so a missing one
                                        // aborts the rest of the handling through the catch, while
                                        // the setters already run in this block keep their written
                                        // values.
                                        preferenceHelper!!.setUserId(jUserInfo.getString("UserID"))
                                        preferenceHelper!!.setEmail(jUserInfo.getString("email"))
                                        preferenceHelper!!.setIsWelcomePopup(jUserInfo.getString("IsWelcomePopup"))
                                        preferenceHelper!!.setFirstName(jUserInfo.getString("FirstName"))
                                        preferenceHelper!!.setLastName(jUserInfo.getString("LastName"))
                                        preferenceHelper!!.setCountryName(jUserInfo.getString("CountryName"))
                                        preferenceHelper!!.setCountryId(jUserInfo.getString("CountryId"))
                                        preferenceHelper!!.setProfilePicUrl(jUserInfo.getString("ProfilePicUrl"))
                                        preferenceHelper!!.setReferralCode(jUserInfo.getString("ReferralCode"))
                                        preferenceHelper!!.setReferralId(jUserInfo.getString("RefereralId"))
                                        // IsActive arrives as text and must parse as an integer,
                                        // for example "1" becomes 1.
                                        preferenceHelper!!.setActive(
                                            Integer.parseInt(
                                                jUserInfo.getString(
                                                    "IsActive"
                                                )
                                            )
                                        )
                                        preferenceHelper!!.setUserToken(jUserInfo.getString("UserToken"))
                                        val isBlock = jUserInfo.getString("IsBlock")

                                    }

                                    // Title through PlanEndDate are required once SubscriptionInfo
                                    // is present; the payment type and upgrade fields are stored
                                    // only when sent, so an absent one keeps its earlier stored
                                    // value.
                                    if (userInfo.has("SubscriptionInfo")) {
                                        Logger().printLog("CALL_DASHBOARD", "call level 4")
                                        val jSubcInfo: JSONObject =
                                            userInfo.getJSONObject("SubscriptionInfo")
                                        preferenceHelper!!.setSubTitle(jSubcInfo.getString("Title"))
                                        preferenceHelper!!.setSubPrice(jSubcInfo.getString("Price"))
                                        preferenceHelper!!.setSubDuration(jSubcInfo.getString("Duration"))
                                        preferenceHelper!!.setSubService(jSubcInfo.getString("Service"))
                                        preferenceHelper!!.setSubLabel(jSubcInfo.getString("Label"))
                                        preferenceHelper!!.setSubDescription(
                                            jSubcInfo.getString(
                                                "Description"
                                            )
                                        )
                                        preferenceHelper!!.setSubPlanStartDate(
                                            jSubcInfo.getString(
                                                "PlanStartDate"
                                            )
                                        )
                                        preferenceHelper!!.setSubPlanEndDate(
                                            jSubcInfo.getString(
                                                "PlanEndDate"
                                            )
                                        )
                                        if (jSubcInfo.has("PaymentType")) {
                                            preferenceHelper!!.setSubPlanPaymentType(
                                                jSubcInfo.getString(
                                                    "PaymentType"
                                                )
                                            )
                                        }
                                        if (jSubcInfo.has("UpgradePlanTitle")) {
                                            preferenceHelper!!.setSubUpgradePlanTitle(
                                                jSubcInfo.getString(
                                                    "UpgradePlanTitle"
                                                )
                                            )
                                        }
                                        if (jSubcInfo.has("UpgradePlanPrice")) {
                                            preferenceHelper!!.setSubUpgradePlanPrice(
                                                jSubcInfo.getString(
                                                    "UpgradePlanPrice"
                                                )
                                            )
                                        }
                                    }
                                    if (userInfo.has("WithdrawalMethodsInfo")) {
                                        val jWithMethodInfo: JSONObject =
                                            userInfo.getJSONObject("WithdrawalMethodsInfo")
                                        Logger().printLog("CALL_DASHBOARD", "call level 5")

                                        // All six keys are read before any is stored, so if one
                                        // key is missing none of the six are written.
                                        val bankName = jWithMethodInfo.getString("BankName")

                                        val bankAccountNo =
                                            jWithMethodInfo.getString("BankAccountNo")

                                        val bankSwifrCode =
                                            jWithMethodInfo.getString("BankSwiftCode")

                                        val paypalEmailAddress =
                                            jWithMethodInfo.getString("PaypalEmailAddress")

                                        val skrillEmailAddress =
                                            jWithMethodInfo.getString("SkrillEmailAddress")

                                        val bitCoinWalletAddress =
                                            jWithMethodInfo.getString("BitcoinEmailAddress")

                                        preferenceHelper!!.setSubBankName(bankName)
                                        preferenceHelper!!.setSubBankAccountNo(bankAccountNo)
                                        preferenceHelper!!.setSubBankSwiftCode(bankSwifrCode)
                                        preferenceHelper!!.setSubPaypalEmailAddress(
                                            paypalEmailAddress
                                        )
                                        preferenceHelper!!.setSubSkrillEmailAddress(
                                            skrillEmailAddress
                                        )
                                        preferenceHelper!!.setSubBitCoinEmailAddress(
                                            bitCoinWalletAddress
                                        )
                                    }

                                    // This local shadows the personalBalance view field, which is
                                    // why the this@DashboardFragment qualifier is used below; the
                                    // value must be whole-number text, so "150" is stored as 150
                                    // and shown as $150.
                                    val personalBalance = userInfo.getString("PersonalBalance")
                                    preferenceHelper!!.setPersonalBalance(personalBalance.toInt())
                                    balance = "$" + userInfo.getString("PersonalBalance")
                                    // NoOfReferrals, DaysLeft and ReferralPercentage are required;
                                    // a missing one throws before the counters are shown.
                                    nReferral = userInfo.getString("NoOfReferrals")
                                    daysLeft = userInfo.getString("DaysLeft")
                                    referral_persentage = userInfo.getString("ReferralPercentage")


                                    if (status == 1) {
                                        Logger().printLog("CALL_DASHBOARD", "call level 6")
                                        this@DashboardFragment.personalBalance.text = balance
                                        this@DashboardFragment.referralNo.text = nReferral
                                        this@DashboardFragment.subscription.text = daysLeft
                                        preferenceHelper!!.setReferralPercentage(referral_persentage)
                                        // The loader is hidden once the counters have been filled;
                                        // a failure while reading data hides it in the catch or
                                        // the error callback.
                                        llLoader.visibility = View.GONE
                                        // With ReferralPercentage "10%" the label reads: Get 10%
                                        // referral free when your friends Sign up and Subscribe.
                                        referralPercentage.text =
                                            "Get " + referral_persentage + " referral free when your friends Sign up and Subscribe."

                                    }
                                }
                            }
                            // Blocked user: show the message and hand over to the block handler
                            -1, 45 -> {
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast(
                                    requireActivity(),
                                    message
                                )
                                // BlockUser is called after the toast, with the host activity.
                                BlockUser().blockUserHandler(requireActivity())
                            }
                            else -> {
                                llLoader.visibility = View.GONE
                                // Any other status only shows the server's message, and nothing is
                                // stored.
                                ToastMessage().makeToast(
                                    requireActivity(),
                                    message
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        // Reached when a required key is missing or the text is not JSON; values
                        // stored before the failing key stay stored.
                        llLoader.visibility = View.GONE
                        e.printStackTrace()
                        Logger().printLog("ERROR", e.printStackTrace().toString())
                    }
                }

                override fun onErrorResponse(result: String) {
                    // A throw in onSuccessResponse, such as requireActivity once the user has left
                    // this screen, also ends here, so the message needs the fragment attached.
                    llLoader.visibility = View.GONE
                    if (isAdded) ToastMessage().makeToast(requireActivity(), result)
                }
            })
    }
}
