/*
 * Shows a list of resource files in a RecyclerView, with each row giving the file name, an icon
 * chosen from the file's extension and a download button. Taps are passed to the caller's
 * ResourceeventListner. A row tap on a zip or rar file calls onFileDownload, and a row tap on any
 * other file calls onShowResource. The download button calls onFileDownload for every file. The
 * caller owns resourcesList, and rows read from it by position.
 */
package com.dev.forexamg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.R
import com.dev.forexamg.model.ModelResourcecenter

import java.util.ArrayList

class ResourcesAdapter(var resourcesList: ArrayList<ModelResourcecenter>, val mResourceeventListner: ResourceeventListner) :
    RecyclerView.Adapter<ResourcesAdapter.ResourcesAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourcesAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.resources_item_layout, parent, false)
        return ResourcesAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ResourcesAdapterViewHolder, position: Int) {
        holder.tvResourceFileName.text = resourcesList[position].fileName
        // Any exception from setting the icon is swallowed, so the row still shows its name. An
        // unrecognised extension passes resource id 0 here.
        try {
            holder.imgTypeIcon.setImageResource(getRespectiveResourceId(resourcesList[position].fileUrl))
        } catch (e: Exception) {
        }
        // The lambda captures position and reads resourcesList[position] only when tapped, so it
        // acts on whatever item sits at that index at click time.
        holder.rlResourceRoot.setOnClickListener {
            if (canFileOpenable(resourcesList[position].fileUrl)) {
                mResourceeventListner.onShowResource(resourcesList[position])
            } else {
                mResourceeventListner.onFileDownload(resourcesList[position])
            }
        }
        holder.imgDownload.setOnClickListener {
            mResourceeventListner.onFileDownload(resourcesList[position])
        }
    }

    override fun getItemCount(): Int = resourcesList.size

    class ResourcesAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvResourceFileName: TextView = itemView.findViewById(R.id.tvResourceFileName)

        val imgTypeIcon: ImageView = itemView.findViewById(R.id.imgTypeIcon)

        val imgDownload: ImageView = itemView.findViewById(R.id.imgDownload)

        val rlResourceRoot: RelativeLayout = itemView.findViewById(R.id.rlResourceRoot)
    }

    interface ResourceeventListner {

        fun onShowResource(mModelResourcecenter: ModelResourcecenter)

        fun onFileDownload(mModelResourcecenter: ModelResourcecenter)

    }

    private fun canFileOpenable(fileUrl: String): Boolean {
        // Takes the text after the last dot, so "notes.final.ZIP" gives "ZIP". A name with no dot
        // gives an empty extension, which counts as openable. A URL whose only dot is in the host,
        // such as "host.com/file", gives "com/file", which is also openable.
        val extension = if (fileUrl.contains('.')) fileUrl.substring(fileUrl.lastIndexOf('.') + 1) else ""
        return !extension.equals("zip", true) && !extension.equals("rar", true)
    }

    /**
     * The comparison ignores case, so "a.XLSX", "a.xls" and "a.xlt" all map to the same
     * spreadsheet icon. "a.txt" matches nothing and returns 0.
     */
    private fun getRespectiveResourceId(fileUrl: String): Int {
        val extension = if (fileUrl.contains('.')) fileUrl.substring(fileUrl.lastIndexOf('.') + 1) else ""
        return if (extension.equals("pdf", true)) {
            R.drawable.file_icon_pdf
        } else if (extension.equals("xls", true) || extension.equals("XLSX", true)) {
            R.drawable.file_icon_msx
        } else if (extension.equals("xlt", true)) {
            R.drawable.file_icon_msx
        } else if (extension.equals("docx", true) || extension.equals("doc", true)) {
            R.drawable.file_icon_msword
        } else if (extension.equals("zip", true)) {
            R.drawable.file_icon_zip
        } else if (extension.equals("rar", true)) {
            R.drawable.file_icon_rar
        } else
            0
    }

}
