/*
 * Runs the app's main screen: a toolbar, a side drawer with nine entries and one container whose
 * screen is swapped in and out. onCreate applies the stored theme, may open the welcome screen,
 * wires the drawer, then picks the first screen from the launching intent's "TYPE" extra or,
 * failing that, from the last-screen index kept in preferences. Each load or open method replaces
 * the container's fragment, rebuilds the drawer adapter with one row highlighted, sets the toolbar
 * title and icon visibility, and most of them save their index. Two POST requests fetch shared web
 * addresses into preferences and log the user out.
 */
package com.dev.forexamg

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dev.forexamg.activity.NotificationActivity
import com.dev.forexamg.activity.SignInActivity
import com.dev.forexamg.activity.WelcomeActivity
import com.dev.forexamg.adapter.NavigationRVAdapter
import com.dev.forexamg.dailogs.Dialogs
import com.dev.forexamg.frgment.AmgTvFragment
import com.dev.forexamg.frgment.BookSessionFragment
import com.dev.forexamg.frgment.EBookFragment
import com.dev.forexamg.frgment.EarningsFragment
import com.dev.forexamg.frgment.PlanPurchaseFragment
import com.dev.forexamg.frgment.ProfileFragment
import com.dev.forexamg.frgment.ReferralsFragment
import com.dev.forexamg.frgment.ResourcesFragment
import com.dev.forexamg.frgment.SignalsFragment
import com.dev.forexamg.frgment.WebUrlDisplayFragment
import com.dev.forexamg.frgment.WithdrawalFragment
import com.dev.forexamg.listener.ClickListener
import com.dev.forexamg.listener.RecyclerTouchListener
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.github.angads25.toggle.LabeledSwitch

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

