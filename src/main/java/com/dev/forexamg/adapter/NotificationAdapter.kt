package com.dev.forexamg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.R
import com.dev.forexamg.model.ModelNotification
import com.dev.forexamg.utils.getLocalizeTime

/**
 * Lists notifications, showing each body and its date passed through getLocalizeTime. A tap on a
 * row's root layout hands that notification to the listener. The list is swapped in through
 * setData1.
 */
class NotificationAdapter(var context: Context, val notificatonlistner: NotificationEventListnerAdapter): RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    var data = ArrayList<ModelNotification>()

    /**
     * Stores the caller's list by reference without copying it, and does not notify the adapter.
     * The caller has to trigger a refresh, and later changes to that list appear on the next bind.
     */
    fun setData1(data: ArrayList<ModelNotification>){
        this.data=data
    }

    interface NotificationEventListnerAdapter{
        fun onNotificationClick(notification: ModelNotification)
    }

    class ViewHolder(view: View):RecyclerView.ViewHolder(view){

        var description: TextView = view.findViewById(R.id.text_notification)
        var date: TextView = view.findViewById(R.id.text_date)

        var llNotificationRoot: LinearLayout = view.findViewById(R.id.llNotificationRoot)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_notification, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val notification = data[position]

        viewHolder.description.text = notification.body

        viewHolder.date.text = getLocalizeTime(notification.date)

        // The lambda captures the notification object itself rather than the position, so a tap
        // reports the item that was bound here.
        viewHolder.llNotificationRoot.setOnClickListener {
            notificatonlistner.onNotificationClick(notification)
        }

    }

    /**
     * Follows whatever list setData1 last stored. Before setData1 is called it is 0.
     */
    override fun getItemCount(): Int {
        return data.size
    }

}
