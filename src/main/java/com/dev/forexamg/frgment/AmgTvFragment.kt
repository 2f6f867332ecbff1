/*
 * Shows a paged list of modules, each holding its AMG TV items, fetched from the AMG_TV endpoint
 * and drawn through ModuleAdapter, with a module filter dialog and a repeating plan-expiry check.
 * onCreateView wires the views, the adapter and the scroll listener. onResume, the filter dialog
 * and the bottom-of-list listener all lead into getAmgTv, which sends selectedModule as the module
 * number. getAmgTv reads currentPage and totalPage to decide whether to send a request and whether
 * to rebuild amgTvData from empty, then parses the reply into ModelModule objects and hands the
 * list to the adapter. A main-thread Handler loop calls moveOut and then checkExpire every five
 * seconds; checkExpire and getAmgTv store the expiry flag in the shared preferenceHelper, and
 * moveOut reads it from there. Server statuses -1 and 45 in either reply show the server message
 * and hand off to BlockUser.
 */
package com.dev.forexamg.frgment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.ForexAmgApp
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.ModuleAdapter
import com.dev.forexamg.adapter.ModuleFiltterAdapter
import com.dev.forexamg.model.ModelAmgTv
import com.dev.forexamg.model.ModelModule
import com.dev.forexamg.model.ModuleFitterModel
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.dev.forexamg.utils.RecyclerViewItemDecoration

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

/**
 * The view fields are lateinit and bound in init, so touching any of them before onCreateView has
 * run throws UninitializedPropertyAccessException.
 */
class AmgTvFragment : Fragment() {

