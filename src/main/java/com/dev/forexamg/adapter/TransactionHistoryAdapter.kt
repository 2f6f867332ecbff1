/*
 * Shows transaction history entries in a RecyclerView, with each row giving a title, a localized
 * date and time, an amount with a dollar prefix and a type icon loaded through Glide. The list
 * starts empty and setData1 replaces it wholesale. setData1 calls no notify method, so the caller
 * has to refresh the RecyclerView after using it.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.model.ModelHistory
import com.dev.forexamg.utils.getLocalizeTime_full

import java.util.ArrayList

class TransactionHistoryAdapter(
    var context: Context
) : RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder>() {


    var data: ArrayList<ModelHistory> = ArrayList()

    /**
     * Stores a reference to the caller's list rather than a copy, so later edits to that list
     * appear on the next bind. trimToSize also shrinks that list's backing capacity.
     */
    fun setData1(data: ArrayList<ModelHistory>) {
        this.data = data
        Logger().printLog("data_Hsistory", data.trimToSize().toString())
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.layout_transaction_history, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        data[position].run {
            viewHolder.title.text = this.title
            viewHolder.dateTime.text = getLocalizeTime_full(this.dataTime)
            // Concatenates without formatting, so an amount of "25.5" shows as "$25.5".
            viewHolder.amount.text = "$" + this.amount
            // Only flag "3" gets the subscribed icon. Every other value, including null or empty,
            // falls back to the withdrawal-request icon.
            if (this.flag == "3") {
                Glide.with(context)
                    .load(R.drawable.subscribed)
                    .into(viewHolder.imageType)
            }
            else {
                Glide.with(context)
                    .load(R.drawable.withdrawal_request)
                    .into(viewHolder.imageType)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imageType: ImageView = view.findViewById(R.id.img_type)
        var title: TextView = view.findViewById(R.id.text_title)
        var dateTime: TextView = view.findViewById(R.id.text_date_time)
        var amount: TextView = view.findViewById(R.id.text_amount)
    }
}
