/*
 * Shows module filter entries as tappable names in a list and highlights the entry whose modelNo
 * matches the fragment's selectedModule. The selection lives on the fragment, not in the adapter.
 * onBindViewHolder reads it, and writes it only while it is -1. Taps go to the listener, which
 * decides what to select. After the selection changes, the list must be rebound for the orange
 * highlight to move.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dev.forexamg.R
import com.dev.forexamg.frgment.AmgTvFragment
import com.dev.forexamg.model.ModuleFitterModel

class ModuleFiltterAdapter(
    val moduleFitterModelFiltter: ArrayList<ModuleFitterModel>,
    val onFilterModuleClickListner: OnFilterModuleClickListner,
    val context: Context,
    val fragment: AmgTvFragment
) : RecyclerView.Adapter<ModuleFiltterAdapter.FilterViewHolder>() {

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvModuleName: TextView = itemView.findViewById(R.id.tvModuleName)
        val moduleFitterItemRoot: LinearLayout = itemView.findViewById(R.id.moduleFitterItemRoot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.module_filtter_item, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.tvModuleName.text = moduleFitterModelFiltter[position].moduleName
        holder.moduleFitterItemRoot.setOnClickListener {
            // The position here is the one captured when the row was bound, so the listener
            // receives that row's model.
            onFilterModuleClickListner.onModuleFitterClick(moduleFitterModelFiltter[position])
        }
        // A value of -1 means nothing is selected yet. The first row bound then claims the
        // selection. For example, if that row's modelNo converts to 3, selectedModule becomes 3
        // and the next check colors it orange.
        if (fragment.selectedModule == -1)
            fragment.selectedModule = moduleFitterModelFiltter[position].modelNo.toInt()
        // Both branches set a color because recycled holders keep the color of the row they showed
        // before. Only rows whose converted modelNo equals selectedModule are orange.
        if (moduleFitterModelFiltter[position].modelNo.toInt() != fragment.selectedModule)
            holder.tvModuleName.setTextColor(ContextCompat.getColor(context, R.color.white))
        else
            holder.tvModuleName.setTextColor(ContextCompat.getColor(context, R.color.orange))
    }

    override fun getItemCount(): Int {
        return moduleFitterModelFiltter.size
    }

    interface OnFilterModuleClickListner {

        fun onModuleFitterClick(selectedModule: ModuleFitterModel)

    }

}
