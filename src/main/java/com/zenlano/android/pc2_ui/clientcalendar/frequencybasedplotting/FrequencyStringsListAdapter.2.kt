package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter(value = ["android:frequencyStrings", "itemLayout", "textViewId"], requireAll = false)
fun RecyclerView.bindAdapter(model: PlottingViewModel, itemLayout: Int?, textViewId: Int?) {
    // An adapter already on the view is kept, so list and callbacks come from the first bind.
    val adapter = this.adapter ?: FrequencyStringsListAdapter(
        model.frequencies,
        model::onDeleteFrequency,
        model::onEditFrequency
    )

    // Runs on every bind, for a new or reused adapter.
    adapter.notifyDataSetChanged()

    this.adapter = adapter
}
