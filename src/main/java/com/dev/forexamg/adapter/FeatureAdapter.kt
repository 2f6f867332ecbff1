/*
 * Renders a feature list in which each row shows either a check or a cross icon, followed by the
 * feature title in bold and then the feature name. setData1 swaps in the caller's list, trims its
 * spare capacity and logs its size, but does not notify, so the caller refreshes the adapter
 * afterwards.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.model.FeaturesList
import java.util.ArrayList

class FeatureAdapter(var context: Context) : RecyclerView.Adapter<FeatureAdapter.ViewHolder>() {

    var data: ArrayList<FeaturesList> = ArrayList()

    fun setData1(data: ArrayList<FeaturesList>) {
        this.data = data
        val logger = Logger()
        // Because the list is held by reference, this trims the caller's own list; only spare
        // capacity is released and the contents stay the same.
        data.trimToSize()
        logger.printLog("DATA_SIZE", data.size.toString())
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imgClose: ImageView
        var imgCheck: ImageView
        var txtFeature: TextView

        init {
            imgClose = view.findViewById(R.id.img_close)
            imgCheck = view.findViewById(R.id.img_check)
            txtFeature = view.findViewById(R.id.text_feature)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_feature, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val featureList = data[position]
        // A value of 0 shows the cross and 1 shows the check. Any other value leaves both icons in
        // whatever state the recycled view or the layout already had.
        if (featureList.isAvailable == 0) {
            viewHolder.imgCheck.visibility = View.GONE
            viewHolder.imgClose.visibility = View.VISIBLE
        } else if (featureList.isAvailable == 1) {
            viewHolder.imgCheck.visibility = View.VISIBLE
            viewHolder.imgClose.visibility = View.GONE
        }
        // For title "Videos" and name "Unlimited" this builds "<b>Videos: </b> Unlimited", which
        // renders as a bold "Videos:" followed by plain text. The fields are inserted as-is, so
        // any markup inside them is interpreted as well.
        val content = "<b>"+featureList.featureTitle + ": </b> "+ featureList.featureName
        viewHolder.txtFeature.text = Html.fromHtml(content)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
