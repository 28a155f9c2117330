/*
 * Lists service-code frequencies in a RecyclerView, one row per entry showing its toString text,
 * and passes edit and delete taps to handlers as the row position. The binding adapter attaches a
 * list adapter built from a PlottingViewModel the first time and reuses it after that. On every
 * rebinding it redraws all rows.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenlano.android.pc2_ui.databinding.SmartPlottingFrequencyListItemBinding
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies

/**
 * An adapter for displaying a list of frequency strings with edit and delete buttons
 */
class FrequencyStringsListAdapter(private val visitFrequencies: List<ServiceCodeFrequencies>,
                                  private val deleteHandler: (index: Int) -> Unit,
                                  private val editHandler: (index: Int) -> Unit)

    : RecyclerView.Adapter<FrequencyStringsListAdapter.FrequencyStringViewHolder>() {

    inner class FrequencyStringViewHolder(val binding: SmartPlottingFrequencyListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(serviceCodeFrequency: ServiceCodeFrequencies) {
            binding.smartPlottingListItemFrequencyString.text = serviceCodeFrequency.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyStringViewHolder {
        val binding = SmartPlottingFrequencyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FrequencyStringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FrequencyStringViewHolder, position: Int) {
        holder.bind(visitFrequencies[position])

        // Set click actions for the buttons
        holder.binding.smartPlottingListItemDeleteButton.setOnClickListener { deleteHandler(position) }
        holder.binding.smartPlottingListItemEditButton.setOnClickListener { editHandler(position) }

    }

    override fun getItemCount() = visitFrequencies.size


}

@BindingAdapter(value = ["android:frequencyStrings", "itemLayout", "textViewId"], requireAll = false)
fun RecyclerView.bindAdapter(model: PlottingViewModel, itemLayout: Int?, textViewId: Int?) {
    // An adapter already attached is kept, so the list and handlers given on the first binding
    // stay in use. Later rebindings only redraw from that list.
    val adapter = this.adapter ?: FrequencyStringsListAdapter(
        model.frequencies,
        model::onDeleteFrequency,
        model::onEditFrequency
    )

    // Redraws all rows, since no per-item change is known here.
    adapter.notifyDataSetChanged()

    this.adapter = adapter
}
