/*
 * Shows a paged list of notifications fetched from the server, and leaves for the main screen when
 * one is tapped. onCreate binds the views, attaches a scroll listener, builds the adapter and asks
 * for the first page. After that, scrolling to the last fully visible row asks for the next page.
 * Each parsed page is appended to notificationData, handed whole to the adapter and advances
 * currentPage. isLoading, currentPage and totalPage are shared between the scroll listener and
 * getNotification's callbacks.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.NotificationAdapter
import com.dev.forexamg.model.ModelNotification
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class NotificationActivity : AppCompatActivity() {
    /**
     * Stops the scroll listener from asking for another page while one is in flight; only the
     * listener sets it, and getNotification's callbacks clear it.
     */
    private var isLoading = false
    /**
     * 1-based number of the next page to request; it rises by one after each page whose
     * notifications are parsed.
     */
    var currentPage = 1
    /**
     * Page count from the last status-1 response; it starts at 1 so that the first request goes
     * out.
     */
    var totalPage = 1
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageButton
    private lateinit var toolBarText: TextView
    lateinit var recyclerNotification: RecyclerView
    /**
     * Every notification received so far, across all pages, in arrival order.
     */
    lateinit var notificationData: ArrayList<ModelNotification>
    lateinit var adapter: NotificationAdapter
    lateinit var llLoader: LinearLayout
    lateinit var manager: LinearLayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        // Views must be bound before loadMore attaches its listener to recyclerNotification; the
        // listener reads adapter and manager only when a scroll happens, and the lines below set
        // them before that.
        init()
        loadMore()
        notificationData = ArrayList<ModelNotification>()
        toolBarText.setText(R.string.notification)
        toolbarBack.setOnClickListener { view: View? -> finish() }
        adapter = NotificationAdapter(this,
            object : NotificationAdapter.NotificationEventListnerAdapter {
                override fun onNotificationClick(notification: ModelNotification) {
                    gotoSignalfragment(notification)
                }
            })
        manager = LinearLayoutManager(this)
        recyclerNotification.setAdapter(adapter)
        recyclerNotification.setLayoutManager(manager)
        // The first page is requested only when a network is available; otherwise a toast is shown
        // and nothing is loaded here.
        if (CheckInternet().isNetworkAvailable(this)) {
            getNotification()
        } else {
            ToastMessage().makeToast(this@NotificationActivity,getString(R.string.NoInternet))
        }
    }
    /**
     * Opens MainActivity with the TYPE extra set to the signal-page code, then closes this screen;
     * with CLEAR_TOP, activities above an existing MainActivity in the task are removed rather
     * than a new one being stacked on them.
     */
    private fun gotoSignalfragment(notification: ModelNotification) {
        val intent = Intent(this@NotificationActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("TYPE", ApiConstants.LOCAL_CODE.GOTO_SIGNAL_PAGE)
        startActivity(intent)
        finish()
    }

    private fun init() {
        toolbar = findViewById(R.id.toolbar_back)
        toolbarBack = findViewById(R.id.btn_back)
        toolBarText = findViewById(R.id.text_toolbar)
        recyclerNotification = findViewById(R.id.recycler_notification)
        llLoader = findViewById(R.id.ll_loader)
    }

    private fun loadMore() {
        recyclerNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires when the last row of the adapter's data is fully on screen; with 50 rows,
                // for example, position 49 must be completely visible.
                if (!isLoading && manager.findLastCompletelyVisibleItemPosition() == adapter.data.size - 1) {
                    //bottom of list!
                    if (CheckInternet().isNetworkAvailable(this@NotificationActivity)) {
                        getNotification()
                        // Set after the call so further scroll events are ignored until a page
                        // arrives. It is cleared when a page with a notifications array is parsed,
                        // on an unknown status, an error or a JSON failure; a status-1 page without
                        // notifications leaves paging stopped.
                        isLoading = true
                    } else {
                        ToastMessage().makeToast(
                            this@NotificationActivity,
                            getString(R.string.NoInternet)
                        )
                    }
                }
            }
        })
    }

    private fun getNotification() {
        // Requests only while pages remain: with totalPage 3, pages 1 to 3 are fetched, and once
        // currentPage reaches 4 the call does nothing, not even showing the loader.
        if (currentPage <= totalPage) {
            llLoader.visibility = View.VISIBLE
            Logger().printLog("call", "call  signal data")
            // The body is built by hand and sends page and limit as JSON strings, asking for 50
            // rows a page.
            val json = "{\"page\":\"" + currentPage + "\",\"limit\":\"50\"}"
            val postData = JSONObject(json)
            RequestHelper(this).getPostResponse(
                ApiConstants.API_URL.NOTIFICATION, postData,
                object : VolleyCallback {
                    override fun onSuccessResponse(result: String) {
                        try {
                            val jsonObject = JSONObject(result)
                            val status = jsonObject.getString("status")
                            val message = jsonObject.getString("message")
                            // The server's status string picks the branch; -1 and 45 show the
                            // message and pass the activity to BlockUser.
                            when (status) {
                                "-1", "45" -> {
                                    llLoader.visibility = View.GONE
                                    ToastMessage().makeToast(
                                        this@NotificationActivity,
                                        message
                                    )
                                    BlockUser().blockUserHandler(this@NotificationActivity)
                                }
                                "1" -> {
                                    // totalPage is read before data is checked, so it updates even
                                    // when the page carries no notifications; a missing totalPage
                                    // throws JSONException, which the catch below handles.
                                    totalPage = jsonObject.getInt("totalPage")
                                    if (jsonObject.has("data")) {
                                        val data = jsonObject.getJSONObject("data")
                                        // Parses a fresh copy of data from its text.
                                        val dataObject = JSONObject(data.toString())
                                        if (dataObject.has("notifications")) {
                                            val jsonArray = dataObject.getJSONArray("notifications")
                                            Logger().printLog("CALL", "call level")
                                            for (i in 0 until jsonArray.length()) {
                                                val notificationObject = jsonArray.getJSONObject(i)
                                                // A missing field throws JSONException, which skips
                                                // the adapter update and page increment below.
                                                val id = notificationObject.getString("ID")
                                                val title = notificationObject.getString("Title")
                                                val body = notificationObject.getString("Body")
                                                val createdDateTime = notificationObject.getString(
                                                    "CreatedDateTime"
                                                )
                                                val modelNotification = ModelNotification(
                                                    id, title, body, createdDateTime
                                                )
                                                notificationData.add(modelNotification)
                                            }
                                            // The whole accumulated list is passed, not only the
                                            // new page, and then the adapter is told to redraw
                                            // everything.
                                            adapter.setData1(notificationData)
                                            adapter.notifyDataSetChanged()
                                            currentPage++
                                            isLoading = false
                                            llLoader.visibility = View.GONE
                                        }
                                    }
                                }
                                else -> {
                                    isLoading = false
                                    llLoader.visibility = View.GONE
                                    ToastMessage().makeToast(this@NotificationActivity, message)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            isLoading = false
                            llLoader.visibility = View.GONE
                        }
                    }

                    // On a network or server failure the loader is hidden and the error text is
                    // shown; currentPage is unchanged, so the next scroll to the bottom requests
                    // the same page.
                    override fun onErrorResponse(result: String) {
                        isLoading = false
                        llLoader.visibility = View.GONE
                        ToastMessage().makeToast(this@NotificationActivity, result)
                    }
                })
        }
    }
}
