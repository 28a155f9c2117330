package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import com.zenlano.android.pc2_ui.databinding.FpbEditorTopBinding

/**
 * The top of the frequency editor: episode dates, discipline and service code, one row.
 */
internal class FrequencyStringServiceCodeAdapter(private val model: FrequencyStringViewModel) :
    FrequencyStringViewModelAdapter<FpbEditorTopBinding>(
        inflater = FpbEditorTopBinding::inflate,
        getCount = { 1 }
    ) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The same model is already bound, so only its bindings are refreshed.
        if (holder.binding.viewmodel === model) holder.binding.invalidateAll()
        else holder.binding.viewmodel = model
    }
}
