/*
 * Lists bookable people as cards with a photo, name, years of experience and description. Tapping
 * a card's button opens its booking address in another app. setData1 replaces the list and stores
 * the fragment. The click handler only sends the VIEW intent for addresses that look like web
 * links.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dev.forexamg.R
import com.dev.forexamg.model.ModelBook
import com.makeramen.roundedimageview.RoundedImageView

class BookSessionAdapter(var context: Context):RecyclerView.Adapter<BookSessionAdapter.BookSessionAdapterViewHolder>(){
    var data:ArrayList<ModelBook> = ArrayList()
    /**
     * Set only by setData1; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment:Fragment
    fun setData1(data:ArrayList<ModelBook>,fragment:Fragment){
        this.data=data
        this.fragment=fragment
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookSessionAdapterViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.book_session_item_layout,parent,false)
        return BookSessionAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookSessionAdapterViewHolder, position: Int) {
        val modelBook=data[position]
        // Glide loads the photo from profileUrl asynchronously into the rounded image view.
        Glide.with(context).load(modelBook.profileUrl).into(holder.profileImage)
        holder.name.text=modelBook.name
        // For an experience of "5" this reads "+5 year of Experience".
        holder.expirience.text="+"+modelBook.experience+" year of Experience"

        holder.description.text=modelBook.description

        holder.btnBook.setOnClickListener {
            // An address without one of these three prefixes makes the button do nothing.
            if(modelBook.bookingUrl.startsWith("https://") ||modelBook.bookingUrl.startsWith("http://") || modelBook.bookingUrl.startsWith("www.")){
                // A bare "www." address has no scheme and no activity would handle it
                val url=if (modelBook.bookingUrl.startsWith("www.")) "http://"+modelBook.bookingUrl else modelBook.bookingUrl
                // ACTION_VIEW lets the system choose an app for the link; startActivity throws
                // ActivityNotFoundException if no app can handle the URI.
                val intent=Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up the card's image, its three texts and its button once for each inflated view.
     */
    class BookSessionAdapterViewHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
        var profileImage:RoundedImageView=itemView.findViewById(R.id.img_book_pic)
        var name:TextView=itemView.findViewById(R.id.text_name)
        var expirience:TextView=itemView.findViewById(R.id.text_expirince)
        var description:TextView=itemView.findViewById(R.id.text_description)
        var btnBook:Button=itemView.findViewById(R.id.btn_book)
    }
}
