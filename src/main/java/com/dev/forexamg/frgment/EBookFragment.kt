/*
 * Shows e-books in a two-column grid, fetched page by page from a POST endpoint. onViewCreated
 * binds the views and calls setRecyclerview, which attaches the adapter, registers the scroll
 * listener and requests page 1. Each successful response appends the parsed items to eBookList,
 * hands the whole list to the adapter and moves currentPage forward, while the server's totalPage
 * caps further requests. The scroll listener, the refresh listener and the network callbacks all
 * read and write isLoading, currentPage, totalPage and eBookList, and swipe-to-refresh resets them
 * before loading again.
 */
package com.dev.forexamg.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.EBookAdapter
import com.dev.forexamg.model.ModelEBook
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class EBookFragment : Fragment() {

    lateinit var eBookRecycler: RecyclerView
    lateinit var ll_loader: LinearLayout
    lateinit var refreshEbook: SwipeRefreshLayout

    lateinit var mEBookAdapter: EBookAdapter
    /**
     * Holds every page loaded so far, and each success passes this same list to the adapter via
     * setData1.
     */
    var eBookList = ArrayList<ModelEBook>()
    /**
     * Number of the next page to request, starting at 1 and raised only after a successful parse.
     */
    var currentPage = 1
    /**
     * Starts at 1 so the first request passes the currentPage <= totalPage check, then takes the
     * server's totalPage value.
     */
    var totalPage = 1

    /**
     * Stops the scroll listener from firing more page requests; it is set after a scroll-triggered
     * load and cleared in both network callbacks.
     */
    private var isLoading = false
    lateinit var manager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_e_book, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eBookRecycler = view.findViewById(R.id.recycler_ebook)
        ll_loader = view.findViewById(R.id.ll_loader)
        refreshEbook = view.findViewById(R.id.refresh_ebook)

        setRecyclerview()
        refreshEbook.setOnRefreshListener {
            // Paging state and list are reset before loadEBook(true), so page 1 replaces the old
            // content instead of being appended to it.
            currentPage = 1
            totalPage = 1
            eBookList.clear()
            loadEBook(true)
            // The swipe spinner is hidden at once; ll_loader, shown by loadEBook(true), marks the
            // request in progress instead.
            refreshEbook.isRefreshing = false
        }

    }

    private fun setRecyclerview() {
        mEBookAdapter = EBookAdapter(requireActivity(), this)
        manager = GridLayoutManager(requireActivity(), 2)

        eBookRecycler.layoutManager = manager
        eBookRecycler.adapter = mEBookAdapter

        loadMore()
        loadEBook(true)
    }

    /**
     * lazy loading
     */
    private fun loadMore() {
        eBookRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    // Fires when the last fully visible grid cell is the list's last index, for
                    // example position 9 of 10 loaded items.
                    if (manager.findLastCompletelyVisibleItemPosition() == eBookList.size - 1) {
                        //end of list resource so load more
                        if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
                            // Loads more only once the server has reported more than one page;
                            // loadEBook itself stops once currentPage passes totalPage.
                            if (totalPage != 1) {
                                loadEBook(false)
                                isLoading = true
                            }
                        } else {
                            ToastMessage().makeToast(
                                context as MainActivity,
                                getString(R.string.NoInternet)
                            )
                        }
                    }
                }
            }
        })
    }

    fun loadEBook(isShowProcess: Boolean) {
        // Without network nothing is requested, and the toast appears only for loads that show the
        // loader, not scroll loads.
        if (CheckInternet().isNetworkAvailable(context as MainActivity)) {
            if (currentPage <= totalPage) {
                var message: String
                val bodyJSON: JSONObject
                if (isShowProcess) {
                    ll_loader.visibility = View.VISIBLE
                }

                // Request body carries the page number and a fixed page size of 10, both as JSON
                // strings.
                bodyJSON =
                    JSONObject("{\"page\":\"" + currentPage + "\",\"limit\":\"" + 10 + "\"}")
                RequestHelper(activity as MainActivity).getPostResponse(
                    ApiConstants.API_URL.E_BOOK,
                    bodyJSON,
                    object :
                        VolleyCallback {
                        override fun onSuccessResponse(result: String?) {
                            isLoading = false
                            var status = 0
                            try {
                                val response = JSONObject(result)
                                status = response.getInt("status")
                                message = response.getString("message")
                                // Reached only if both status and message parse; otherwise the
                                // JSONException skips this and the loader stays visible.
                                ll_loader.visibility = View.GONE
                                when (status) {
                                    1 -> {
                                        // totalPage is refreshed from every successful response,
                                        // so the scroll check and the page bound use the latest
                                        // value.
                                        totalPage = response.getInt("totalPage")
                                        if (response.has("data")) {
                                            val data =
                                                JSONObject(response.getJSONObject("data").toString())

                                            if (data.has("ebook")) {
                                                val ebook = data.getJSONArray("ebook")
                                                var id: String
                                                var title: String
                                                var thumbUrl: String
                                                var fileUrl: String
                                                var isForVVIP: String
                                                var createdDateTime: String
                                                // Each item must have all six keys; a missing one
                                                // throws, ending the loop so currentPage is not
                                                // advanced, while items added before it stay in the
                                                // list.
                                                for (i in 0 until ebook.length()) {
                                                    val ebookJSON = ebook.getJSONObject(i)
                                                    id = ebookJSON.getString("ID")
                                                    title = ebookJSON.getString("Title")
                                                    thumbUrl = ebookJSON.getString("ThumbUrl")
                                                    fileUrl = ebookJSON.getString("FileUrl")
                                                    isForVVIP = ebookJSON.getString("IsForVVIP")
                                                    createdDateTime =
                                                        ebookJSON.getString("CreatedDateTime")

                                                    val mModelEBook: ModelEBook = ModelEBook(
                                                        id,
                                                        title,
                                                        thumbUrl,
                                                        fileUrl,
                                                        isForVVIP,
                                                        createdDateTime
                                                    )
                                                    eBookList.add(mModelEBook)
                                                }

                                                // The whole accumulated list is passed, and
                                                // notifyDataSetChanged redraws every cell rather
                                                // than just the new page.
                                                mEBookAdapter.setData1(eBookList)
                                                mEBookAdapter.notifyDataSetChanged()

                                            }

                                            // Advances whenever a data object is present, even if
                                            // it holds no ebook array.
                                            currentPage++

                                        }

                                    }

                                    // Status 45 or -1 shows the server message and then runs the
                                    // BlockUser handler; any other status besides 1 is ignored.
                                    45, -1 -> {
                                        ToastMessage().makeToast(requireActivity(), message)
                                        BlockUser().blockUserHandler(requireActivity())
                                    }

                                }

                            } catch (e: JSONException) {
                                // Parse failures are only printed, with no message shown to the
                                // user.
                                e.printStackTrace()
                            }
                        }

                        override fun onErrorResponse(result: String?) {
                            // Clears the loading flag and loader so a later scroll or refresh can
                            // try again; the error body is logged under the LOG_VOLLEY tag.
                            isLoading = false
                            ll_loader.visibility = View.GONE
                            Logger().printLog("LOG_VOLLEY", result!!)
                        }
                    })

            }

        } else {
            if (isShowProcess) {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
            }
        }
    }
}
