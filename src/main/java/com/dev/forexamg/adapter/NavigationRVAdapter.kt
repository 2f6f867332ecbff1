/*
 * Renders navigation drawer entries as text rows. The row at currentPos is orange and the others
 * are white. The "Book Mentor Session" entry is grayed whenever the stored subTitle is "VIP". The
 * context is only captured when the first holder is created. Both coloring and the preference
 * lookup depend on it, so no binding can happen before onCreateViewHolder runs.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.R
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper

class NavigationRVAdapter(private var items:ArrayList<String>, private var currentPos : Int): RecyclerView.Adapter<NavigationRVAdapter.NavigationItemViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. Reading it earlier throws an uninitialized-property
     * exception.
     */
    private lateinit var context: Context

    /**
     * Created on first access from the captured context's application context, then reused for
     * every bind.
     */
    private val preferenceHelper: IPreferenceHelper by lazy {
        AppPreference(context.applicationContext)
    }

    class NavigationItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        var item_name: TextView = itemView.findViewById(R.id.text_drawer_item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationItemViewHolder {
        context = parent.context
        return NavigationItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_navigation_drawer_item,parent,false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NavigationItemViewHolder, position: Int) {

        // The current row is orange unless it is the mentor entry for a VIP subscriber, which gets
        // gray.
        if(position == currentPos){
            if(items[position] == "Book Mentor Session" && preferenceHelper.subTitle == "VIP")
                holder.item_name.setTextColor(ContextCompat.getColor(context, R.color.gray))
            else
                holder.item_name.setTextColor(ContextCompat.getColor(context, R.color.orange))
        }else{
            holder.item_name.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        // This runs after the block above, so for a VIP subscriber the mentor entry always ends
        // with gray1, whether or not it is the current row.
        if(items[position] == "Book Mentor Session" && preferenceHelper.subTitle=="VIP") {
            holder.item_name.setTextColor(ContextCompat.getColor(context, R.color.gray1))
        }
        holder.item_name.text = items[position]
    }

}
