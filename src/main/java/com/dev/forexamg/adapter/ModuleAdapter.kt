/*
 * Lists course modules, each with a name, a "viewed/total" completion label and a nested
 * RecyclerView of its AMG TV videos. Each bind attaches a fresh AmgTvAdapter with an empty list,
 * so every module starts collapsed with the arrow at 90 degrees. Tapping the module row uses the
 * nested adapter's item count as the open/closed state: a non-empty list is replaced by an empty
 * one, an empty list is filled from the module's amgTv list, and the arrow turns to 270 degrees or
 * back to 90. setData1 trims and logs the list but leaves the refresh to the caller.
 */
package com.dev.forexamg.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.frgment.AmgTvFragment
import com.dev.forexamg.model.ModelAmgTv
import com.dev.forexamg.model.ModelModule
import com.dev.forexamg.model.VIDEO_VIEWED
import java.util.ArrayList

class ModuleAdapter(var context: Context, var fragment: AmgTvFragment) :
    RecyclerView.Adapter<ModuleAdapter.ViewHolder>() {

    var data: ArrayList<ModelModule> = ArrayList()

    fun setData1(data: ArrayList<ModelModule>) {
        this.data = data
        val logger = Logger()
        data.trimToSize()
        logger.printLog("DATA_SIZE", data.size.toString())
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var btnExpand: ImageView
        var moduleName: TextView
        var recyclerView: RecyclerView
        var llModule: LinearLayout
        var tvCompletedVideoNum: TextView

        init {
            btnExpand = view.findViewById(R.id.img_expand)
            moduleName = view.findViewById(R.id.text_module_name)
            recyclerView = view.findViewById(R.id.recycler_amg_tv)
            llModule = view.findViewById(R.id.ll_module)
            tvCompletedVideoNum = view.findViewById(R.id.tvCompletedVideoNum)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_module, viewGroup, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val modelModule = data[position]


        // The count is computed only at bind time, so expanding or collapsing the module does not
        // update it.
        viewHolder.tvCompletedVideoNum.text = getCompletedVideoText(modelModule.amgTv)

        viewHolder.moduleName.text = modelModule.moduleName
        // A new nested adapter per bind discards any expansion state, so a module scrolled off
        // screen and back appears collapsed again.
        val amgTvAdapter = AmgTvAdapter(context, fragment)
        val linearLayoutManager = LinearLayoutManager(context)
        viewHolder.recyclerView.adapter = amgTvAdapter
        viewHolder.recyclerView.layoutManager = linearLayoutManager
        viewHolder.btnExpand.rotation = 90.0f
        viewHolder.llModule.setOnClickListener {
            // A fresh list is built on each click, so the nested adapter never holds the module's
            // own amgTv list, and collapsing cannot empty the module's data.
            val amgTvList = ArrayList<ModelAmgTv>()
            // The adapter read here is the one attached in this bind, the same object as
            // amgTvAdapter; an item count of zero means the module is collapsed.
            if ((viewHolder.recyclerView.adapter as AmgTvAdapter).itemCount != 0) {
                viewHolder.btnExpand.rotation = 90.0f
                // Collapse the list
                amgTvList.clear()
                amgTvAdapter.setData1(amgTvList)
                amgTvAdapter.notifyDataSetChanged()

                Logger().printLog("TTTTTT", "colspan")
            } else {
                viewHolder.btnExpand.rotation = 270.0f
                // Expand the list
                amgTvList.clear()
                amgTvList.addAll(modelModule.amgTv)
                amgTvAdapter.setData1(amgTvList)
                amgTvAdapter.notifyDataSetChanged()

                Logger().printLog("TTTTTT", "expand")
            }

            // Logs 0 after a collapse and the module's video count after an expand.
            Logger().printLog("TTTTTT", (viewHolder.recyclerView.adapter as AmgTvAdapter).itemCount.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getCompletedVideoText(amgTvList: ArrayList<ModelAmgTv>?): String {
        var count = 0
        var total = 0
        amgTvList?.run {
            total = size
            // The half-open range covers indices 0 to size - 1, so an empty list skips the loop
            // and gives a count of 0.
            for (i in 0..<size) {
                if (this[i].isviewed == VIDEO_VIEWED) {
                    count ++
                }
            }
        }
        return "$count/$total ${context.getString(R.string.lblCompleted)}"
    }

    /**
     * Only delegates to the default, so every row shares a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
