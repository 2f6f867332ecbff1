/*
 * Feeds a RecyclerView with a newest-first list of signals mixed with day-header rows, where a
 * ModelSignals whose id is "0" marks a header. The view type is taken from the id, so headers get
 * a DateViewHolder and every other row gets a SignalViewHolder. setData1 swaps in the caller's
 * list. changeSignal applies live add, edit and delete events parsed from a JSON string, filtered
 * by the stored subscription title, and posts each list change to the UI thread before refreshing
 * the whole list. Signal rows show text, time and a Glide thumbnail that opens a full-screen view,
 * plus a download button that goes through DownloadTask once permissions are granted.
 */
package com.dev.forexamg.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dev.forexamg.ForexAmgApp
import com.dev.forexamg.Logger
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.activity.FullImageViewActivity
import com.dev.forexamg.api.ApiConstants
import com.dev.forexamg.download.DownloadTask
import com.dev.forexamg.download.callback.DownloadListener
import com.dev.forexamg.expandableTextview.ExpandableTextView
import com.dev.forexamg.model.ModelSignals
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.utils.getLocalizeTime
import com.dev.forexamg.utils.urlHasImage

import java.text.SimpleDateFormat

import org.json.JSONObject

@Suppress("DEPRECATION")
class SignalsAdapter(var context: Context,var activity: MainActivity):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held newest first, with a header row after the signals of its day, because an add inserts
     * the header first and then puts the signal in front of it.
     */
    var data: ArrayList<ModelSignals> = ArrayList()


    /**
     * Keeps the caller's list object itself, so changes made here and by the caller act on the
     * same list; it does not call notifyDataSetChanged.
     */
    fun setData1(data: ArrayList<ModelSignals>, fragment: Fragment) {
        this.data = data
        this.fragment = fragment
    }


    companion object{
        const val VIEW_TYPE_DATE=0
        const val VIEW_TYPE_TWO=2
    }


    /**
     * Created on first use, which is the first changeSignal call; that access casts context to
     * MainActivity.
     */
    private val preferenceHelper: IPreferenceHelper by lazy {
        AppPreference((context as MainActivity).applicationContext)
    }


    /**
     * Any view type other than VIEW_TYPE_DATE builds a signal row, so signal ids need not equal
     * VIEW_TYPE_TWO.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view:View
        if (viewType == VIEW_TYPE_DATE)
        {
            view=LayoutInflater.from(context).inflate(R.layout.layout_signal_date,viewGroup,false)
            return DateViewHolder(view)
        }
        else
        {
            view=LayoutInflater.from(context).inflate(R.layout.layout_signal_item,viewGroup,false)
            return SignalViewHolder(view)
        }
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Tests the same id as getItemViewType, so a header row lands in the DateViewHolder built
        // for view type 0.
        if (data[position].id=="0") {
            val dateHolder = viewHolder as DateViewHolder
            dateHolder.bind(position)
        } else {
            val signalHolder = viewHolder as SignalViewHolder
            signalHolder.bind(position)
        }
    }



    override fun getItemCount(): Int {

        if (data!=null) {

            // A date header is never kept at the top of the list
            if (data.size>0 && data[0].id=="0")
            {
                // Only one header is removed per call, so a list starting with two headers keeps
                // the second until the next call.
                data.removeAt(0)
            }

            return data.size
        }
        return 0
    }


    lateinit var fragment: Fragment

    /**
     * Binds one signal row; every listener is set again on each bind and captures the signal at
     * that position.
     */
    private inner class SignalViewHolder(view: View):RecyclerView.ViewHolder(view){
        var description: ExpandableTextView =view.findViewById(R.id.text_signals_description)
        var moreLess: TextView =view.findViewById(R.id.text_signals_more_less)
        var dateTime: TextView =view.findViewById(R.id.text_signals_date)
        var btnDownload: LinearLayout =view.findViewById(R.id.btn_download)
        var container: ConstraintLayout =view.findViewById(R.id.ll_content_holder)
        var previewImage: ImageView =view.findViewById(R.id.img_signal_preview)
        var llPreView: LinearLayout = view.findViewById(R.id.ll_preview)

        fun bind(position: Int){
            val signal=data[position]
            // Lets links inside the message respond to taps.
            description.movementMethod= LinkMovementMethod.getInstance()
            description.text = signal.massage
            // The more/less toggle is hidden on every bind, whatever the message length.
            moreLess.visibility=View.GONE
            dateTime.text= getLocalizeTime(signal.dateTime)

            // A thumbnail counts as present only when it is not null, not empty and not the
            // literal text "null".
            if (signal.thumbnail != "" && signal.thumbnail != "null" && signal.thumbnail != null) {
                Glide.with(context).load(signal.thumbnail).into(previewImage)
            }

            previewImage.setOnClickListener {
                if (signal.thumbnail != "" && signal.thumbnail != "null" && signal.thumbnail != null) {
                    val intent = Intent(context, FullImageViewActivity::class.java)
                    // previewImage is shared with the started activity under the transition name
                    // in R.string.tranName, and the URL goes along as the IMAGE_URL extra.
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity,
                            previewImage,
                            context.resources.getString(R.string.tranName)
                        )
                    intent.putExtra("IMAGE_URL", signal.thumbnail)
                    context.startActivity(intent, options.toBundle())
                }
            }


            // The download button shows for any present file URL; the preview block shows only
            // when urlHasImage returns true, and a false or null result hides it.
            if (signal.fileUrl != "" && signal.fileUrl != "null" && signal.fileUrl != null)
            {
                btnDownload.visibility=View.VISIBLE
                if (urlHasImage(signal.fileUrl) == true)
                {
                    llPreView.visibility = View.VISIBLE
                }
                else
                {
                    llPreView.visibility = View.GONE
                }
            }
            else
            {
                btnDownload.visibility=View.GONE
                llPreView.visibility = View.GONE
            }

            btnDownload.setOnClickListener {
                // Without permissions the click only asks for them with request code 100; it does
                // not start the download.
                if (ForexAmgApp.allPermissionsGranted(activity)) {
                    downloadFile(signal.fileUrl,signal.fileName)
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        ForexAmgApp.REQUIRED_PERMISSIONS,
                        100
                    )
                }

            }
        }
    }


    /**
     * Turns a header's dateTime into a month-and-day label.
     */
    private inner class DateViewHolder(view: View):RecyclerView.ViewHolder(view){
        var dateTime: TextView =view.findViewById(R.id.text_date)

        fun bind(position: Int){

            val signal=data[position]
            // Input must fit "yyyy-MM-dd hh:mm" or parse throws ParseException; only the date
            // reaches "MMMM dd", which gives the full month name in the default locale and a
            // two-digit day, so day 5 shows as 05.
            val insDate=SimpleDateFormat("yyyy-MM-dd hh:mm").parse(signal.dateTime)
            val outDate=SimpleDateFormat("MMMM dd")
            dateTime.text= outDate.format(insDate)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The id itself is the view type, so "0" gives VIEW_TYPE_DATE and any other numeric id
        // gives a signal row. An id that is not numeric throws NumberFormatException here.
        return data[position].id.toInt()
    }






    /**
     * Hands the URL and file name to DownloadTask together with "ForexAMG"; the listener logs the
     * result under the DOWNLOADS tag and shows a completed or failed toast.
     */
    fun downloadFile(path:String,fileName:String)
    {

        DownloadTask(context,path,fileName,"ForexAMG",object: DownloadListener {
            override fun onSuccess(path: String) {
                Logger().printLog("DOWNLOADS", "File is downloaded successfully at $path")
                ToastMessage().makeToast(context,context.getString(R.string.download_completed))
            }

            override fun onFailure(error: String) {
                Logger().printLog("DOWNLOADS",error)
                ToastMessage().makeToast(context,context.getString(R.string.download_failed))
            }
        }).execute()

    }



    // Status 20 adds a signal, 21 replaces it, 22 removes it
    fun changeSignal(data:String){
        // Parses the event and builds a ModelSignals, then applies it only for a VVIP title, or
        // for a VIP title when IsVVIPSignal is "0"; any other title drops the event.
        val json = JSONObject(data)
        val ev = json.getJSONObject("emitData")
        val id = ev.getString("ID")
        val dateTime = ev.getString("SignalDateTime")
        val thumbnail = ev.getString("Thumbnail")
        val massage = ev.getString("Message")
        val fileUrl = ev.getString("FileUrl")
        val fileName = ev.getString("FileName")
        val isActive = ev.getString("IsActive")
        val status = ev.getString("status")
        // WebTime and WebDate are read and discarded, but getString still throws JSONException if
        // either key is missing, like every other key read here.
        ev.getString("WebTime")
        ev.getString("WebDate")
        val isVvipSignal = ev.getString("IsVVIPSignal")
        val signal = ModelSignals(id,dateTime,thumbnail,massage,fileUrl,fileName,isActive)
        Logger().printLog("SOCKET",signal.toString())
        val subTitle= preferenceHelper.getSubTitle()
        if (subTitle == "VVIP")
        {
            // status.toInt() throws for a non-numeric status; a code matching none of the three
            // branches changes nothing.
            when(status.toInt()){
                ApiConstants.CODE.ADD_SIGNAL ->{
                    // The thread only posts the block to the UI thread, so the list change and
                    // notifyDataSetChanged run on the main thread.
                    Thread {
                        (context as Activity).runOnUiThread {
                            // The day part is everything before the first space; a dateTime with
                            // no space makes indexOf return -1 and substring throw.
                            val strSignalTime = dateTime.substring(0,dateTime.indexOf(" "))
                            // An empty list has no day, so the signal takes the new-day path.
                            val strSignalTimeOld = this.data.getOrNull(0)?.dateTime?.let { it.substring(0,it.indexOf(" ")) }
                            // When the top row's day differs from the new one, the list becomes
                            // [new signal, new header, old rows...], which keeps the header after
                            // its day's signals.
                            if (strSignalTime != strSignalTimeOld)
                            {
                                // The header copies the signal's full dateTime, which
                                // DateViewHolder later parses.
                                this.data.add(0,ModelSignals("0",dateTime,"","","","",""))
                                this.data.add(0,signal)
                                notifyDataSetChanged()
                            }
                            else
                            {
                                this.data.add(0,signal)
                                notifyDataSetChanged()
                            }
                            Logger().printLog("FILENAME",fileName)
                        }
                    }.start()
                }
                ApiConstants.CODE.EDIT_SIGNAL ->{

                    // Matches by numeric id, so "07" and "7" count as equal; the index i found
                    // here is used later, when the UI thread runs the block.
                    for (i in 0 until this.data.size)
                    {
                        if (this.data[i].id.toInt() == id.toInt())
                        {
                            Thread {
                                (context as Activity).runOnUiThread {
                                    // Removing and then inserting at i replaces the row while
                                    // keeping its place.
                                    this.data.removeAt(i)
                                    this.data.add(i,signal)
                                    notifyDataSetChanged()
                                }
                            }.start()
                            break
                        }
                    }



                }
                ApiConstants.CODE.DELETE_SIGNAL -> {
                    for (i in 0 until this.data.size)
                    {
                        if (this.data[i].id.toInt() == id.toInt())
                        {
                            Thread {
                                (context as Activity).runOnUiThread {
                                    // A signal is the last of its day when a header follows it
                                    // and, unless it is first in the list, a header also comes
                                    // before it; in that case its own header is removed too.
                                    if (i!=0)
                                    {

                                        // Example: in [A, H1, B, H2], deleting B at index 2 finds
                                        // H2 at 3 and H1 at 1, so both indices are removed and [A,
                                        // H1] remains.
                                        if (this.data.getOrNull(i+1)?.id == "0" && this.data[i-1].id == "0")
                                        {
                                            // Index i+1 is removed first so that index i still
                                            // points at the signal.
                                            this.data.removeAt(i+1)
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }
                                        else
                                        {
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }


                                    }
                                    else
                                    {
                                        // At the top there is no row before, so a following header
                                        // alone means the signal was the only one of its day.
                                        if (this.data.getOrNull(i+1)?.id == "0")
                                        {
                                            this.data.removeAt(i+1)
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }
                                        else
                                        {
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                            }.start()
                            break
                        }
                    }
                }
            }
        }
        else if (subTitle == "VIP" && isVvipSignal == "0")
        {
            // Same handling as the VVIP branch, reached only for signals flagged as non-VVIP.
            when(status.toInt()){
                ApiConstants.CODE.ADD_SIGNAL ->{
                    Thread {
                        (context as Activity).runOnUiThread {
                            val strSignalTime = dateTime.substring(0,dateTime.indexOf(" "))
                            // An empty list yields null here, which differs from any day and so
                            // adds a header.
                            val strSignalTimeOld = this.data.getOrNull(0)?.dateTime?.let { it.substring(0,it.indexOf(" ")) }
                            if (strSignalTime != strSignalTimeOld)
                            {
                                this.data.add(0,ModelSignals("0",dateTime,"","","","",""))
                                this.data.add(0,signal)
                                notifyDataSetChanged()
                            }
                            else
                            {
                                this.data.add(0,signal)
                                notifyDataSetChanged()
                            }
                            Logger().printLog("FILENAME",fileName)
                        }
                    }.start()
                }
                ApiConstants.CODE.EDIT_SIGNAL ->{

                    // Stops at the first matching id, so any later row with the same id is left as
                    // it is.
                    for (i in 0 until this.data.size)
                    {
                        if (this.data[i].id.toInt() == id.toInt())
                        {
                            Thread {
                                (context as Activity).runOnUiThread {
                                    this.data.removeAt(i)
                                    this.data.add(i,signal)
                                    notifyDataSetChanged()
                                }
                            }.start()
                            break
                        }
                    }



                }
                ApiConstants.CODE.DELETE_SIGNAL -> {
                    for (i in 0 until this.data.size)
                    {
                        if (this.data[i].id.toInt() == id.toInt())
                        {
                            Thread {
                                (context as Activity).runOnUiThread {
                                    if (i!=0)
                                    {

                                        // getOrNull guards i+1 because the signal may be the last
                                        // row, while i-1 exists because i is not 0.
                                        if (this.data.getOrNull(i+1)?.id == "0" && this.data[i-1].id == "0")
                                        {
                                            this.data.removeAt(i+1)
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }
                                        else
                                        {
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }


                                    }
                                    else
                                    {
                                        if (this.data.getOrNull(i+1)?.id == "0")
                                        {
                                            this.data.removeAt(i+1)
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }
                                        else
                                        {
                                            this.data.removeAt(i)
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                            }.start()
                            // The break ends the search as soon as the removal is queued, before
                            // the UI thread carries it out.
                            break
                        }
                    }
                }
            }
        }
    }

}
