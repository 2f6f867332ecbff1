/*
 * Shows referred users with full name, email, user id and a circular profile picture loaded
 * through Glide. Data arrives through setData1, which replaces the stored list reference without
 * notifying the adapter, so the caller must request a refresh. Each bind sets every view,
 * including the image, so recycled rows do not keep an earlier referral's content.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dev.forexamg.R
import com.dev.forexamg.model.ModelReferral

import de.hdodenhof.circleimageview.CircleImageView

class ReferralsAdapter(var context: Context):
    RecyclerView.Adapter<ReferralsAdapter.ViewHolder>() {

    var data = ArrayList<ModelReferral>()

    fun setData1(data: ArrayList<ModelReferral>){
        this.data=data
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){

        var name: TextView = view.findViewById(R.id.text_name)
        var email: TextView = view.findViewById(R.id.text_email)
        var memberId: TextView = view.findViewById(R.id.text_member_id)
        var profilePic: CircleImageView = view.findViewById(R.id.img_profile_pic)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_referrals_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val referral = data[position]

        // First and last name are joined with one space between them.
        viewHolder.name.text = "${referral.firstName} ${referral.lastName}"
        viewHolder.email.text = referral.email
        viewHolder.memberId.text = referral.userId

        // Three cases fall back to the placeholder: an empty URL, the literal text "null", and an
        // actual null. Kotlin's != comparisons accept a null safely, so the order of the checks
        // does not matter. Any other value is passed to Glide as a URL.
        if(referral.profilePicUrl != "" && referral.profilePicUrl != "null" && referral.profilePicUrl != null)
            Glide.with(context).load(referral.profilePicUrl).into(viewHolder.profilePic)
        else
            Glide.with(context).load(R.drawable.blank_profile_pic).into(viewHolder.profilePic)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
