/*
 * Loads subscription plans from the server into a RecyclerView. When the stored upgrade flag is 1,
 * it first fetches the user's current plan details. onCreate reads the renew and upgrade extras,
 * binds the views and the adapter, then starts either fetchExsitPlanDetail, which chains into
 * getSubscriptionPlan, or getSubscriptionPlan alone. Parsed plans collect in planData and go to
 * the adapter together with renew, upgrade and mExistPlanDetail. Statuses "-1" and "45" hand
 * control to BlockUser. Pressing back either finishes the screen or, when the stored renew flag is
 * 0, asks the server to log out first.
 */
package com.dev.forexamg.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.PlanPurchaseAdapter
import com.dev.forexamg.model.ExistPlanDetail
import com.dev.forexamg.model.FeaturesList
import com.dev.forexamg.model.ModelSubscription
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class PlanPurchaseActivity : AppCompatActivity() {
    /**
     * Created on first access with the application context; in practice the first access is the
     * upgrade-flag check in onCreate or a later back press.
     */
    private val preferenceHelper: IPreferenceHelper by lazy {
        AppPreference(applicationContext)
    }
    /**
     * These views and the adapter are lateinit, so touching any of them before init() or the
     * adapter setup in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var llLoader: LinearLayout
    lateinit var recyclerPlan: RecyclerView
    lateinit var toolBar: Toolbar
    lateinit var btnToolbarBack: ImageButton
    /**
     * Filled only by getSubscriptionPlan. It is created empty in onCreate before any request
     * starts, so a callback never sees it uninitialised.
     */
    lateinit var planData: ArrayList<ModelSubscription>
    lateinit var adapter : PlanPurchaseAdapter
    lateinit var manager : LinearLayoutManager
    /**
     * Taken from the launching intent, defaulting to 0 when the extra is absent, and passed
     * unchanged to the adapter. The flow itself is steered by the separate stored flags getIsRenew
     * and getIsUpgrade.
     */
    var renew = 0
    var upgrade = 0
    /**
     * Stays null unless fetchExsitPlanDetail parsed a status "1" response with data, so the
     * non-upgrade path hands null to the adapter.
     */
    var mExistPlanDetail: ExistPlanDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_purchase)

        renew = intent.getIntExtra("renew",0)
        upgrade = intent.getIntExtra("upgrade",0)
        // Must run before the adapter is attached and the back listener is set, because both use
        // views that init assigns.
        init()

        adapter = PlanPurchaseAdapter(this)
        manager = LinearLayoutManager(this)
        recyclerPlan.adapter = adapter
        recyclerPlan.layoutManager = manager

        planData = ArrayList()

        // The toolbar button goes through onBackPressed, so it follows the same logout-or-finish
        // rule as the system back key.
        btnToolbarBack.setOnClickListener {
            onBackPressed()
        }

        if(CheckInternet().isNetworkAvailable(this)){
            // Upgrading users need their current plan details before the plan list is shown
            if(preferenceHelper.getIsUpgrade() == 1)
                fetchExsitPlanDetail()
            else
                getSubscriptionPlan()
        }
        else{
            // Without a network no request is sent, so the list stays empty and the loader keeps
            // whatever visibility the layout gives it.
            ToastMessage().makeToast(this,getString(R.string.NoInternet))
        }
    }

    /**
     * super.onBackPressed is not called. With the stored renew flag at 0, the screen closes only
     * after getLogout receives status "1"; any other status or a request error leaves it open.
     */
    override fun onBackPressed() {
        if(preferenceHelper.getIsRenew() == 0){
            getLogout()
        }else
            finish()
    }

    /**
     * Runs only when the stored upgrade flag is 1, and chains into getSubscriptionPlan so the plan
     * list is built after mExistPlanDetail is set. Any missing field among the eight read below
     * throws a JSONException, which is only printed, as in getSubscriptionPlan.
     */
    private fun fetchExsitPlanDetail() {
        // GET with no parameters. The loader is not shown here, and a successful parse hands
        // loader control to getSubscriptionPlan.
        RequestHelper(this).getGetResponse(ApiConstants.API_URL.EXIST_PLAN_DETAIL,null,callback = object :
            VolleyCallback {
            override fun onSuccessResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    val status = jsonObject.getString("status")
                    val message = jsonObject.getString("message")
                    when (status) {
                        "1" -> {
                            // A status "1" response without "data" ends the chain here:
                            // getSubscriptionPlan is never called and the list stays empty.
                            if (jsonObject.has("data")) {
                                val obj = jsonObject.getJSONObject("data")
                                val data = obj.getJSONObject("existplandetails")
                                val planTitle = data.getString("existPlanTitle")
                                val planPrice = data.getString("existPlanPrice")
                                val existPlanDays = data.getString("existPlanDays")
                                val existPlanLeftDays = data.getString("existPlanLeftDays")
                                val remainingBalance = data.getString("remainingBalance")
                                val vvipPlanPrice = data.getString("vvipPlanPrice")
                                val fromBalancePay = data.getString("FromBalancePay")
                                val fromOtherPay = data.getString("FromOtherPay")

                                // Arguments are positional, so their order must match the
                                // ExistPlanDetail constructor. The JSON key casing, such as
                                // "FromBalancePay", must match the server exactly because lookups
                                // are case-sensitive.
                                mExistPlanDetail = ExistPlanDetail(planTitle,planPrice,existPlanDays,existPlanLeftDays,remainingBalance,vvipPlanPrice,fromBalancePay,fromOtherPay)
                                getSubscriptionPlan()
                            }
                        }
                        "-1" -> {
                            // Statuses "-1" and "45" are handled the same way: hide the loader,
                            // show the server message, then hand off to BlockUser. Any other
                            // status changes nothing on screen.
                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(this@PlanPurchaseActivity,message)
                            BlockUser().blockUserHandler(this@PlanPurchaseActivity)
                        }
                        "45" ->{
                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(this@PlanPurchaseActivity,message)
                            BlockUser().blockUserHandler(this@PlanPurchaseActivity)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Only the error text is shown. The loader is left as is and no plan request follows.
            override fun onErrorResponse(result: String) {
                ToastMessage().makeToast(this@PlanPurchaseActivity,result)
            }

        })
    }

    private fun init() {
        llLoader = findViewById(R.id.ll_loader)
        recyclerPlan = findViewById(R.id.recycler_plan)
        toolBar = findViewById(R.id.toolbar_back)
        // The back button is looked up inside the included toolbar view rather than the whole
        // layout.
        btnToolbarBack = toolBar.findViewById(R.id.btn_back)
    }

    private fun getSubscriptionPlan() {
        // The loader is hidden again on a handled status, after a "Plans" array is parsed, on an
        // error or a JSONException. Unknown statuses or a response without "data" or "Plans" leave
        // it visible.
        llLoader.visibility = View.VISIBLE
        // POST with a null body. The response's top-level "status" and "message" must both exist,
        // or getString throws and the catch below hides the loader.
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.SUBSCRIPTION_PLAN,null,callback = object :VolleyCallback{
            override fun onSuccessResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    val status = jsonObject.getString("status")
                    val message = jsonObject.getString("message")
                    when (status) {
                        "1" -> {
                            // getInt accepts a number or a numeric string. A non-numeric value
                            // throws JSONException before any plan is read, so the loader is
                            // hidden and the list stays empty.
                            if (jsonObject.has("PreviousPlanId")) {
                                val lastPlanId = jsonObject.getInt("PreviousPlanId")
                                preferenceHelper.setLastPlanId(lastPlanId.toString())
                            }
                            if (jsonObject.has("IsWelcomePopup")) {
                                val isWelcomePopup = jsonObject.getInt("IsWelcomePopup")
                                preferenceHelper.setIsWelcomePopup(isWelcomePopup.toString())
                            }

                            if (jsonObject.has("data")) {
                                val obj1 = jsonObject.getJSONObject("data")
                                // innerData is re-parsed from obj1's text and holds the same keys,
                                // so reading "Plans" from obj1 would give the same array.
                                val innerData = JSONObject(obj1.toString())
                                if (innerData.has("Plans")) {
                                    val planArray = innerData.getJSONArray("Plans")
                                    // Every plan must carry all fourteen string keys and the
                                    // feature array. One missing key throws mid-loop, so earlier
                                    // plans sit in planData but the adapter is never updated.
                                    for (i in 0 until planArray.length()) {
                                        val plobj = planArray.getJSONObject(i)
                                        val id = plobj.getString("ID")
                                        val title = plobj.getString("Title")
                                        val price = plobj.getString("Price")
                                        val duration = plobj.getString("Duration")
                                        val service = plobj.getString("Service")
                                        val label = plobj.getString("Label")
                                        val desc = plobj.getString("Description")
                                        val purl = plobj.getString("PaypalPaymentURL")
                                        val surl = plobj.getString("SkrillPayPaymentURL")
                                        val burl = plobj.getString("PaymentThroughBalanceURL")
                                        val pfurl = plobj.getString("PayfastPaymentURL")
                                        val bpurl = plobj.getString("BitPayPaymentURL")
                                        val success_url = plobj.getString("SuccessURL")
                                        val offline_paymenturl =
                                            plobj.getString("OfflinePaymentSuccess")
                                        val cancel_url = plobj.getString("CancelURL")

                                        // Each feature entry needs both name keys and an integer
                                        // IsAvailable. The FeaturesList constructor takes the
                                        // title first and the name second.
                                        val fetureListArray = plobj.getJSONArray("FeturesList")
                                        val featureList = ArrayList<FeaturesList>()

                                        for (j in 0 until fetureListArray.length()) {
                                            val featureObj = fetureListArray.getJSONObject(j)
                                            val fetureName = featureObj.getString("FetureName")
                                            val fetureTitle = featureObj.getString("FetureTitle")
                                            val isAvailable = featureObj.getInt("IsAvailable")

                                            val featurelistdata = FeaturesList(
                                                fetureTitle,
                                                fetureName,
                                                isAvailable
                                            )
                                            featureList.add(featurelistdata)
                                        }

                                        // Order is positional: surl goes last, after featureList,
                                        // while burl follows purl directly. For example, swapping
                                        // purl and surl here would make the adapter show the
                                        // Skrill link where the PayPal one is expected.
                                        val data = ModelSubscription(
                                            id,
                                            title,
                                            price,
                                            duration,
                                            service,
                                            label,
                                            desc,
                                            purl,
                                            burl,
                                            pfurl,
                                            bpurl,
                                            success_url,
                                            offline_paymenturl,
                                            cancel_url,
                                            featureList,
                                            surl
                                        )

                                        // planData is not cleared in this method, so each
                                        // successful response appends to entries already held.
                                        planData.add(data)
                                    }
                                    // The adapter gets the list reference plus the intent flags
                                    // and the existing plan, which is null outside the upgrade
                                    // path. An empty "Plans" array still reaches this point,
                                    // leaving an empty list and a hidden loader.
                                    adapter.setData1(planData,renew,upgrade,mExistPlanDetail)
                                    adapter.notifyDataSetChanged()
                                    llLoader.visibility = View.GONE
                                }
                            }
                        }
                        "-1" -> {
                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(this@PlanPurchaseActivity,message)
                            BlockUser().blockUserHandler(this@PlanPurchaseActivity)
                        }
                        "45" ->{
                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(this@PlanPurchaseActivity,message)
                            BlockUser().blockUserHandler(this@PlanPurchaseActivity)
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    llLoader.visibility = View.GONE
                }
            }

            override fun onErrorResponse(result: String) {
                llLoader.visibility = View.GONE
                ToastMessage().makeToast(this@PlanPurchaseActivity,result)
            }

        })
    }
    /**
     * Local credentials are cleared only on status "1": user id and token become empty strings and
     * the login flag becomes false, then the activity finishes.
     */
    private fun getLogout() {
        RequestHelper(this).getPostResponse(ApiConstants.API_URL.LOGOUT,null,callback = object :VolleyCallback{
            override fun onSuccessResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    val status = jsonObject.getString("status")
                    // The value is discarded, but a response without "message" still throws here
                    // and skips the logout.
                    jsonObject.getString("message")
                    if (status == "1") {
                        preferenceHelper.setUserId("")
                        preferenceHelper.setUserToken("")
                        preferenceHelper.setLogin(false)
                        finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Request errors are ignored, so the user stays on this screen with credentials
            // intact.
            override fun onErrorResponse(result: String) {

            }

        })
    }
}
