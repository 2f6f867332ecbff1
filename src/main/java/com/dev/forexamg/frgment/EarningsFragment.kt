/*
 * Shows the user's balances and a paged transaction history fetched from the server. onCreateView
 * binds the views, resets the paging state, requests page 1 if the network is up, and attaches a
 * scroll listener that requests the next page when the last row becomes fully visible.
 * getTransaction posts the page number; on success it fills the three balance fields, appends rows
 * to historyData, hands the whole list to the adapter and advances currentPage. The listener and
 * the response callbacks share isLoading, currentPage and totalPage, which keep one scroll request
 * in flight and stop requests after the last page.
 */
package com.dev.forexamg.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.TransactionHistoryAdapter
import com.dev.forexamg.model.ModelHistory
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class EarningsFragment : Fragment() {
    private lateinit var recyclerHistory : RecyclerView
    lateinit var adapter: TransactionHistoryAdapter

    lateinit var historyData:ArrayList<ModelHistory>
    private lateinit var personalBalance:TextView
    private lateinit var earnedBalance:TextView
    private lateinit var withdrawnBalance:TextView

    /**
     * currentPage is the next page to request, and it goes up by one only after a successful
     * response that holds a History array. totalPage starts at 1 so that the first request is
     * allowed before the server reports the real count.
     */
    var currentPage = 1
    var totalPage = 1
    lateinit var manager: LinearLayoutManager
    /**
     * Set when a scroll-triggered request is sent and cleared by either callback; while it is set,
     * the scroll listener sends nothing.
     */
    private var isLoading = false
    lateinit var llLoader:LinearLayout

    /**
     * The helper lives in the companion object, so every instance shares it and each onCreate
     * replaces it.
     */
    companion object {
        private var preferenceHelper: IPreferenceHelper? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceHelper = AppPreference(requireActivity().applicationContext)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_earnings, container, false)
        init(view)
        // historyData and currentPage start over each time the view is created, so a recreated
        // view loads the history again from page 1.
        historyData = ArrayList()
        currentPage = 1
        // for check internet is on or off ....
        if (CheckInternet().isNetworkAvailable(context as MainActivity))
        {
            getTransaction()
        }else{
            ToastMessage().makeToast(context as MainActivity,getString(R.string.NoInternet))
        }

        // The listener is attached before adapter and manager are assigned. It reads them only
        // when a scroll happens, which comes after onCreateView has assigned both.
        loadMore()

        adapter = TransactionHistoryAdapter(activity as MainActivity)
        manager = LinearLayoutManager(activity as MainActivity)
        recyclerHistory.adapter = adapter
        recyclerHistory.layoutManager = manager
        return view
    }
    private fun loadMore() {
        recyclerHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Compares against the adapter's list size. For example, with 10 rows loaded,
                // reaching fully visible position 9 triggers the request for page 2.
                val total = adapter.data.size
                val index =manager.findLastCompletelyVisibleItemPosition()
                if(!isLoading&&index==total-1)
                {
                    // for check internet is on or off ....
                    if (CheckInternet().isNetworkAvailable(context as MainActivity))
                    {
                        getTransaction()
                        isLoading = true
                    }else{
                        ToastMessage().makeToast(context as MainActivity,getString(R.string.NoInternet))
                    }
                }
            }
        })
    }
    private fun init(view: View) {
        recyclerHistory = view.findViewById(R.id.recycler_transaction_history)
        personalBalance = view.findViewById(R.id.text_personal_balance)
        earnedBalance = view.findViewById(R.id.text_earned_amount)
        withdrawnBalance = view.findViewById(R.id.text_withdrawal_amount)
        llLoader =  view.findViewById(R.id.ll_loader)
    }

    private fun getTransaction() {
        // Once currentPage passes totalPage, no request is sent and the loader stays hidden. For
        // example, after a reply of totalPage 3, page 4 is never requested.
        if(currentPage<=totalPage) {
            Logger().printLog("CALL_HISTORY", "call method")
            llLoader.visibility = View.VISIBLE
            // The page number and limit are sent as strings, and each page asks for 10 rows.
            val data = JSONObject("{\"page\":\"$currentPage\",\"limit\":\"10\"}")
            val apiVolley = RequestHelper(activity as MainActivity)
            apiVolley.getPostResponse(ApiConstants.API_URL.TRANSACTION_HISTORY, data, object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                    // the request is finished, so the next page may be requested
                    isLoading = false
                    try {
                        val responseObj = JSONObject(result)
                        val responseStatus = responseObj.getInt("status")
                        val msg = responseObj.getString("message")

                        // Status 1 carries data. Statuses -1 and 45 show the server message and
                        // pass the activity to BlockUser. Any other status is ignored.
                        when (responseStatus) {
                            1 -> {
                                val total = responseObj.getString("totalPage")
                                // totalPage is refreshed from every successful reply, so the stop
                                // check in getTransaction follows the server's latest count.
                                totalPage = total.toInt()
                                Logger().printLog("totalPage",totalPage.toString())
                                Logger().printLog("totalPage",currentPage.toString())
                                if (responseObj.has("data")) {
                                    val responseObject = responseObj.getJSONObject("data")
                                    val jsonObject = JSONObject(responseObject.toString())
                                    personalBalance.text = "$"+jsonObject.getString("PersonlBalance")
                                    earnedBalance.text = "$"+jsonObject.getString("AmountEarned")
                                    withdrawnBalance.text = "$"+jsonObject.getString("AmountWithdraw")

                                    if (jsonObject.has("History")) {
                                        val historyArray = jsonObject.getJSONArray("History")
                                        for (i in 0 until historyArray.length()) {
                                            val history = historyArray.getJSONObject(i)
                                            val title = history.getString("Title")
                                            val createdDateTime = history.getString("CreatedDateTime")
                                            val amount = history.getString("Amount")
                                            val flag = history.getString("TransactionHistoryFlag")
                                            // Rows are appended and never replaced, so historyData
                                            // grows across pages. The full list is then passed to
                                            // the adapter again and the whole list is redrawn.
                                            historyData.add(ModelHistory(title,createdDateTime,amount,flag))
                                        }
                                        adapter.setData1(historyData)
                                        adapter.notifyDataSetChanged()
                                        // The page advances only here, so a reply without History
                                        // makes the next scroll ask for the same page again.
                                        currentPage += 1
                                        llLoader.visibility = View.GONE
                                    }
                                }
                            }
                            -1, 45 -> {
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast(requireActivity(), msg)
                                BlockUser().blockUserHandler(requireActivity())
                            }
                            else -> {
                            }
                        }
                    } catch (e: JSONException) {
                        // A malformed reply is only printed, and the balances and list keep their
                        // previous contents.
                        e.printStackTrace()
                    }
                }

                override fun onErrorResponse(result: String) {
                    // currentPage was not advanced, so clearing isLoading lets the next scroll to
                    // the end retry the same page.
                    isLoading = false
                    llLoader.visibility = View.GONE
                }
            })
        }
    }

}
