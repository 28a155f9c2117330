package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import com.zenlano.android.pc2_ui.databinding.FpbEditorBottomBinding

/**
 * The foot of the frequency editor: the button that adds a frequency, one row.
 */
internal class FrequencyStringBottomAdapter(private val model: FrequencyStringViewModel) :
    FrequencyStringViewModelAdapter<FpbEditorBottomBinding>(
        inflater = FpbEditorBottomInflater,
        getCount = FrequencyStringBottomAdapterInitialCount
    ) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder.binding.viewmodel === model) holder.binding.invalidateAll()
        else holder.binding.viewmodel = model
    }
}
