/*
 * Shows a paged list of the user's referrals, fetched by POST requests keyed on the stored
 * referral code. The first page is requested when the view is built. A scroll listener asks for
 * the next page once the last row is fully visible. The fields `currentPage`, `totalPage` and
 * `isLoading` are shared between the listener and the response callback, which decide together
 * whether another request may go out. Each successful page is appended to `referralData`, and the
 * whole list is handed to the adapter again.
 */
package com.dev.forexamg.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.ReferralsAdapter
import com.dev.forexamg.model.ModelReferral
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class ReferralsFragment : Fragment() {
    private lateinit var recyclerReferral: RecyclerView
    lateinit var referralData: ArrayList<ModelReferral>
    lateinit var adapter: ReferralsAdapter
    lateinit var llLoader: LinearLayout
    lateinit var llEmpty: LinearLayout
    /**
     * Next page to request. It starts at 1, so the first call passes the `currentPage <=
     * totalPage` check before the server has reported any page count.
     */
    var currentPage = 1
    var totalPage = 1
    /**
     * Blocks scroll-triggered requests while true. It is cleared only by a non-empty page or by an
     * error response, so after an empty page no further scroll loads happen.
     */
    private var isLoading = false
    lateinit var manager: LinearLayoutManager

    companion object {
        /**
         * Held in the companion, so every instance of this fragment shares one helper, which is
         * replaced in each `onCreate`.
         */
        private lateinit var preferenceHelper: IPreferenceHelper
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
        val view = inflater.inflate(R.layout.fragment_referrals, container, false)
        // Must run before `getReferral`, which changes the visibility of `llLoader` straight away.
        init(view)
        // The list is created before the first request whose callback appends to it, and is set
        // again, with paging back at page 1, each time the view is rebuilt.
        referralData = ArrayList<ModelReferral>()
        currentPage = 1
        if (CheckInternet().isNetworkAvailable((context as MainActivity)))
            getReferral()
        else
            ToastMessage().makeToast((context as MainActivity), getString(R.string.NoInternet))


        adapter = ReferralsAdapter(activity as MainActivity)
        manager = LinearLayoutManager(activity as MainActivity)
        recyclerReferral.adapter = adapter
        recyclerReferral.layoutManager = manager
        // Attaches a new listener to the `RecyclerView` of this view, so a rebuilt view gets its
        // own listener.
        loadMore()
        return view
    }

    private fun init(view: View) {
        recyclerReferral = view.findViewById(R.id.recycler_referrals)
        llLoader = view.findViewById(R.id.ll_loader)
        llEmpty = view.findViewById(R.id.ll_empty)
    }

    private fun loadMore() {
        recyclerReferral.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    // With 10 rows loaded, positions 0–9, the next page is requested when row 9 is
                    // fully visible. With no rows, both sides are -1, because `NO_POSITION` is -1.
                    if (manager.findLastCompletelyVisibleItemPosition() == adapter.data.size - 1) {
                        getReferral()
                        // Set after the call returns. The request is asynchronous, so the flag is
                        // already true before any later scroll event.
                        isLoading = true
                    }
                }
            }
        })
    }

    private fun getReferral() {
        // With `totalPage` 3, the next request after page 3 would be for page 4, so nothing is
        // sent and the loader stays as it was.
        if (currentPage <= totalPage) {
            llLoader.visibility = View.VISIBLE
            val params =
                "{\"ReferralCode\":" + JSONObject.quote(preferenceHelper.referralCode.toString()) + ",\"page\":\"" + currentPage + "\",\"limit\":\"10\"}"
            val obj = JSONObject(params)
            RequestHelper(activity as MainActivity).getPostResponse(
                ApiConstants.API_URL.REFERRAL,
                obj,
                object : VolleyCallback {
                    override fun onSuccessResponse(result: String?) {
                        try {
                            val jsonObject = JSONObject(result!!)
                            // A missing `status` or `message` key throws `JSONException`. The
                            // catch below only prints the stack trace, which leaves the loader and
                            // `isLoading` unchanged.
                            val status = jsonObject.getInt("status")
                            val msg = jsonObject.getString("message")
                            // A status other than 1, 45 or -1 matches no branch, so the loader
                            // stays visible.
                            when (status) {

                                1 -> {
                                    // Read before the data is parsed, so the next `currentPage <=
                                    // totalPage` check uses the count from the latest response.
                                    totalPage=jsonObject.getInt("totalPage")
                                    if (jsonObject.has("data")) {
                                        val dataObj = jsonObject.getJSONObject("data")
                                            .toString()
                                        val obj = JSONObject(dataObj)
                                        if (obj.has("Referrals")) {
                                            val referralList = obj.getJSONArray("Referrals")
                                            for (i in 0 until referralList.length()) {
                                                val data: JSONObject = referralList.getJSONObject(i)
                                                // Every field is required. If one is missing, the
                                                // rest of the page is skipped and the rows already
                                                // added stay in `referralData` without the adapter
                                                // being told.
                                                var firstName = data.getString("FirstName")
                                                var lastName = data.getString("LastName")
                                                var email = data.getString("email")
                                                var countryName = data.getString("CountryName")
                                                var countryId = data.getString("CountryId")
                                                var profilePicture = data.getString("ProfilePicture")
                                                var profilePicUrl = data.getString("ProfilePicUrl")
                                                var referralCode = data.getString("Referralcode")
                                                var userId = data.getString("UserId")
                                                val referral = ModelReferral(
                                                    firstName,
                                                    lastName,
                                                    email,
                                                    countryName,
                                                    countryId,
                                                    profilePicture,
                                                    profilePicUrl,
                                                    referralCode,
                                                    userId
                                                )
                                                referralData.add(referral)
                                            }
                                            // Passes the whole accumulated list, not just the new
                                            // page, and redraws every row.
                                            adapter.setData1(referralData)
                                            adapter.notifyDataSetChanged()
                                            // An empty page shows `llEmpty` even when earlier
                                            // pages already filled the list. `currentPage` is not
                                            // advanced in that case.
                                            if (referralList.length() == 0) {
                                                llEmpty.visibility = View.VISIBLE
                                                llLoader.visibility = View.GONE
                                            } else {
                                                llEmpty.visibility = View.GONE
                                                llLoader.visibility = View.GONE
                                                // Advances only after a page that had rows. The next
                                                // scroll then requests the following page.
                                                currentPage++
                                                isLoading = false
                                            }
                                        }
                                    }

                                }
                                // 45 and -1 both show the message and hand over to BlockUser
                                45 -> {
                                    llLoader.visibility = View.GONE
                                    ToastMessage().makeToast(requireActivity(), msg)
                                    BlockUser().blockUserHandler(requireActivity())
                                }
                                -1 -> {
                                    llLoader.visibility = View.GONE
                                    ToastMessage().makeToast(requireActivity(), msg)
                                    BlockUser().blockUserHandler(requireActivity())
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onErrorResponse(result: String?) {
                        // Clears the flag without advancing `currentPage`, so the next scroll
                        // retries the same page. `isAdded` is checked first because
                        // `requireActivity` throws when the fragment is detached.
                        isLoading = false
                        llLoader.visibility = View.GONE
                        if (isAdded) ToastMessage().makeToast(requireActivity(), result.toString())
                    }
                }
            )
        }
    }
}
