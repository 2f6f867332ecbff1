/*
 * Loads subscription plans from the server and shows them in a RecyclerView through
 * PlanPurchaseAdapter. onViewCreated binds the views, creates the adapter and the empty planData
 * list, and then starts a request only if a network is available. When the stored upgrade flag is
 * 1, it first fetches the current plan's details and then chains into the plan-list request;
 * otherwise it requests the plan list directly. Both callbacks treat status "-1" or "45" the same
 * way: hide the loader, toast the server message and pass the activity to BlockUser. Parsed plans
 * are appended to planData and handed to the adapter together with renew, upgrade and
 * mExistPlanDetail.
 */
package com.dev.forexamg.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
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

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class PlanPurchaseFragment : Fragment() {

    /**
     * Loader overlay. getSubscriptionPlan shows it before posting, and the success path hides it
     * only after the plans reach the adapter; a blocking status also hides it.
     */
    lateinit var llLoader: LinearLayout
    lateinit var recyclerPlan: RecyclerView
    lateinit var toolBar: Toolbar
    lateinit var btnToolbarBack: ImageButton

    lateinit var adapter: PlanPurchaseAdapter

    lateinit var manager: LinearLayoutManager

    /**
     * Starts empty in onViewCreated; each successful plan response appends to it and does not
     * clear it first.
     */
    lateinit var planData: ArrayList<ModelSubscription>
    /**
     * renew and upgrade start at 0 and are not changed within this class; they are passed to
     * adapter.setData1 as they stand.
     */
    var renew = 0
    var upgrade = 0

    /**
     * Lazy because requireActivity() throws until the fragment is attached. The first access
     * happens in onViewCreated, when the activity is available.
     */
    private val preferenceHelper: IPreferenceHelper by lazy {
        AppPreference(requireActivity().applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_plan_purchase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the views, adapter and planData must all be set before any request.
        // The callbacks touch llLoader, adapter and planData, and an unset lateinit would throw
        // UninitializedPropertyAccessException.
        init(view)
        adapter = PlanPurchaseAdapter(this.requireActivity())
        manager = LinearLayoutManager(requireActivity())
        recyclerPlan.adapter = adapter
        recyclerPlan.layoutManager = manager
        planData = ArrayList()
        // When offline, only a toast is shown and no request is made, so the list stays empty.
        if (CheckInternet().isNetworkAvailable(requireActivity())) {
            // A value of 1 selects the two-step path (existing plan, then plans); any other value
            // loads the plans alone.
            if (preferenceHelper.getIsUpgrade() == 1) {
                fetchExsitPlanDetail()
            } else {
                getSubscriptionPlan()
            }
        } else {
            ToastMessage().makeToast(
                requireActivity(),
                getString(R.string.NoInternet)
            )
        }
    }

    private fun init(view: View) {
        llLoader = view.findViewById(R.id.ll_loader)
        recyclerPlan = view.findViewById(R.id.recycler_plan)
    }


    /**
     * Assigned within this class only by the existing-plan callback, so on the direct path it is
     * still null when passed to the adapter.
     */
    var mExistPlanDetail: ExistPlanDetail? = null
    /**
     * Sends a GET with no parameters and does not show the loader. Only status "1" with a "data"
     * key leads on to getSubscriptionPlan. Any other status, or a missing "data", leaves the plan
     * list unrequested.
     */
    private fun fetchExsitPlanDetail() {
        val requestHelper: RequestHelper = RequestHelper(requireActivity())
        requestHelper.getGetResponse(
            ApiConstants.API_URL.EXIST_PLAN_DETAIL,
            null, object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    val jsonObject = JSONObject(result)
                    // Statuses are compared as strings; JSONObject.getString turns a numeric
                    // status such as 1 into "1", so both JSON forms match.
                    when (jsonObject.getString("status")) {
                        "-1", "45" -> {
                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(
                                requireActivity(),
                                jsonObject.getString("message")
                            )
                            // Runs after the toast has been queued, using the same activity.
                            BlockUser().blockUserHandler(requireActivity())
                        }
                        "1" -> {
                            if (jsonObject.has("data")) {
                                // Reads the nested object data.existplandetails; every field below
                                // is read with getString, so numeric JSON values arrive as their
                                // text form.
                                val existPlanDetail = jsonObject.getJSONObject("data")
                                    .getJSONObject("existplandetails")
                                val existPlanTitle = existPlanDetail.getString("existPlanTitle")
                                val existPlanPrice = existPlanDetail.getString("existPlanPrice")
                                val existPlanDays = existPlanDetail.getString("existPlanDays")
                                val existPlanLeftDays =
                                    existPlanDetail.getString("existPlanLeftDays")
                                val remainingBalance =
                                    existPlanDetail.getString("remainingBalance")
                                val vvipPlanPrice = existPlanDetail.getString("vvipPlanPrice")
                                val FromBalancePay = existPlanDetail.getString("FromBalancePay")
                                val FromOtherPay = existPlanDetail.getString("FromOtherPay")
                                // The constructor is positional, so these eight values must stay
                                // in this order: title, price, days, left days, remaining balance,
                                // VVIP price, balance share, other share.
                                mExistPlanDetail = ExistPlanDetail(
                                    existPlanTitle, existPlanPrice, existPlanDays,
                                    existPlanLeftDays, remainingBalance, vvipPlanPrice,
                                    FromBalancePay, FromOtherPay
                                )

                                // Chaining here ensures mExistPlanDetail is already set when
                                // getSubscriptionPlan passes it to the adapter.
                                getSubscriptionPlan()
                            }
                        }
                    }
                }

                // Failures are ignored; the user gets no message and no plan request follows.
                override fun onErrorResponse(result: String?) {
                }
            })
    }


    /**
     * Posts with no parameters and parses the plan list. Any JSONException from a missing key or
     * bad type is caught at the bottom, which stops parsing at that point.
     */
    private fun getSubscriptionPlan() {
        llLoader.visibility = View.VISIBLE
        val requestHelper: RequestHelper = RequestHelper(requireActivity())
        requestHelper.getPostResponse(
            ApiConstants.API_URL.SUBSCRIPTION_PLAN,
            null, object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    try {
                        val jsonObject = JSONObject(result)
                        when (jsonObject.getString("status")) {
                            "-1", "45" -> {
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast(
                                    requireActivity(),
                                    jsonObject.getString("message")
                                )
                                BlockUser().blockUserHandler(requireActivity())
                            }
                            "1" -> {
                                // Stored as text: for example, PreviousPlanId 7 is saved as "7".
                                if (jsonObject.has("PreviousPlanId")) preferenceHelper.setLastPlanId(
                                    jsonObject.getInt("PreviousPlanId").toString()
                                )
                                if (jsonObject.has("IsWelcomePopup")) {
                                    preferenceHelper.setIsWelcomePopup(
                                        jsonObject.getInt("IsWelcomePopup").toString()
                                    )
                                }
                                if (jsonObject.has("data")) {
                                    // Builds dataObj as a fresh object by re-parsing the "data"
                                    // object's string form.
                                    val dataObj =
                                        JSONObject(jsonObject.getJSONObject("data").toString())
                                    if (dataObj.has("Plans")) {
                                        val jsonArray = dataObj.getJSONArray("Plans")
                                        val arrayLength = jsonArray.length()
                                        // If any plan lacks one of these keys, getString throws
                                        // and parsing stops. Plans added before that one stay in
                                        // planData, but the adapter is not updated and the loader
                                        // stays visible.
                                        for (i in 0 until arrayLength) {
                                            val planObj = jsonArray.getJSONObject(i)
                                            val id = planObj.getString("ID")
                                            val title = planObj.getString("Title")
                                            val price = planObj.getString("Price")
                                            val duration = planObj.getString("Duration")
                                            val service = planObj.getString("Service")
                                            val label = planObj.getString("Label")
                                            val description = planObj.getString("Description")
                                            val PaypalPaymentURL =
                                                planObj.getString("PaypalPaymentURL")
                                            val SkrillPayPaymentURL =
                                                planObj.getString("SkrillPayPaymentURL")
                                            val PaymentThroughBalanceURL =
                                                planObj.getString("PaymentThroughBalanceURL")
                                            val PayfastPaymentURL =
                                                planObj.getString("PayfastPaymentURL")
                                            val BitPayPaymentURL =
                                                planObj.getString("BitPayPaymentURL")
                                            val successURL =
                                                planObj.getString("SuccessURL")
                                            val OfflinePaymentSuccess =
                                                planObj.getString("OfflinePaymentSuccess")
                                            val CancelURL =
                                                planObj.getString("CancelURL")
                                            // The key is spelled "FeturesList", matching the
                                            // response; each plan has its own featureList.
                                            val featureArray = planObj.getJSONArray("FeturesList")
                                            val featureList: ArrayList<FeaturesList> = ArrayList()
                                            val featureCount = featureArray.length()
                                            for (j in 0 until featureCount) {
                                                val featureObj = featureArray.getJSONObject(j)
                                                val fetureName = featureObj.getString("FetureName")
                                                val fetureTitle = featureObj.getString("FetureTitle")
                                                // IsAvailable is read as an int. FeaturesList takes
                                                // the title first and the name second, the reverse
                                                // of the read order above.
                                                val isAvailable = featureObj.getInt("IsAvailable")
                                                val feature: FeaturesList =
                                                    FeaturesList(
                                                        fetureTitle,
                                                        fetureName,
                                                        isAvailable
                                                    )
                                                featureList.add(feature)
                                            }

                                            // Arguments are positional, and SkrillPayPaymentURL
                                            // goes last, after featureList, not where it was read.
                                            val subscriptionPlan: ModelSubscription =
                                                ModelSubscription(
                                                    id,
                                                    title,
                                                    price,
                                                    duration,
                                                    service,
                                                    label,
                                                    description,
                                                    PaypalPaymentURL,
                                                    PaymentThroughBalanceURL,
                                                    PayfastPaymentURL,
                                                    BitPayPaymentURL,
                                                    successURL,
                                                    OfflinePaymentSuccess,
                                                    CancelURL,
                                                    featureList,
                                                    SkrillPayPaymentURL
                                                )
                                            planData.add(subscriptionPlan)
                                        }
                                        // The adapter gets the whole accumulated list each time,
                                        // plus renew, upgrade and mExistPlanDetail, which may be
                                        // null.
                                        adapter.setData1(planData, renew, upgrade, mExistPlanDetail)
                                        // Redraws every row, because the adapter's data was
                                        // replaced as a whole.
                                        adapter.notifyDataSetChanged()
                                        // Reached only when "data" and "Plans" are both present;
                                        // without them the loader stays visible.
                                        llLoader.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // The error is only logged; the user sees no message.
                        e.printStackTrace()
                    }
                }

                // Network errors are ignored, and the loader shown at the start of this method is
                // not hidden.
                override fun onErrorResponse(result: String?) {
                }
            })
    }
}
