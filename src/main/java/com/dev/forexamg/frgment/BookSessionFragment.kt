/*
 * Shows a paged list of mentor sessions in a RecyclerView by fetching pages of 20 from a POST
 * endpoint and appending each page to one list that is handed to the adapter. onCreateView wires
 * the views, requests the first page and installs a scroll listener that asks for the next page
 * when the end of the list is reached. Pull-to-refresh resets paging and starts again from page 1.
 * The scroll listener, the refresh handler and the network callback share currentPage, totalPage,
 * bookData and isLoading. currentPage advances only after a status-1 reply that holds sessions,
 * and each such reply also sets totalPage.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.BookSessionAdapter
import com.dev.forexamg.model.ModelBook
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class BookSessionFragment : Fragment() {

    /**
     * Next page to request; starts at 1 and is reset to 1 by pull-to-refresh.
     */
    var currentPage = 1
    /**
     * Page count reported by the server; it stays 1 until the first successful reply, which keeps
     * the scroll listener from asking for more before then.
     */
    var totalPage = 1
    lateinit var rcvBookSession: RecyclerView
    lateinit var refreshBook: SwipeRefreshLayout
    /**
     * Holds every session loaded so far across pages; the same list is passed to the adapter after
     * each page.
     */
    lateinit var bookData: ArrayList<ModelBook>
    lateinit var bookLayoutManager: LinearLayoutManager
    lateinit var llLoader: LinearLayout
    var mBookSessionAdapter: BookSessionAdapter? = null
    /**
     * Keeps the scroll listener from starting a second request while one is in flight.
     */
    private var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_book_session, container, false)
        // The list must exist before getMentorSessions runs, since its reply appends to it.
        bookData = ArrayList<ModelBook>()
        rcvBookSession = view.findViewById(R.id.rcvBookSession)
        llLoader = view.findViewById(R.id.ll_loader)
        refreshBook = view.findViewById(R.id.refresh_book)


        // The adapter and layout manager are set before loadMore, whose listener reads both.
        setRecyclerviewData()
        getMentorSessions()
        loadMore()

        // Example: with pages 1 and 2 of 3 loaded, currentPage is 3; refresh sets it back to 1,
        // empties the list and fetches page 1, so a late reply for page 3 no longer matches
        // currentPage and is ignored.
        refreshBook.setOnRefreshListener {
            currentPage = 1
            totalPage = 1
            bookData.clear()
            mBookSessionAdapter?.notifyDataSetChanged()
            getMentorSessions()
            // The swipe spinner is hidden at once; the llLoader view shows progress until the
            // reply arrives.
            refreshBook.isRefreshing = false
        }
        
        return view
    }

    private fun setRecyclerviewData() {
        bookLayoutManager = LinearLayoutManager(requireContext())
        mBookSessionAdapter = BookSessionAdapter(requireActivity())
        rcvBookSession.layoutManager = bookLayoutManager
        rcvBookSession.adapter = mBookSessionAdapter
    }

    // Requests the next page once the last item is fully visible
    private fun loadMore() {
        rcvBookSession.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    val lastVisibleItemPosition: Int = bookLayoutManager.findLastCompletelyVisibleItemPosition()
                    // Matches only when the last fully visible position is the last index of the
                    // adapter's data, that is, the user has scrolled to the bottom.
                    if (lastVisibleItemPosition == mBookSessionAdapter?.data!!.size - 1) {
                        if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
                            // While totalPage is 1 there is either a single page or no reply yet,
                            // so no extra request is made.
                            if (totalPage != 1) {
                                Logger().printLog("CALL_LOGGER", "3")
                                getMentorSessions()
                                // The flag is set after the request starts. It is cleared when
                                // the reply or an error arrives.
                                isLoading = true
                            }
                        } else {
                            ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
                        }
                    }
                }
            }
        })
    }

    private fun getMentorSessions() {
        // Example: with totalPage 3, pages 1, 2 and 3 are fetched and currentPage ends at 4, after
        // which this check stops further requests.
        if (currentPage <= totalPage) {
            llLoader.visibility = View.VISIBLE
            Logger().printLog("CALLDATA", "call  signal data " + currentPage + " , " + totalPage)
            // Page and limit are sent as strings; the callback reads the page back with getInt,
            // which converts the numeric string, and compares it with currentPage.
            val objparam = JSONObject("{\"page\":\"" + currentPage + "\",\"limit\":\"20\"}")
            RequestHelper(getActivity() as MainActivity).getPostResponse(ApiConstants.API_URL.MENTOR_SESSION_LIST, objparam, object : VolleyCallback {
                override fun onSuccessResponse(result: String?) {
                    // The response can arrive after the fragment is detached, when requireActivity
                    // and getString would throw. A reply for a page other than the current one is
                    // from before a refresh and is dropped.
                    if (isAdded && objparam.getInt("page") == currentPage) {
                        try {
                            val obj = JSONObject(result)
                            val status = obj.getInt("status")
                            val message = obj.getString("message")

                            when (status) {
                                1 -> {
                                    // totalPage is updated before the items are parsed, so later
                                    // scrolls use the server's latest count.
                                    totalPage = obj.getInt("totalPage")
                                    if (obj.has("data")) {
                                        val dataObj = obj.getJSONObject("data")
                                        if (dataObj.has("bookmentorsession")) {
                                            val mentorsessionArr = dataObj.getJSONArray("bookmentorsession")
                                            for (i in 0 until mentorsessionArr.length()) {
                                                val sessionObj = mentorsessionArr.getJSONObject(i)
                                                // getString throws JSONException when any of these
                                                // keys is missing, which ends parsing and falls
                                                // through to the catch below.
                                                val modelBook = ModelBook(
                                                    sessionObj.getString("ID"),
                                                    sessionObj.getString("Name"),
                                                    sessionObj.getString("ProfileUrl"),
                                                    sessionObj.getString("Experience"),
                                                    sessionObj.getString("Description"),
                                                    sessionObj.getString("BookingUrl"),
                                                )
                                                bookData.add(modelBook)
                                            }
                                            // The full accumulated list is handed over, not just
                                            // the items from this page.
                                            mBookSessionAdapter?.setData1(bookData, (requireActivity() as MainActivity).bookSessionFragment)
                                            mBookSessionAdapter?.notifyDataSetChanged()
                                            // The page advances only when the reply held a
                                            // bookmentorsession array; otherwise the same page is
                                            // requested next time.
                                            currentPage += 1
                                            llLoader.visibility = View.GONE
                                            isLoading = false
                                        }
                                    }
                                }
                                // For status 45 or -1, the server's message is shown and the
                                // activity is passed to BlockUser's handler.
                                45, -1 -> {
                                    llLoader.visibility = View.GONE
                                    ToastMessage().makeToast(requireActivity(), message)
                                    BlockUser().blockUserHandler(requireActivity())
                                }
                                else -> {
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Runs after each handled status and after a JSON parse failure, so the
                        // loader and the loading flag are reset for any reply that passed the
                        // check above.
                        llLoader.visibility = View.GONE
                        isLoading = false
                    }
                }

                // A failed request also clears the flag, and currentPage is unchanged, so the next
                // scroll to the bottom retries the same page when totalPage is not 1.
                override fun onErrorResponse(result: String?) {
                    llLoader.visibility = View.GONE
                    isLoading = false
                }
            })
        }
    }
}