/**
 * The screen shown, the highlighted drawer row and the saved last-screen index are kept in step by
 * hand in each load method, so a new screen needs all three updated together.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Lazy so applicationContext is only read once the activity is attached; its first use is the
     * theme check in onCreate.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    /**
     * Drawer switch for the theme; its state mirrors the stored theme flag and toggling it
     * rewrites that flag.
     */
    lateinit var themMode: LabeledSwitch
    private lateinit var toolbar: Toolbar
    lateinit var toolbarText: TextView
    private lateinit var drawerButton: ImageButton
    private lateinit var navigationRv: RecyclerView
    lateinit var btnNotification: ImageButton
    lateinit var tvModuleFilter: TextView

    private lateinit var fragmentContainer: FrameLayout
    private lateinit var adapter: NavigationRVAdapter
    private lateinit var mDrawer: DrawerLayout

    lateinit var nameDrawer: TextView
    lateinit var profilePic: CircleImageView

    var currentFragment: Int = 0

    /**
     * Set in onCreate from the intent's "TYPE" extra; concatenating with "" turns a missing extra
     * into the text "null", which loadFragment sends to its else branch.
     */
    var type: String? = null

    /**
     * Every load or open method except defaultLoad assigns a new instance to its field before
     * committing; defaultLoad shows whatever signal currently holds.
     */
    var profile = ProfileFragment()
    var signal = SignalsFragment()
    var amg_tv = AmgTvFragment()
    var referrals = ReferralsFragment()
    var earning = EarningsFragment()
    var withdrawal_method = WithdrawalFragment()
    var planPurchase = PlanPurchaseFragment()
    var economicCalenderFragment = WebUrlDisplayFragment()
    var eBookFragment = EBookFragment()
    var tradingChartFragment = WebUrlDisplayFragment()
    var bookSessionFragment = BookSessionFragment()
    var resourcesFragment = ResourcesFragment()


    /**
     * Index order here is the contract shared by the drawer click handler, loadFromTag's stored
     * indices and updateAdapter's highlight position: 0 is "Trade Ideas" and 8 is "Logout".
     */
    private var drawerItems: ArrayList<String> = arrayListOf(
        "Trade Ideas",
        "AMG TV",
        "Trading Chart",
        "Trading Materials",
        "Economic Calendar",
        "E-Books",
        "Book Mentor Session",
        "Profile",
        "Logout"
    )


    /**
     * The same manager as supportFragmentManager, taken when the activity is constructed; only
     * defaultLoad goes through this field.
     */
    val fragmentManager = supportFragmentManager

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started; askNotificationPermission launches it.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        // Result is not used.
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate, and the launcher it may use was already registered when the
        // object was built.
        askNotificationPermission()
        // When the welcome flag is "0", WelcomeActivity is started on top while this activity
        // still finishes its own setup below.
        if (preferenceHelper.getIsWelcomePopup() == "0") {
            val intent = Intent(this, WelcomeActivity::class.java)
            startActivity(intent)
        }

        // The theme is chosen from the stored flag before super.onCreate and setContentView, so
        // the layout is inflated after that choice.
        if (preferenceHelper.getThem()) {
            ForexAmgApp().changeThemDark()
        } else {
            ForexAmgApp().changeThemLight()
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        ForexAmgApp.setMMainActivity(this)

        // Must run before any use of the lateinit views; the next lines already touch themMode.
        init()
        // Asynchronous; the URLs it stores are read only when the calendar or chart screen is
        // opened, so a screen opened before the reply arrives uses the values stored on an earlier
        // run.
        callAPI_GetCommanDetail()

        // The switch state is set before the listener below is attached, so this assignment runs
        // no listener code.
        themMode.isOn = preferenceHelper.getThem()

        // Both branches store the new flag, close the drawer, reset to Trade Ideas through
        // defaultLoad and then switch the theme; only the theme call differs.
        themMode.setOnToggledListener { toggleableView, isOn ->
            preferenceHelper.setThem(isOn)

            if (isOn) {
                mDrawer.closeDrawer(GravityCompat.START)
                defaultLoad()
                ForexAmgApp().changeThemDark()
            } else {
                mDrawer.closeDrawer(GravityCompat.START)
                defaultLoad()
                ForexAmgApp().changeThemLight()
            }
        }

        type = "" + intent.getStringExtra("TYPE")
        // fragmentLoader only registers the drawer tap handler; loadFragment then chooses the
        // first screen.
        fragmentLoader()
        navigationRv.layoutManager = LinearLayoutManager(this)
        navigationRv.setHasFixedSize(true)
        loadFragment()


        btnNotification.setOnClickListener {
            // Assigns the activity's own intent property, so later reads of intent in this
            // activity return this NotificationActivity intent.
            intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }

        drawerButton.setOnClickListener {
            mDrawer.openDrawer(GravityCompat.START)
            // The blank picture is set first so a stale image never shows; the stored URL, if
            // usable, then replaces it.
            Glide.with(this).load(R.drawable.blank_profile_pic)
                .into(profilePic)
            nameDrawer.text = preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName()

            //Hide keyboard
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(
                currentFocus?.windowToken, 0
            )
            // The stored URL may be the literal text "null", so it is rejected along with the
            // empty string.
            if(preferenceHelper.getProfilePicUrl() != "null" && preferenceHelper.getProfilePicUrl().isNotEmpty()){
                Logger().printLog("PROFILE_PIC","load call not empty")
                Logger().printLog("PROFILE_PIC",preferenceHelper.getProfilePicUrl())
                Glide.with(this).load(preferenceHelper.getProfilePicUrl())
                    .into(profilePic)
            }
        }

        nameDrawer.text= preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName()
    }


    /**
     * Reopens the screen whose index was last saved, using the same methods as the drawer; any
     * other value, including the empty string written on logout, falls to defaultLoad.
     */
    private fun loadFromTag() {

        when (preferenceHelper.getLastFagment()) {

            "0" -> {
                loadSignal()
            }

            "1" -> {
                loadAmgTv()
            }

            "2" -> {
                openTradingChartFragment()
            }

            "3" -> {
                loadResources()
            }

            "4" -> {
                openEconomicCalender()
            }

            "5" -> {
                openEBook()
            }

            "6" -> {
                // Example: subtitle "VIP" with expire "0" shows the update dialog instead of the
                // session screen; any other pair goes to openbookSessionFragment, which makes its
                // own expiry check.
                if (
                    preferenceHelper.getSubTitle() == "VIP" && preferenceHelper.getExpire() == "0"
                ) {
                    Dialogs().showUpdateDialog(this)
                } else {
                    openbookSessionFragment()
                }
            }


            "7" -> {
                loadProfile()
            }

            else -> {
                defaultLoad()
            }
        }

    }

    /**
     * The intent's type wins over the saved screen: "20", "21", "22" or GOTO_SIGNAL_PAGE open
     * signals, "12" opens AMG TV, "11" opens earnings, and anything else, including "null",
     * restores the last saved screen.
     */
    private fun loadFragment() {


        when (type) {
            "20", "21", "22", ApiConstants.LOCAL_CODE.GOTO_SIGNAL_PAGE -> {
                loadSignal()
            }

            "12" -> {
                loadAmgTv()
            }

            "11" -> {
                // loadEarning saves no index, so a later launch without a type restores whichever
                // screen was saved before it.
                loadEarning()
            }

            else -> {
                loadFromTag()
            }
        }
    }

    /**
     * Shows the current signal instance without the plan-expiry check that loadSignal makes; used
     * after a theme toggle and as loadFromTag's fallback.
     */
    fun defaultLoad() {

        btnNotification.visibility = View.VISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, signal).commit()

        updateAdapter(0)
        preferenceHelper.setLastFragment("0")
        toolbarText.text = "Trade Ideas"
    }

    private fun fragmentLoader() {
        // RecyclerTouchListener turns taps on drawer rows into positions that the when below
        // matches.
        navigationRv.addOnItemTouchListener(RecyclerTouchListener(this,
            object : ClickListener {
                override fun onClick(view: View?, position: Int) {
                    // Positions follow the order of drawerItems: 0 "Trade Ideas" up to 8 "Logout".
                    // Reordering drawerItems without updating this when and loadFromTag opens the wrong
                    // screens.
                    when (position) {

                        0 -> {
                            loadSignal()
                        }

                        1 -> {
                            loadAmgTv()
                        }

                        2 -> {
                            openTradingChartFragment()
                        }

                        3 -> {
                            loadResources()
                        }

                        4 -> {
                            openEconomicCalender()
                        }

                        5 -> {
                            openEBook()
                        }

                        6 -> {

                            if (
                                preferenceHelper.getSubTitle() == "VIP" && preferenceHelper.getExpire() == "0"
                            ) {
                                Dialogs().showUpdateDialog(this@MainActivity)
                            } else {
                                openbookSessionFragment()
                            }
                        }

                        7 -> {
                            loadProfile()
                        }

                        8 -> {
                            // The stored index is cleared at once, whatever the server replies, so
                            // the next start without a type lands on defaultLoad.
                            getLogout()
                            preferenceHelper.setLastFragment("")

                        }

                    }

                    val handler = Handler(Looper.getMainLooper())
                    // The drawer closes 200 ms after the tap, once the new screen's transaction
                    // has been committed.
                    handler.postDelayed({ mDrawer.closeDrawer(GravityCompat.START) }, 200)
                }
            }))
    }

    /**
     * The calendar address comes from the "EconomicCalendar" value that storeCommanUrls saved; a
     * fresh fragment gets it through the "LOAD_URL" argument.
     */
    private fun openEconomicCalender() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        economicCalenderFragment = WebUrlDisplayFragment()
        val bundle = Bundle()
        bundle.putString("LOAD_URL", preferenceHelper.getEconomicCalednderUrl());
        economicCalenderFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, economicCalenderFragment).commit()

        updateAdapter(4)
        preferenceHelper.setLastFragment("4")
        toolbarText.setText(R.string.economicCalender)
    }

    private fun openEBook() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        eBookFragment = EBookFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, eBookFragment).commit()

        updateAdapter(5)
        preferenceHelper.setLastFragment("5")
        toolbarText.setText(R.string.ebook)
    }

    /**
     * Same pattern as the calendar, with the address saved from the "TradingView" key.
     */
    private fun openTradingChartFragment() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        tradingChartFragment = WebUrlDisplayFragment()
        val bundle = Bundle()
        bundle.putString("LOAD_URL", preferenceHelper.getTradingChartUrl());
        tradingChartFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, tradingChartFragment).commit()

        updateAdapter(2)
        preferenceHelper.setLastFragment("2")
        toolbarText.setText(R.string.tradingChart)
    }

    private fun openbookSessionFragment() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        // With expire "1" the renew flag is set, a toast shown and the plan screen opened with row
        // 0 highlighted; the saved index is left untouched, so a restart retries the saved screen.
        if (preferenceHelper.getExpire() == "1") {
            preferenceHelper.setIsRenew(1)
            ToastMessage().makeToast(
                this,
                getString(R.string.plan_expire)
            )
            loadPlanPurchase(0)
        } else {
            bookSessionFragment = BookSessionFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, bookSessionFragment).commit()

            updateAdapter(6)
            preferenceHelper.setLastFragment("6")
            toolbarText.setText(R.string.bookSession)
        }
    }

    private fun loadResources() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        resourcesFragment = ResourcesFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, resourcesFragment).commit()

        updateAdapter(3)
        preferenceHelper.setLastFragment("3")
        toolbarText.setText(R.string.lblResources)
    }


    private fun loadWithdrawal() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        withdrawal_method = WithdrawalFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, withdrawal_method).commit()

        updateAdapter(7)
        toolbarText.setText(R.string.withdrawal_methods)
    }

    /**
     * Public so other code can open the subscription screen; the caller's itemPosition sets the
     * highlight, e.g. loadAmgTv passes 1 so "AMG TV" stays highlighted.
     */
    fun loadPlanPurchase(itemPosition: Int) {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        planPurchase = PlanPurchaseFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, planPurchase).commit()

        updateAdapter(itemPosition)

        // Records the index through ForexAmgApp instead of preferenceHelper, so the preference
        // read by loadFromTag keeps its earlier value.
        ForexAmgApp().setLastFragment(itemPosition)

        toolbarText.setText(R.string.subscription)
    }

    private fun loadProfile() {

        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        profile = ProfileFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, profile).commit()

        // Highlights row 7, "Profile", and saves "7" so loadFromTag can reopen this screen.
        updateAdapter(7)
        preferenceHelper.setLastFragment("7")
        toolbarText.setText(R.string.my_account)
    }

    /**
     * Trade Ideas and defaultLoad are the only screens that leave the notification button visible.
     */
    private fun loadSignal() {
        btnNotification.visibility = View.VISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        // Same expiry gate as the session and AMG TV screens: an expired plan redirects to plan
        // purchase with row 0 highlighted.
        if (preferenceHelper.getExpire() == "1") {
            preferenceHelper.setIsRenew(1)
            ToastMessage().makeToast(
                this,
                getString(R.string.plan_expire)
            )
            loadPlanPurchase(0)
        } else {
            signal = SignalsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, signal).commit()

            updateAdapter(0)
            preferenceHelper.setLastFragment("0")
            toolbarText.setText(R.string.signals)
        }
    }

    private fun loadEarning() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        earning = EarningsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, earning).commit()

        updateAdapter(6)
        toolbarText.setText(R.string.earnings)
    }

    private fun loadReferral() {
        btnNotification.visibility = View.INVISIBLE
        tvModuleFilter.visibility = View.INVISIBLE

        referrals = ReferralsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, referrals).commit()

        updateAdapter(5)
        toolbarText.setText(R.string.referrals)
    }

    private fun loadAmgTv() {
        btnNotification.visibility = View.INVISIBLE
        // GONE rather than INVISIBLE, so the filter view also gives up its space in the toolbar on
        // this screen.
        tvModuleFilter.visibility = View.GONE

        if (preferenceHelper.getExpire() == "1") {
            preferenceHelper.setIsRenew(1)
            ToastMessage().makeToast(
                this,
                getString(R.string.plan_expire)
            )
            loadPlanPurchase(1)
        } else {
            amg_tv = AmgTvFragment()

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, amg_tv).commit()

            updateAdapter(1)
            preferenceHelper.setLastFragment("1")
            toolbarText.setText(R.string.amg_tv)
        }
    }

    /**
     * The title, drawer button, notification button and filter are looked up inside the toolbar
     * view; the rest come from the activity layout.
     */
    private fun init() {
        themMode = findViewById(R.id.switch_mode)
        toolbar = findViewById(R.id.toolbar_drawer)
        toolbarText = toolbar.findViewById(R.id.text_toolbar)
        drawerButton = toolbar.findViewById(R.id.imageButton)
        btnNotification = toolbar.findViewById(R.id.btn_notification)
        tvModuleFilter = toolbar.findViewById(R.id.tvModuleFilter)
        tvModuleFilter.visibility = View.GONE

        nameDrawer = findViewById(R.id.text_name_drawer)
        profilePic = findViewById(R.id.img_profile_pic)

        fragmentContainer = findViewById(R.id.fragment_container)

        navigationRv = findViewById(R.id.recycler_nv)
        mDrawer = findViewById(R.id.drawer_main)
    }

    /**
     * The highlight is passed to the adapter's constructor, so changing it means building and
     * attaching a new adapter each time.
     */
    private fun updateAdapter(highlightItemPos: Int) {
        adapter = NavigationRVAdapter(drawerItems, highlightItemPos)
        navigationRv.adapter = adapter
        adapter.notifyDataSetChanged()
    }


    /**
     * Order: an open drawer closes first, then a fragment back stack entry is popped, then the
     * default back handling runs; no transaction in this class calls addToBackStack.
     */
    override fun onBackPressed() {

        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START)
        } else {

            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * POSTs to the logout endpoint with no parameters; only a reply whose "status" reads "1"
     * clears the session and moves to sign-in.
     */
    private fun getLogout() {

        val requestHelper = RequestHelper(this)
        requestHelper.getPostResponse(ApiConstants.API_URL.LOGOUT, null, object : VolleyCallback {

            override fun onSuccessResponse(result: String?) {
                try {
                    val jsonObject = JSONObject(result!!)
                    val status = jsonObject.getString("status")

                    // getString also turns a numeric 1 into "1", so both a string and a number
                    // status match.
                    if (status == "1") {
                        // Clears the user id, token, login flag and the renew and upgrade flags
                        // before sign-in opens, so that screen starts logged out.
                        preferenceHelper.setUserId("")
                        preferenceHelper.setUserToken("")
                        preferenceHelper.setLogin(false)
                        preferenceHelper.setIsRenew(0)
                        preferenceHelper.setIsUpgrade(0)

                        intent = Intent(this@MainActivity, SignInActivity::class.java)
                        startActivity(intent)
                        // Finishing removes this activity, so back from the sign-in screen does
                        // not return here.
                        finish()
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()

                }
            }

            // On an error callback nothing is cleared and the user stays on this screen, still
            // logged in.
            override fun onErrorResponse(result: String?) {}
        })
    }

    /**
     * Loads shared web addresses; only an integer "status" equal to ApiConstants.CODE.SUCCESS plus
     * a "data" object leads to storeCommanUrls.
     */
    private fun callAPI_GetCommanDetail() {

        val requestHelper = RequestHelper(this)

        requestHelper.getPostResponse(ApiConstants.API_URL.COMMON_LIST, null, object : VolleyCallback {

            override fun onSuccessResponse(result: String?) {
                try {
                    Logger().printLog("COMMON_LIST onSuccessResponse")

                    val jsonObject = JSONObject(result!!)

                    // getInt throws JSONException when "status" is missing or not numeric; the
                    // catch below logs it and nothing is stored.
                    val status = jsonObject.getInt("status")

                    if (status == ApiConstants.CODE.SUCCESS) {
                        if (jsonObject.has("data")) {

                            Logger().printLog("COMMON_LIST data")

                            // The "data" object is turned back into text and parsed again, so
                            // storeCommanUrls gets a separate object.
                            val data = jsonObject.getJSONObject("data").toString()
                            val dataObj = JSONObject(data)
                            storeCommanUrls(dataObj)
                        }
                    }

                    Logger().printLog("result: " + result)


                } catch (e: JSONException) {
                    Logger().printLog("COMMON_LIST catch: " + e.message)

                }
            }

            override fun onErrorResponse(result: String?) {
                Logger().printLog("COMMON_LIST onErrorResponse")

            }

        })

    }

    /**
     * Each key is optional: one that is present overwrites its stored value, one that is absent
     * keeps the old value. Key names, "AppPrivarcyPolicyURL" included, must match the server's
     * spelling exactly.
     */
    private fun storeCommanUrls(dataObj: JSONObject) {

        if (dataObj.has("AppPrivarcyPolicyURL")) {
            preferenceHelper.setAppPrivacyPolicyUrl(dataObj.getString("AppPrivarcyPolicyURL"))
        }

        if (dataObj.has("ContactUsURL")) {
            preferenceHelper.setContactUsURL(dataObj.getString("ContactUsURL"))
        }

        if (dataObj.has("HowItWork")) {
            preferenceHelper.setHowItWorkUrl(dataObj.getString("HowItWork"))
        }

        if (dataObj.has("SubscriptionPrivacyPolicyURL")) {
            preferenceHelper.setSubscriptionPrivacyPolicyURL(dataObj.getString("SubscriptionPrivacyPolicyURL"))
        }

        if (dataObj.has("ReferYourFriends")) {
            preferenceHelper.setReferYourFriendsURL(dataObj.getString("ReferYourFriends"))
        }

        if (dataObj.has("EconomicCalendar")) {
            preferenceHelper.setEconomicCalednderUrl(dataObj.getString("EconomicCalendar"))
        }

        if (dataObj.has("TradingView")) {
            preferenceHelper.setTradingChartUrl(dataObj.getString("TradingView"))
        }

    }

    /*for push notification*/
    fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is made only when permission is neither granted nor flagged for a
            // rationale; once the system sets that flag after a denial, later calls here ask
            // nothing.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Already granted.
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // No rationale is shown and no request is made.
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
