/*
 * Shows vital sign history entries in a RecyclerView, inflating history_item_layout for each row
 * and passing the entry to that layout's model variable. setItems replaces the whole list and
 * redraws every row.
 */
package com.zenlano.android.pc2_ui.ui.adapters.vitalsigns

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.BR
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.model.VitalSignHistoryModel

class VitalSignHistoryAdapter : RecyclerView.Adapter<VitalSignHistoryAdapter.HistoryViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder. It is public and mutable, so changes
     * made outside setItems do not appear until the adapter is notified.
     */
    val historyItems: MutableList<VitalSignHistoryModel> = mutableListOf()

    inner class HistoryViewHolder(internal val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.history_item_layout,
            parent, false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val model = historyItems[position]
        holder.binding.setVariable(BR.model, model)
    }

    override fun getItemCount(): Int {
        return historyItems.size
    }

    fun setItems(items: List<VitalSignHistoryModel>) {
        if (historyItems.isNotEmpty()) {
            historyItems.clear()
        }
        historyItems.addAll(items)
        // Signals a full data change, so every visible row is rebound and no item animations run.
        notifyDataSetChanged()
    }

}
