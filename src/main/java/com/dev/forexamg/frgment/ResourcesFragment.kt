/*
 * Shows a paged list of resource files fetched from the server, with pull-to-refresh and loading
 * of more pages on scroll. onCreateView binds the views, then setRecyclerview builds the adapter
 * over the shared resourcesList, attaches the scroll listener and requests the first page.
 * loadResources posts the current page number, appends the parsed items to resourcesList, moves
 * currentPage forward and updates totalPage from the reply. A refresh clears the list and goes
 * back to page 1. Tapping an item opens it in FileViewerActivity, while the download action checks
 * storage permissions and connectivity before FileDownloader starts.
 */
package com.dev.forexamg.frgment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.activity.FileViewerActivity
import com.dev.forexamg.adapter.ResourcesAdapter
import com.dev.forexamg.model.ModelResourcecenter
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.dev.forexamg.utils.FileDownloader
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class ResourcesFragment : Fragment() {
    lateinit var rcvResources: RecyclerView
    lateinit var refreshResources: SwipeRefreshLayout
    lateinit var ll_loader: LinearLayout
    var mResourcesAdapter: ResourcesAdapter? = null
    /**
     * The adapter holds this same list instance, so items are added or cleared in place and then
     * announced with notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    var resourcesList = ArrayList<ModelResourcecenter>()
    /**
     * Next page to request, starting at 1. It is only advanced after a successful reply that
     * contains "data".
     */
    var currentPage = 1
    /**
     * Page count reported by the server. It starts at 1 so that the first request passes the
     * currentPage <= totalPage check before any reply has arrived.
     */
    var totalPage = 1
    lateinit var manager: LinearLayoutManager
    /**
     * Set after a scroll-triggered load starts and cleared in both response callbacks, so further
     * scroll events do not start another request while one is pending.
     */
    private var isLoading = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val myView: View = inflater.inflate(R.layout.fragment_resources, container, false)
        rcvResources = myView.findViewById(R.id.rcvResources)
        refreshResources = myView.findViewById(R.id.refreshResources)
        ll_loader = myView.findViewById(R.id.ll_loader)

        setRecyclerview()



        // A refresh discards every loaded item and starts again from page 1 without the overlay
        // loader. The spinner is stopped in the response callbacks or in the no-internet branch.
        refreshResources.setOnRefreshListener {
            resourcesList.clear()
            mResourcesAdapter?.notifyDataSetChanged()
            currentPage=1
            loadResources(false)

        }

        return myView
    }

    /**
     * Uses rcvResources and requireContext, so it must run after the views are bound in
     * onCreateView.
     */
    private fun setRecyclerview() {
        mResourcesAdapter = ResourcesAdapter(
            resourcesList,
            object : ResourcesAdapter.ResourceeventListner {
                override fun onShowResource(mModelResourcecenter: ModelResourcecenter) {
                    val intent = Intent(requireContext(), FileViewerActivity::class.java)
                    // The cast throws ClassCastException unless ModelResourcecenter implements
                    // Serializable, which the viewer needs to read the extra back.
                    intent.putExtra("RESOURCEFILE", mModelResourcecenter as Serializable)
                    startActivity(intent)

                }

                override fun onFileDownload(mModelResourcecenter: ModelResourcecenter) {
                    doenloadFile(mModelResourcecenter)
                }

            })
        manager = LinearLayoutManager(requireContext())
        rcvResources.run {
            layoutManager = manager
            adapter = mResourcesAdapter
        }
        // The scroll listener is attached before the first page is requested, and that first
        // request shows the overlay loader.
        loadMore()
        loadResources(true)
    }

    private fun doenloadFile(mModelResourcecenter: ModelResourcecenter) {

        // When a permission is missing, the system prompt is shown and this tap stops here. The
        // user has to tap download again after granting it.
        if (checkAndRequestPermissions()) {
            // The cast throws if the fragment is hosted by any activity other than MainActivity.
            val isInternetAvailable = CheckInternet().isNetworkAvailable((context as MainActivity))

            if (isInternetAvailable) {
                FileDownloader(
                    requireContext(),
                    requireActivity(),
                    mModelResourcecenter
                ).execute()

            } else {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
            }
        }

    }

    /**
     * Returns true only when no permission has to be requested. Above API 31 (S) nothing is added
     * to the list, so the result is always true there.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val WExtstorePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val RExtstorePermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            if (WExtstorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (RExtstorePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        }

        // Request any permissions that are still missing
        if (listPermissionsNeeded.isNotEmpty()) {
            // Request code 525 is the value an activity would match in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                requireActivity(), listPermissionsNeeded
                    .toTypedArray(), 525
            );

            return false
        } else {
            return true
        }
    }

    /**
     * isShowProcess decides whether the overlay loader and the no-internet toast are shown. The
     * first load passes true; refresh and scroll pass false.
     */
    fun loadResources(isShowProcess: Boolean) {
        val isInternetAvailable = CheckInternet().isNetworkAvailable((context as MainActivity))

        if (isInternetAvailable) {
            // Once every page has been loaded no request is sent. For example, with totalPage 3, a
            // successful third page raises currentPage to 4 and later calls do nothing.
            if (currentPage <= totalPage) {
                if (isShowProcess) {
                    ll_loader.visibility = View.VISIBLE

                }
                // Each page holds 20 items. page is sent as a string, and the later getInt("page")
                // still reads it because org.json converts numeric strings.
                val Params = JSONObject("{\"page\":\"${currentPage}\",\"limit\":\"20\"}")
                RequestHelper((activity as MainActivity)).getPostResponse(
                    ApiConstants.API_URL.RESOURCES_CENTER_LIST,
                    Params,
                    object : VolleyCallback {

                        override fun onSuccessResponse(result: String?) {
                            // A reply for a page other than the current one is from before a
                            // refresh, so it is dropped.
                            if (Params.getInt("page") != currentPage) return
                            try {
                                val mJsonObject = JSONObject(result!!)
                                val messageStstus = mJsonObject.getInt("status")
                                val message = mJsonObject.getString("message")

                                // Hide the loader once the response has arrived
                                ll_loader.visibility = View.GONE

                                // Status 1 appends the page; -1 and 45 show the server message and
                                // pass the activity to BlockUser; any other status only ends the
                                // loading state below.
                                when (messageStstus) {
                                    1 -> {
                                        // A status-1 reply without "totalPage" throws
                                        // JSONException here, so nothing is appended and
                                        // currentPage stays the same.
                                        totalPage = mJsonObject.getInt("totalPage")
                                        if (mJsonObject.has("data")) {
                                            val mJsondata = JSONObject(
                                                mJsonObject.getJSONObject("data").toString()
                                            )
                                            if (mJsondata.has("resourcecenter")) {
                                                val mJsonresourcecenter =
                                                    mJsondata.getJSONArray("resourcecenter")
                                                for (j in 0 until mJsonresourcecenter.length()) {
                                                    val mJsonItemobject =
                                                        mJsonresourcecenter.getJSONObject(j)
                                                    val mModelresourcecenter =
                                                        ModelResourcecenter(
                                                            mJsonItemobject.getString("ID"),
                                                            mJsonItemobject.getString("FileName"),
                                                            mJsonItemobject.getString("FileUrl")
                                                        )
                                                    resourcesList.add(mModelresourcecenter)

                                                }
                                                mResourcesAdapter?.notifyDataSetChanged()
                                            }

                                            // This runs whenever "data" is present, even without a
                                            // "resourcecenter" array, so an empty page still moves
                                            // on to the next page number.
                                            currentPage++

                                        }

                                    }

                                    -1, 45,->{
                                        ToastMessage().makeToast(requireActivity(), message)
                                        BlockUser().blockUserHandler(requireActivity())
                                    }
                                }

                            } catch (e: JSONException) {
                                // Parse errors are only logged. The two lines after the catch
                                // still run, so the spinner stops and isLoading is cleared.
                                e.printStackTrace()
                            }
                            refreshResources.isRefreshing = false
                            isLoading = false

                        }

                        override fun onErrorResponse(result: String?) {
                            // On a network error currentPage is unchanged, so the next refresh or
                            // scroll asks for the same page again.
                            ll_loader.visibility = View.GONE


                            refreshResources.isRefreshing = false
                            isLoading = false

                        }

                    }

                )

            }
        } else {
            // Only the initial load reports missing connectivity; silent refreshes just stop the
            // spinner.
            if (isShowProcess) {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
            }
            refreshResources.isRefreshing = false

        }
    }

    /**
     * Loads the next page when the user scrolls until the last item is completely visible.
     */
    private fun loadMore() {
        rcvResources.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a fully visible last row counts. With 20 items the load starts when
                // position 19 is completely on screen.
                val lastVisibleItemPosition: Int = manager.findLastCompletelyVisibleItemPosition()
                if (!isLoading
                    && lastVisibleItemPosition == resourcesList.size - 1
                ) {
                    //bottom of list!
                    val isInternetAvailable =
                        CheckInternet().isNetworkAvailable((context as MainActivity))
                    if (isInternetAvailable) {
                        // When the server reported a single page the first load already holds
                        // everything, so scrolling requests nothing more.
                        if (totalPage != 1) {
                            loadResources(false)
                            // The request is asynchronous, so setting the flag right after the
                            // call still happens before its callback can clear it.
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
        })
    }


}
