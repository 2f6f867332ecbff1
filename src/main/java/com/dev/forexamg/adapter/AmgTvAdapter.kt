/*
 * Lists video clips and opens the player on a tapped one. Binding shows a check mark on viewed
 * clips and greys clips that are locked for anyone whose stored subscription title is not "VVIP".
 * On a click, VVIP users get the whole list, other users tapping a locked clip get an upgrade
 * dialog, and other users get a list of only the free clips. The list and start index go to the
 * player in a Bundle under the BUNDLE extra.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.activity.AMGTV_VideoPlayerActivity
import com.dev.forexamg.dailogs.Dialogs
import com.dev.forexamg.frgment.AmgTvFragment
import com.dev.forexamg.model.ModelAmgTv
import com.dev.forexamg.model.VIDEO_VIEWED
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper

class AmgTvAdapter(var context: Context,var fragment:AmgTvFragment) : RecyclerView.Adapter<AmgTvAdapter.ViewHolder>(){
    /**
     * Read by position in onBindViewHolder and handed whole to the player for VVIP users.
     */
    var data= ArrayList<ModelAmgTv>()
    /**
     * Built on first access from the application context, then reused for every bind and click.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(context.applicationContext) }
    fun setData1(data: ArrayList<ModelAmgTv>){
        this.data=data
        val logger=Logger()
        // Trims the capacity of the very list object the caller passed in, since the field holds
        // that reference, not a copy.
        data.trimToSize()
        logger.printLog("DATA_SIZE",data.size.toString())

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_amg_tv_item,viewGroup,false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val amgtvClip=data[position]
        if (amgtvClip.isviewed == VIDEO_VIEWED)
            viewHolder.btn_play_status.setImageResource(R.drawable.checkmark)
        else
            viewHolder.btn_play_status.setImageResource(R.drawable.play_circle_sharp)

        viewHolder.cardAmgTvRoot.setOnClickListener{

            //start viewing
            if (preferenceHelper.subTitle=="VVIP"){
                val bundle=Bundle()
                // For VVIP users the adapter position is also the clip's index in the full list,
                // so the player starts at the tapped clip.
                bundle.putInt("playIndex",position)
                bundle.putSerializable("PLAY_LIST",data)
                val intent= Intent(context, AMGTV_VideoPlayerActivity::class.java)
                intent.putExtra("BUNDLE",bundle)
                context.startActivity(intent)
            } else if( amgtvClip.isForVVIP=="1" && preferenceHelper.subTitle!="VVIP"){
                Dialogs().showUpdateDialog(fragment.requireActivity())
            }else{
                // Non-VVIP users only get the free clips in the play list
                val list=ArrayList<ModelAmgTv>()
                val bundle=Bundle()
                // Example: clips A(free), B(locked), C(free); tapping C builds [A, C] and stores
                // playIndex 1. A clip flagged neither "0" nor "1" is left out of the list, so no
                // playIndex is stored for it.
                data.forEach{ videotem->
                    if (videotem.isForVVIP=="0"){
                        list.add(videotem)
                        if (videotem.id==amgtvClip.id)
                            bundle.putInt("playIndex",list.size-1)
                    }
                }
                bundle.putSerializable("PLAY_LIST",list)
                val intent= Intent(context, AMGTV_VideoPlayerActivity::class.java)
                intent.putExtra("BUNDLE",bundle)
                context.startActivity(intent)
            }
        }

        // Locked clips are greyed; every other clip gets the normal color back, since a recycled
        // view may have shown a locked one.
        if(amgtvClip.isForVVIP=="1"&&preferenceHelper.subTitle!="VVIP"){
            viewHolder.description.setTextColor(ContextCompat.getColor(context,R.color.gray1))
        }else{
            viewHolder.description.setTextColor(ContextCompat.getColor(context,R.color.white))
        }

        viewHolder.description.text=amgtvClip.fileName
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up the description text, the clickable root row and the status icon once for each
     * inflated view.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        var description: TextView=view.findViewById(R.id.text_description)
        var cardAmgTvRoot: LinearLayout=view.findViewById(R.id.cardAmgTvRoot)
        var btn_play_status: ImageView=view.findViewById(R.id.btn_play_status)

    }
}
