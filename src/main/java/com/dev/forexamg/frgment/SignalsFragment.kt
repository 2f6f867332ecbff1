/*
 * Shows a paged, searchable list of signals fetched by POST, with a date-range filter,
 * scroll-driven paging, date separator rows, live socket updates and a periodic plan-expiry check.
 * onCreateView binds the views, opens the socket, then either hands off to moveOut when the stored
 * expiry flag is "1" or loads page one through getSignals. getSignals sends the shared filter
 * state (currentPage, fromDate, toDate, searchString), appends the parsed rows plus separator rows
 * to signalData, gives that list to the adapter and advances currentPage. Search and calendar
 * submit reset the paging counters and clear signalData before fetching again. onResume starts a 5
 * s expiry poll, onPause cancels it, and onDestroy closes the socket.
 */
package com.dev.forexamg.frgment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.adapter.SignalsAdapter
import com.dev.forexamg.model.ModelSignals
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class SignalsFragment : Fragment(){
    private lateinit var recyclerSignals: RecyclerView
    lateinit var calender: LinearLayout
    lateinit var editSearch: EditText
    lateinit var llLoader: LinearLayout
    lateinit var srSignal: SwipeRefreshLayout
    /**
     * Filter state, sent with every signals request; empty strings are sent when no search text or
     * date range is set.
     */
    var searchString = ""
    var toDate = ""
    var fromDate = ""
    /**
     * Full SignalDateTime of the row a separator is compared against; set before each addDateObj
     * call and kept across pages for the first row of the next page.
     */
    lateinit var previusDate: String
    lateinit var mMessageReceiver: BroadcastReceiver
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    lateinit var signalData:ArrayList<ModelSignals>
    /**
     * Blocks a second scroll-triggered page request while one is in flight.
     */
    private var isLoading=false
    /**
     * Stays true while a CHECK_EXPIRE request is pending, so the poll does not stack requests.
     */
    private var isLoadingExpire=false
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    private val handler = Handler()
    companion object{
        // Held in the companion, so every instance of this fragment shares one helper, and each
        // onCreate replaces it.
        private lateinit var preferenceHelper: IPreferenceHelper
    }
    /**
     * One-based page to request next; totalPage is replaced by each successful response and starts
     * at 1 so the first request always passes the guard in getSignals.
     */
    var currentPage=1
    var totalPage=1
    lateinit var adapter:SignalsAdapter
    lateinit var manager: LinearLayoutManager
    lateinit var mSocket: Socket

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Built from the application context; must run before onCreateView, which reads the stored
        // expiry flag.
        preferenceHelper= AppPreference(requireActivity().applicationContext)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (context as MainActivity).window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_signals, container, false)
        init(view)
        mySocket()

        signalData=ArrayList()
        // An expired plan ("1") skips the first fetch and hands over to moveOut instead.
        if(preferenceHelper.getExpire()=="1"){
            moveOut()
        }else{
            val checkInternet = CheckInternet()
            if (checkInternet.isNetworkAvailable(context as MainActivity)) {
                Logger().printLog("CALL_LOGGER","1"  , )
                getSignals()
            } else {
                ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
            }
        }

        calender.setOnClickListener {
            fromDate=""
            toDate=""
            showAlertDialog()
        }

        // The IME search action restarts paging from page 1 with the typed text; signalData is
        // cleared now, but the adapter only sees the change when the response arrives.
        editSearch.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            var handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = (context as MainActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                searchString = editSearch.text.toString()
                currentPage = 1
                totalPage = 1
                signalData.clear()
                getSignals()
                Logger().printLog("CALL_LOGGER","2")
                handled = true

            }
            handled
        })

        adapter= SignalsAdapter(activity as MainActivity, activity as MainActivity)
        manager= LinearLayoutManager(activity as MainActivity)
        // With reverseLayout, index 0 is drawn at the bottom and the last index at the top, so the
        // load-more check in loadMore fires when the user reaches the top.
        manager.reverseLayout=true
        recyclerSignals.setAdapter(adapter)
        recyclerSignals.setLayoutManager(manager)

        loadMore()

        return view
    }

    /**
     * Scrolling triggers the next page only when no load is running, the last item is fully
     * visible and the server has reported more than one page; getSignals then also stops once
     * currentPage passes totalPage.
     */
    private fun loadMore() {
        recyclerSignals.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if(!isLoading && manager.findLastCompletelyVisibleItemPosition()==adapter.data.size-1){
                    if(CheckInternet().isNetworkAvailable(context as MainActivity)) {
                        if(totalPage!=1){
                            Logger().printLog("CALL_LOGGER","3"  , )
                            getSignals()
                            // isLoading is reset in the status 1 success path and on an error.
                            // After another status it stays true, and scrolling asks for no more
                            // pages.
                            isLoading=true
                        }
                    } else {
                        ToastMessage().makeToast(context as MainActivity, getString(R.string.NoInternet))
                    }

                }
            }
        })
    }

    /**
     * Collects each storage or media permission that is not yet granted and asks for all of them
     * in one request on the activity. Returns true only when nothing is missing. The version
     * checks at the end can add READ_MEDIA_IMAGES again, so the request array may repeat it.
     */
    fun checkAndRequestPermissions(): Boolean {
        val writeExternalPermission = ContextCompat.checkSelfPermission(context as MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readExternalPermission = ContextCompat.checkSelfPermission(context as MainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        val readMediaImagesPermission = ContextCompat.checkSelfPermission(context as MainActivity, Manifest.permission.READ_MEDIA_IMAGES)
        val listPermissionsNeeded = java.util.ArrayList<String>()
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (readMediaImagesPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R && readMediaImagesPermission != PackageManager.PERMISSION_GRANTED){
            listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && readMediaImagesPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions((context as MainActivity), listPermissionsNeeded.toTypedArray(),
                REQUEST_ID_MULTIPLE_PERMISSIONS
            )
            return false
        }
        return true
    }

    /**
     * Each of the three permissions is first assumed granted, then overwritten from the results.
     * Example: if only READ_EXTERNAL_STORAGE comes back denied, the other two keep their default
     * and the toast is shown. An empty grantResults, as on a cancelled dialog, shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS->{
                val perms =  HashMap<String, Int>()
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED;
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED;
                perms[Manifest.permission.READ_MEDIA_IMAGES] = PackageManager.PERMISSION_GRANTED;
                if (grantResults.size > 0) {
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    if ((perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED)
                        && (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED)
                        && (perms[Manifest.permission.READ_MEDIA_IMAGES] == PackageManager.PERMISSION_GRANTED)
                    ) {}
                    else {
                        Toast.makeText(context as MainActivity, "please give permission", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    /**
     * Looks up the views used elsewhere and asks the input method to hide the keyboard for this
     * view's window token.
     */
    private fun init(view: View) {
        calender=view.findViewById(R.id.ll_calender)
        editSearch=view.findViewById(R.id.edit_search)
        recyclerSignals=view.findViewById(R.id.recycler_signals)
        llLoader=view.findViewById(R.id.ll_loader)
        val imm = this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.windowToken.let { imm.hideSoftInputFromWindow(it, 0)}
    }

    /**
     * Requests one page of 20 signals using the current filters. Once currentPage exceeds
     * totalPage the call does nothing. Example: with totalPage 3, a third successful load sets
     * currentPage to 4, and later calls return at the guard.
     */
    private fun getSignals() {
        if(currentPage<=totalPage){
            llLoader.visibility=View.VISIBLE
            Logger().printLog("CALLDATA","call  signal data "+currentPage+" , "+totalPage  , )
            if(currentPage==1){
                // A fresh first page must not compare its rows with a date left over from an
                // earlier query.
                previusDate=""
            }
            val requestObj = JSONObject()
            requestObj.put("page", currentPage.toString())
            requestObj.put("fromdate", fromDate)
            requestObj.put("todate", toDate)
            requestObj.put("content", searchString)
            requestObj.put("limit", "20")
            RequestHelper(activity as MainActivity).getPostResponse(ApiConstants.API_URL.SIGNALS,requestObj,object :VolleyCallback{
                override fun onSuccessResponse(result: String) {
                    try {
                        val responseObj =JSONObject(result)

                        val status = responseObj.getInt("status")
                        val message = responseObj.getString("message")
                        when (status) {
                            1 -> {
                                val isPlanExpire = responseObj.getString("isPlanExpire")
                                // Stores the server's expiry flag, which moveOut and the onResume
                                // poll read.
                                preferenceHelper.setExpire(isPlanExpire)
                                totalPage=responseObj.getInt("totalPage")
                                if (responseObj.has("data")) {
                                    // The rows are added only when both "data" and "signals" are
                                    // present; otherwise nothing below runs, so the loader and
                                    // isLoading keep their values.
                                    val dataObj = JSONObject(responseObj.getJSONObject("data").toString())
                                    if (dataObj.has("signals")) {
                                        val jsonArray = dataObj.getJSONArray("signals")
                                        for(i in 0 until jsonArray.length()){
                                            val dataObject=jsonArray.getJSONObject(i)
                                            val id=dataObject.getString("ID")
                                            val signalDateTime=dataObject.getString("SignalDateTime")
                                            val thumbnail=dataObject.getString("Thumbnail")
                                            val msg=dataObject.getString("Message")
                                            val fileUrl=dataObject.getString("FileUrl")
                                            val fileName=dataObject.getString("FileName")
                                            val isActive=dataObject.getString("IsActive")

                                            Logger().printLog("DATE",signalDateTime  , )
                                            // Insert a date separator whenever the day changes between signals
                                            if(currentPage==1){
                                                if (i > 0) {
                                                    previusDate = jsonArray.getJSONObject(i - 1).getString("SignalDateTime")
                                                    val date1 = signalDateTime.substring(0, signalDateTime.indexOf(" "))
                                                    val date2 = previusDate.substring(0, previusDate.indexOf(" "))
                                                    addDateObj(date1, date2)
                                                }
                                            }else{
                                                if (i > 0) {
                                                    previusDate = jsonArray.getJSONObject(i - 1).getString("SignalDateTime")
                                                    val date1 = signalDateTime.substring(0, signalDateTime.indexOf(" "))
                                                    val date2 = previusDate.substring(0, previusDate.indexOf(" "))
                                                    addDateObj(date1, date2)
                                                }else if(i!=(jsonArray.length()-1)){
                                                    val date1 = signalDateTime.substring(0, signalDateTime.indexOf(" "))
                                                    val date2 = previusDate.substring(0, previusDate.indexOf(" "))
                                                    addDateObj(date1, date2)
                                                }
                                            }

                                            var modelSignalObj = ModelSignals(id,signalDateTime,thumbnail,msg,fileUrl,fileName,isActive)
                                            signalData.add(modelSignalObj)
                                            // After the last row of the final page, one more row
                                            // with ID "0" and that row's date is appended.
                                            if(totalPage==currentPage && i==(jsonArray.length()-1)){
                                                modelSignalObj = ModelSignals("0",signalDateTime,"","","","","")
                                                signalData.add(modelSignalObj)
                                            }

                                            // Keeps the last row's date so the first row of the
                                            // next page can be compared with it.
                                            if(i==jsonArray.length()-1){
                                                previusDate=signalDateTime
                                            }
                                        }
                                        // If the fragment is detached, the adapter is left alone
                                        // and currentPage does not advance, so the same page would
                                        // be requested again.
                                        if (isAdded()) {
                                            adapter.setData1(signalData,(requireActivity() as MainActivity).signal)
                                            adapter.notifyDataSetChanged()
                                            currentPage+=1
                                        }
                                        llLoader.visibility=View.GONE
                                        isLoading=false
                                    }
                                }
                            }

                            // Statuses 45 and -1 are handled the same way: hide the loader, show
                            // the server message and pass the activity to BlockUser.
                            45 -> {
                                llLoader.visibility=View.GONE
                                if(isAdded() && requireActivity()!=null){
                                    ToastMessage().makeToast(requireActivity(),message)
                                    BlockUser().blockUserHandler(requireActivity())
                                }
                            }
                            -1 -> {
                                llLoader.visibility=View.GONE
                                if(isAdded() && requireActivity()!=null){
                                    ToastMessage().makeToast(requireActivity(),message)
                                    BlockUser().blockUserHandler(requireActivity())
                                }
                            }
                        }

                    }catch (e: JSONException) {
                        // A parse failure only prints the stack trace; the loader and isLoading
                        // keep their values.
                        e.printStackTrace()
                    }
                }

                // On a transport error, the loader is hidden and paging is unlocked so the next
                // scroll can try again.
                override fun onErrorResponse(result: String) {
                    llLoader.visibility=View.GONE
                    isLoading=false
                    if(isAdded()){
                        ToastMessage().makeToast(requireActivity(),result)
                    }
                }

            })
        }
    }

    /**
     * The separator uses the previusDate field, not the parameters, so callers must set
     * previusDate before the call; the two strings only decide whether a row is added.
     */
    private fun addDateObj(cDate: String, date2: String) {
        if (cDate != date2) {
            val modelSignalObj: ModelSignals =ModelSignals("0",
                previusDate!!,"","","","","")
            signalData.add(modelSignalObj)
        }
    }

    override fun onResume() {
       super.onResume()

        // This poll checks the plan status every 5 s while the screen is shown. It stops
        // rescheduling once the stored flag becomes "1". onPause removes it and the next resume
        // starts it again.
        handler.postDelayed(object : Runnable{
            override fun run() {
                // If the fragment has no activity, the tick does nothing and is not posted again,
                // which ends the poll.
                if (getActivity()!=null) {
                    // moveOut reads the flag already stored, so an expiry reported by this tick's
                    // checkExpire is acted on at the next tick.
                    if (!isLoadingExpire){
                        moveOut()
                        checkExpire()
                    }
                    // No repost once the stored flag is "1"; moveOut has already sent the user to
                    // the purchase screen.
                    if (preferenceHelper?.getExpire().equals("1")) {
                    } else {
                        handler.postDelayed(this, 5000)
                    }
                }
            }
        }, 5000)
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending post on this handler, including the poll runnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Fetches only the expiry flag and stores it for the poll and moveOut. The response key here
     * is "IsPlanExpire", spelled differently from the signals response.
     */
    private fun checkExpire() {
        // Cleared only after a response is parsed or fails to parse; onErrorResponse leaves it
        // unchanged.
        isLoadingExpire=true
        Logger().printLog("call","call  check data"  , )
       RequestHelper(requireActivity()).getPostResponse(ApiConstants.API_URL.CHECK_EXPIRE, null ,object :VolleyCallback{
           override fun onSuccessResponse(result: String) {
               try {
                 val responseObj=JSONObject(result)
                 val status = responseObj.getInt("status")
                 val message = responseObj.getString("message")
                   when(status){
                       1->{
                           val isExpire=responseObj.getString("IsPlanExpire")
                           preferenceHelper?.setExpire(isExpire)
                           Logger().printLog("CALL", "IsExpire : "+preferenceHelper?.getExpire()  , )
                       }

                       -1, 45->{ llLoader.visibility=View.GONE
                           ToastMessage().makeToast(requireActivity(),message)
                           BlockUser().blockUserHandler(requireActivity())
                       }
                   }
                   isLoadingExpire=false

               } catch (e: JSONException) {
                   isLoadingExpire=false
                   e.printStackTrace()
                   Logger().printLog("ERROR", e.message.toString()  , )
               }

           }

           override fun onErrorResponse(result: String) {
           }
       })
    }

    /**
     * Opens a range picker capped at today. Submitting with no day selected clears the dates and
     * reloads. With several days, the first two entries go to getDate. With a single day, that day
     * becomes both the start and the end. Every branch resets paging, empties the adapter and
     * fetches page 1.
     */
    private fun showAlertDialog() {
        val view = LayoutInflater.from(context as MainActivity).inflate(R.layout.layout_calender, null, false)
        val builder = AlertDialog.Builder(context as MainActivity)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        val calendarView: MaterialCalendarView = view.findViewById(R.id.calendarView)
        val btnSubmit: Button = view.findViewById(R.id.btn_submit)

        calendarView.selectionMode=MaterialCalendarView.SELECTION_MODE_RANGE
        val cal = Calendar.getInstance()
        val latestDate = cal.time
        // The latest selectable date is now, so future days cannot be picked.
        calendarView.state().edit().setMaximumDate(latestDate).commit()

        btnSubmit.setOnClickListener {
            if(calendarView.selectedDates.isEmpty()){
                searchString = editSearch.text.toString()
                currentPage = 1
                totalPage = 1
                signalData.clear()
                adapter.setData1(signalData,(requireActivity() as MainActivity).signal)
                adapter.notifyDataSetChanged()
                Logger().printLog("CALL_LOGGER","4"  , )
                getSignals()
                alertDialog.dismiss()
                Logger().printLog("DATES",  fromDate+"toDate : "+ toDate  , )
            }else if(calendarView.selectedDates.size>1){

                val c_date1 = calendarView.selectedDates[0]
                val c_date2 = calendarView.selectedDates[1]

                getDate(c_date1 , c_date2)

                searchString = editSearch.text.toString()
                currentPage = 1
                totalPage = 1
                signalData.clear()
                adapter.setData1(signalData,(requireActivity() as MainActivity).signal)
                adapter.notifyDataSetChanged()
                Logger().printLog("CALL_LOGGER","5"  , )
                getSignals()
                alertDialog.dismiss()
                Logger().printLog("DATES",  fromDate+"toDate : "+ toDate  , )

            }
            else{
                val c_date1 = calendarView.selectedDates[0]
                val c_date2 = calendarView.selectedDates[0]

                getDate(c_date1 , c_date2)

                searchString = editSearch.text.toString()
                currentPage = 1
                totalPage = 1
                signalData.clear()
                adapter.setData1(signalData,(requireActivity() as MainActivity).signal)
                adapter.notifyDataSetChanged()
                Logger().printLog("CALL_LOGGER","6"  , )
                getSignals()
                alertDialog.dismiss()
                Logger().printLog("DATES",  fromDate+"toDate : "+ toDate  , )
            }
        }
        alertDialog.show()
    }

    /**
     * Turns the two picked days into "yyyy-MM-dd" strings, putting the earlier one in fromDate.
     * Example: if c_date1 falls after c_date2, fromDate gets c_date2's day and toDate gets
     * c_date1's. Equal days give the same string for both.
     */
    private fun getDate(c_date1: CalendarDay,c_date2: CalendarDay) {
        val outputFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar1 = Calendar.getInstance()
        calendar1.set(c_date1.year, c_date1.month, c_date1.day)

        val calendar2 = Calendar.getInstance()
        calendar2.set(c_date2.year, c_date2.month, c_date2.day)

        if(c_date1.isAfter(c_date2)){
            fromDate = outputFormat.format(Date(calendar2.timeInMillis))
            toDate = outputFormat.format(Date(calendar1.timeInMillis))
        }else{
            fromDate = outputFormat.format(Date(calendar1.timeInMillis))
            toDate = outputFormat.format(Date(calendar2.timeInMillis))
        }

    }

    /**
     * Acts only on the stored flag "1": it shows the expiry message, sets the renew flag to 1 and
     * asks MainActivity to load the plan purchase screen with argument 0.
     */
    private fun moveOut() {
        Logger().printLog("CALL","call move out"  , )
        if (preferenceHelper?.getExpire().equals("1")){
            ToastMessage().makeToast(activity as MainActivity ,getString(R.string.plan_expire))
            Logger().printLog("CALL","call load fragment"  , )
            preferenceHelper?.setIsRenew(1)
            (requireActivity() as MainActivity).loadPlanPurchase(0)
        }
    }

    /**
     * Builds a socket.io client from the URL resource, subscribes to the "amgforex" channel and
     * passes the first argument of each "amgforex_listener" event, as a string, to the adapter. It
     * is called before the adapter is assigned in onCreateView, so the listener reads the adapter
     * only when an event arrives.
     */
    private fun mySocket() {
        try {
            mSocket=IO.socket(getString(R.string.socket_url))
        } catch (e: URISyntaxException) {

        }
        mSocket.emit("subscribe","amgforex").on("amgforex_listener") { args ->
            Logger().printLog("SOCKET", args[0].toString())
            adapter.changeSignal(args[0].toString())
        }
        mSocket.connect()

    }

    /**
     * disconnect closes the connection, and off with no arguments removes every listener
     * registered on the socket.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSocket.disconnect()
        mSocket.off()
    }
}