    companion object {
        /**
         * Lives in the companion, so every instance shares one helper; each onCreate replaces it
         * with one built on the application context.
         */
        private lateinit var preferenceHelper: IPreferenceHelper
    }
    lateinit var nestedScroll: NestedScrollView
    lateinit var adapter: ModuleAdapter
    lateinit var manager: LinearLayoutManager
    lateinit var llLoader: LinearLayout
    /**
     * Module list built from page replies and handed to the adapter; getAmgTv swaps in a new empty
     * list whenever it starts a page 1 request.
     */
    lateinit var amgTvData: ArrayList<ModelModule>
    lateinit var amgTvDataFiltter: ArrayList<ModelAmgTv>
    lateinit var moduleFilterList: ArrayList<ModuleFitterModel>
    /**
     * Set only when a filter dialog is actually shown, pointing at that dialog's list and at the
     * dialog itself.
     */
    lateinit var moduleRecyclerView: RecyclerView
    lateinit var moduleDialog: Dialog
    /**
     * Guards the scroll listener so it does not start a bottom-of-list fetch while this is true;
     * it is set once such a fetch has started.
     */
    private var isLoading = false
    private lateinit var recyclerAmgTv: RecyclerView
    private lateinit var rlEmptyVideo: RelativeLayout
    /**
     * Paging cursor read by getAmgTv: a request goes out only while currentPage <= totalPage, and
     * page 1 means start over; a filter pick resets both to 1.
     */
    var currentPage = 1
    var totalPage = 1
    /**
     * Module number sent with every list request; it starts at -1, so fetches send "-1" until a
     * module is picked or set through setSelectedModule.
     */
    var selectedModule =-1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the helper exists before the polling loop and the first
        // fetch read it.
        preferenceHelper = AppPreference(requireActivity().applicationContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_amg_tv, container, false)
        ForexAmgApp.setNeedToRefreshAMGTVFarg(true)
        // Views must be bound before the adapter wiring and the scroll listener below use
        // recyclerAmgTv.
        init(view)
        amgTvData = arrayListOf()
        Log.e("okrg","vfrpfpbl")
        // Re-check the plan status every 5 seconds until the plan is expired
        val handler=Handler()
        handler.postDelayed(object : Runnable{
            override fun run() {
                // Once the fragment is detached the runnable returns without rescheduling, which
                // ends the loop.
                if (this@AmgTvFragment.activity != null) {
                    // moveOut reads the flag stored by an earlier reply, because checkExpire
                    // answers asynchronously after this tick; a plan found expired by this check
                    // is acted on at the next tick, while a flag already "1" is acted on now and
                    // also stops the loop below.
                    moveOut()
                    checkExpire()
                    if(!preferenceHelper.getExpire().equals("1")){
                        handler.postDelayed(this,5000)
                    }
                }

            }

        },5000)
        // Must be assigned before loadMore, because the scroll listener reads adapter.data.
        adapter =  ModuleAdapter(requireActivity(),this)
        manager =  LinearLayoutManager(getActivity() as MainActivity)
        recyclerAmgTv.adapter = adapter
        recyclerAmgTv.layoutManager = manager
        // loadMore and onFilterClick only attach listeners; no data is requested here, and the
        // first fetch comes from onResume.
        loadMore()
        onFilterClick()
        return view

    }

    override fun onResume() {
        super.onResume()

        val internet = CheckInternet()

        if (internet.isNetworkAvailable(getContext() as MainActivity)) {

            // Runs on every resume, including the first, so this is where the initial list is
            // requested; while currentPage is still 1 it rebuilds the list from scratch.
            getAmgTv(selectedModule.toString())
        }
        else {
            ToastMessage().makeToast(getContext() as MainActivity, getString(R.string.NoInternet))
        }
    }

    private fun onFilterClick() {


        // The trigger view belongs to MainActivity, and getMMainActivity() must be non-null here
        // or !! throws; each onCreateView replaces the listener with one bound to the current
        // fragment.
        ForexAmgApp.getMMainActivity()!!.tvModuleFilter.setOnClickListener {

            // A new dialog is built on each click, so its list, adapter and item decoration are
            // fresh every time.
            val filterPopup = Dialog(requireContext())

            filterPopup.setContentView(
                LayoutInflater.from(it.context).inflate(
                    R.layout.module_filtter_popup,
                    null, false
                )
            )
            filterPopup.window?.setGravity(Gravity.TOP or Gravity.RIGHT)

            val wlp = filterPopup.window?.attributes
            // Vertical offset from the top edge, in pixels as WindowManager.LayoutParams defines
            // it.
            wlp?.y = 80
            // A dim amount of 0.03 leaves the screen behind almost undimmed.
            filterPopup.window?.setDimAmount(0.03f)
            val rcvModuleFilterList = filterPopup.findViewById<RecyclerView>(R.id.rcvModuleFilterList)
            val internet = CheckInternet()

            // Without a network the dialog is never shown, and moduleRecyclerView and moduleDialog
            // keep their previous values.
            if (internet.isNetworkAvailable(getContext() as MainActivity)) {
            filterPopup.show()
            moduleRecyclerView = rcvModuleFilterList
            moduleDialog=filterPopup
            setFiltterRecylerview(moduleRecyclerView,moduleDialog)

            }
            else {
                ToastMessage().makeToast(getContext() as MainActivity, getString(R.string.NoInternet))
            }
        }
    }
    /**
     * Builds a focusable, wrap-content popup around the same filter layout with a white background
     * but does not show it; the caller must show and dismiss it.
     */
    fun popupDisplay(): PopupWindow {

        val popupWindow = PopupWindow(requireContext())

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.module_filtter_popup, null)
        popupWindow.isFocusable = true
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        popupWindow.contentView = view
        view.background = ColorDrawable(Color.WHITE)
        val rcvModuleFilterList = view.findViewById<RecyclerView>(R.id.rcvModuleFilterList)
        return popupWindow
    }
    fun setSelectedModule(moduleNo:String){

        // toInt throws NumberFormatException for a non-numeric string; the page counters are left
        // alone, so the next fetch continues from the current page.
        selectedModule = moduleNo.toInt()
    }
    private fun setFiltterRecylerview(rcvModuleFilterList: RecyclerView?, filterPopup: Dialog?) {
        val listner = object : ModuleFiltterAdapter.OnFilterModuleClickListner {
            // Dismisses the dialog first, then resets paging so the request asks for page 1 and
            // rebuilds the list; for example, picking module "3" sends page 1 with module "3".
            override fun onModuleFitterClick(selectedModule: ModuleFitterModel) {
                if (filterPopup != null && filterPopup.isShowing) {
                    filterPopup.dismiss()
                }
                currentPage = 1
                totalPage = 1
                // The parameter shadows the field, hence the qualified this; the stored number is
                // what onResume and the scroll listener send next.
                this@AmgTvFragment.selectedModule = selectedModule.modelNo.toInt()
                getAmgTv(selectedModule.modelNo)
            }
        }

        val adapter = ModuleFiltterAdapter(
            moduleFilterList,
            listner,
            getActivity() as MainActivity,
            this
        )
        // The list parameter is nullable; with no list the adapter is built but never attached.
        if (rcvModuleFilterList != null) {
            rcvModuleFilterList.layoutManager = LinearLayoutManager(requireContext())
            rcvModuleFilterList.adapter = adapter
            rcvModuleFilterList.addItemDecoration(
                RecyclerViewItemDecoration(requireContext(), R.drawable.devider)
            )
        }
    }

    fun init(view: View) {
        recyclerAmgTv = view.findViewById(R.id.recycler_amg_tv)
        rlEmptyVideo = view.findViewById(R.id.rlEmptyVideo)
        llLoader = view.findViewById(R.id.ll_loader)
        nestedScroll = view.findViewById(R.id.nestedScrollView)
    }

    /**
     * Asks the server for the plan state and stores it for moveOut; it also hides the loader, even
     * if a list request is still showing it.
     */
    private fun checkExpire() {
        llLoader.visibility = View.GONE
        Logger().printLog("call", "call  check data")

        val request = RequestHelper(requireActivity())
        // No body is sent; the reply key read here is IsPlanExpire, while the list reply is read
        // with isPlanExpire.
        request.getPostResponse(ApiConstants.API_URL.CHECK_EXPIRE,
            null,object : VolleyCallback {
                override fun onSuccessResponse(result: String?) {
                    try {
                        val responseObj = JSONObject(result)
                        val status = responseObj.getInt("status")
                        val message = responseObj.getString("message")

                        // Statuses other than 1, -1 and 45 are ignored, as are transport errors in
                        // onErrorResponse.
                        when (status) {
                            1 -> {
                                val isExpire = responseObj.getString("IsPlanExpire")
                                // Stored as the raw string; moveOut and the polling loop compare
                                // it to "1".
                                preferenceHelper.setExpire(isExpire)
                                llLoader.visibility = View.GONE
                                Logger().printLog("CALL", "IsExpire : ${preferenceHelper.getExpire()}")
                            }

                            -1 -> {

                            llLoader.visibility = View.GONE
                            ToastMessage().makeToast(requireActivity(), message)
                                BlockUser().blockUserHandler(requireActivity())
                            }
                            45->{
                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast(requireActivity(), message)
                                BlockUser().blockUserHandler(requireActivity())
                            }

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Logger().printLog("ERROR", "" + e.message)

                    }

                }
                override fun onErrorResponse(result: String?) {

                }

            })

    }

    /**
     * Acts only when the stored flag is exactly "1": it shows the expiry toast, marks a renewal
     * with setIsRenew(1) and asks MainActivity to load the plan purchase screen.
     */
    private fun moveOut() {
        Logger().printLog("CALL", "call move out")
        if (preferenceHelper.getExpire() == "1") {
            // The cast throws if the fragment is detached or hosted by another activity; the
            // polling tick checks for an activity before calling this.
            ToastMessage().makeToast(getActivity() as MainActivity,getString( R.string.plan_expire))
            Logger().printLog("CALL", "call load fragment")
            preferenceHelper.setIsRenew(1)
            (requireActivity() as MainActivity).loadPlanPurchase(1)
        }
    }
    private fun loadMore() {
        recyclerAmgTv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                if (!isLoading) {

                    // Completely visible, so a partly shown last row does not trigger a fetch.
                    // With 5 modules the fetch fires once position 4 is fully on screen; with
                    // none, both sides are -1 (RecyclerView.NO_POSITION) and the check passes too.
                    val lastVisibleItemPosition: Int = manager.findLastCompletelyVisibleItemPosition()
                   if (lastVisibleItemPosition == adapter.data.size - 1) {
                        val internet = CheckInternet()

                        if (internet.isNetworkAvailable(getContext() as MainActivity)) {

                            // The bottom-of-list fetch keeps the module chosen.
                            getAmgTv(selectedModule.toString())
                            // Set after the request starts, so later scroll events skip this block
                            // while it stays true.
                            isLoading = true
                        }
                        else {
                            ToastMessage().makeToast(getContext() as MainActivity, getString(R.string.NoInternet))
                        }

                    }
                }
            }
        })
    }

    /**
     * Requests one page for moduleNo and, on success, rebuilds or extends amgTvData and pushes it
     * to the adapter; it does nothing once currentPage exceeds totalPage.
     */
    fun getAmgTv(moduleNo: String) {
        Logger().printLog("selected getAmgTv")
        Logger().printLog("selected  getAmgTv: id: $moduleNo")
        rlEmptyVideo.visibility = View.GONE
        if (currentPage <= totalPage) {

            if (currentPage == 1) {
                amgTvData = ArrayList()
                amgTvData.clear()
            }

            // Content is hidden and the loader shown until a reply arrives; each reply branch
            // below sets its own visibility state.
            nestedScroll.visibility = View.GONE
            llLoader.visibility = View.VISIBLE

            // The body carries the page, a limit of 20 and the module number.
            val data = "{\"page\":\"" + currentPage + "\",\"limit\":\"20\"}"
            val jsonObject_Request = JSONObject(data)
            // Added after parsing the template, so the module number goes out as given: page 2 for
            // module "-1" sends page "2", limit "20" and the MODULE_NO key with "-1".
            jsonObject_Request.put(ApiConstants.BODY.MODULE_NO, moduleNo)
            val request = RequestHelper(requireActivity())
            request.getPostResponse(ApiConstants.API_URL.AMG_TV,jsonObject_Request,object : VolleyCallback{
                override fun onSuccessResponse(result: String?) {
                    try {
                        Logger().printLog("complete response: $result")
                        val responseObj = JSONObject(result)
                        val status = responseObj.getInt("status")
                        val message = responseObj.getString("message")

                        when (status) {
                            1 -> {


                                // Every status-1 reply also refreshes the stored expiry flag the
                                // polling loop reads; a missing isPlanExpire key throws and lands
                                // in the catch before any list change.
                                preferenceHelper.setExpire(responseObj.getString("isPlanExpire"))
                                if (responseObj.has("data")) {
                                    val jsonArray = responseObj.getJSONArray("data")
                                    val length = jsonArray.length()
                                    // An empty page shows the empty state even when earlier pages
                                    // are already in the list, because the whole content view is
                                    // hidden.
                                    if (jsonArray.length() == 0) {
                                        llLoader.visibility = View.GONE
                                        rlEmptyVideo.visibility = View.VISIBLE
                                        nestedScroll.visibility = View.GONE
                                    } else {
                                        // A page 1 reply replaces the list, also when an earlier
                                        // page 1 request answers into the same list.
                                        if (currentPage == 1) amgTvData.clear()
                                        for (i in 0 until length) {
                                            val jsonObject = jsonArray.getJSONObject(i)

                                            // This outer ModuleNo goes into ModelModule; the inner
                                            // loop declares its own ModuleNo, which shadows it for
                                            // each item.
                                            val ModuleNo: String = jsonObject.getString("ModuleNo")

                                            val ModuleName = jsonObject.getString("ModuleName")

                                            // Each module carries its items under AmgTv; getString
                                            // and getJSONArray throw on any missing key, which
                                            // stops the whole parse.
                                            val childJsonObject = jsonObject.getJSONArray("AmgTv")
                                            var ModelAmgTvArray = ArrayList<ModelAmgTv>()

                                            for (j in 0 until childJsonObject.length()) {
                                                val childObject = childJsonObject.getJSONObject(j)
                                                val ID: String = childObject.getString("ID")

                                                val ModuleNo: String = childObject.getString("ModuleNo")

                                                val FileUrl: String = childObject.getString("FileUrl")

                                                val FileName: String = childObject.getString(
                                                    "FileName")

                                                val ThumbnailUrl: String = childObject.getString(
                                                    "ThumbnailUrl")

                                                val IsForVVIP: String = childObject.getString(
                                                    "IsForVVIP")

                                                val Isviewed: String = childObject.getString(
                                                    "Isviewed")

                                                val Description: String = childObject.getString(
                                                    "Description")

                                                // Each item takes its own ModuleNo but the parent
                                                // module's ModuleName.
                                                val modelAmgTv = ModelAmgTv(ID,ModuleNo,ModuleName,
                                                    FileUrl,
                                                    FileName,
                                                    ThumbnailUrl,
                                                    IsForVVIP,
                                                    Isviewed,Description
                                                )
                                                ModelAmgTvArray.add(modelAmgTv)
                                            }
                                            val modelModule = ModelModule(
                                                ModuleNo, ModuleName, ModelAmgTvArray
                                            )
                                            amgTvData.add(modelModule)
                                        }
                                        // Hands over the whole accumulated list and then redraws
                                        // all rows, so appended pages and a page 1 rebuild show
                                        // the same way.
                                        adapter.setData1(amgTvData)

                                        adapter.notifyDataSetChanged()
                                        nestedScroll.visibility = View.VISIBLE

                                        llLoader.visibility = View.GONE
                                        rlEmptyVideo.visibility = View.GONE

                                    }
                                } else {
                                    llLoader.visibility = View.GONE

                                    rlEmptyVideo.visibility = View.VISIBLE

                                    nestedScroll.visibility = View.GONE

                                }

                            }

                            // Same handling as in checkExpire: show the server message, then hand
                            // off to BlockUser.
                            45, -1 -> {

                                llLoader.visibility = View.GONE
                                ToastMessage().makeToast(requireActivity(), message)
                                BlockUser().blockUserHandler(requireActivity())
                            }

                            // Status 2 is handled like an empty page.
                            2 -> {
                                llLoader.visibility = View.GONE
                                rlEmptyVideo.visibility = View.VISIBLE
                                nestedScroll.visibility = View.GONE

                            }

                        }
                    } catch (e: JSONException) {
                        // Only logging happens here, so after a parse failure the loader stays
                        // visible and the content hidden; a status other than 1, 2, 45 and -1
                        // leaves the same state.
                        e.printStackTrace()
                        Logger().printLog("exc : " + e.message)

                    }

                }

                override fun onErrorResponse(result: String?) {
                    Logger().printLog("onErrorResponse")
                    Logger().printLog("onErrorResponse result :" + result)
                    // A failed request shows whatever list was already there, and the empty-state
                    // view stays hidden.
                    llLoader.visibility = View.GONE
                    nestedScroll.visibility = View.VISIBLE
                }

            })

        }

    }


}
