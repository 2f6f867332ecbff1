/*
 * Displays e-books in a RecyclerView, with each row showing a Glide-loaded thumbnail and a title.
 * Rows flagged for VVIP are grayed out unless the stored subscription title equals "VVIP". Tapping
 * a row opens PdfViewerActivity with the book's title and file URL as extras, or, for a locked
 * VVIP book, shows the update dialog on the fragment's activity. setData1 replaces the list
 * without notifying, so the caller must refresh the adapter afterwards.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dev.forexamg.R
import com.dev.forexamg.activity.PdfViewerActivity
import com.dev.forexamg.dailogs.Dialogs
import com.dev.forexamg.frgment.EBookFragment
import com.dev.forexamg.model.ModelEBook
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.makeramen.roundedimageview.RoundedImageView
import java.util.ArrayList

class EBookAdapter(var context: Context, var fragment: EBookFragment) :
    RecyclerView.Adapter<EBookAdapter.EBookViewHolder>() {

    /**
     * Created from the application context on first use. The subscription title is read again on
     * every bind and every tap, so a subscription change takes effect on the next bind or click
     * without rebuilding the adapter.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(context.applicationContext) }

    var data: ArrayList<ModelEBook> = ArrayList()

    /**
     * Keeps the caller's list by reference and issues no notify call, so later edits by the caller
     * change what is shown once a refresh happens.
     */
    fun setData1(data: ArrayList<ModelEBook>) {
        this.data = data
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EBookViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_ebook,
            parent, false)
        return EBookViewHolder(view)
    }

    override fun onBindViewHolder(holder: EBookViewHolder, position: Int) {
        val eBook = data[position]
        Glide.with(context).load(eBook.thumbUrl).into(holder.imgEBook)

        // VVIP-only books are greyed out for users without a VVIP subscription; a recycled view
        // first gets the normal color back.
        holder.txtName.setTextColor(ContextCompat.getColor(context, R.color.white))
        // The flag is compared as the string "1", so any other value is treated as a free book.
        if (eBook.isForVVIP == "1") {
            if (preferenceHelper.getSubTitle()!="VVIP")
                holder.txtName.setTextColor(ContextCompat.getColor(context, R.color.gray1))
        }
        holder.txtName.text = eBook.title

        // The subscription is checked again at tap time instead of relying on the color set at
        // bind. A row bound while locked therefore opens normally once the title becomes "VVIP".
        // Both opening branches build the same intent.
        holder.llEBook.setOnClickListener {
            if (eBook.isForVVIP == "1") {
                if (preferenceHelper.getSubTitle()!="VVIP"){
                    Dialogs().showUpdateDialog(fragment.requireActivity())
                }else{
                    val intent = Intent(context, PdfViewerActivity::class.java)
                    intent.putExtra("title", eBook.title)
                    intent.putExtra("pdfUrl", eBook.fileUrl)
                    context.startActivity(intent)
                }
            }else{
                val intent = Intent(context, PdfViewerActivity::class.java)
                intent.putExtra("title", eBook.title)
                intent.putExtra("pdfUrl", eBook.fileUrl)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up the three row views once per inflated layout, so rebinding a recycled row needs no
     * further lookups.
     */
    class EBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imgEBook: RoundedImageView

        val txtName: TextView
        val llEBook: LinearLayout

        init {

            imgEBook = itemView.findViewById(R.id.img_ebook_pic)

            txtName = itemView.findViewById(R.id.text_name)

            llEBook = itemView.findViewById(R.id.llEBook)
        }
    }
}
