/*
 * Builds and refreshes a three-part frequency list on a RecyclerView through data binding. On the
 * first bind it sets a ConcatAdapter that stacks a service-code section, the frequency items and a
 * bottom section, all reading the same view model. Later binds call notifyDataSetChanged on each
 * of the three parts. The item part rebinds or refreshes each row and scrolls forward when a newly
 * added row is bound.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.os.Handler
import android.os.Looper

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.databinding.SmartPlottingAddFreqItemBinding

/**
 * Binds the frequency items of a [FrequencyStringViewModel] to the views on a [RecyclerView]
 */
private class FrequencyStringListAdapter(private val model: FrequencyStringViewModel) :
    FrequencyStringViewModelAdapter<SmartPlottingAddFreqItemBinding>(
        inflater = SmartPlottingAddFreqItemBinding::inflate,
        getCount = { model.frequencyCount }
    ) {

    // Held only between attach and detach, so a scroll posted after detaching does nothing.
    private var view: RecyclerView? = null
    // Count recorded when the last item was bound; positions at or above it count as newly added.
    // E.g. lastCount 3 and count 4: binding position 3 posts a scroll to 4, then lastCount becomes
    // 4.
    private var lastCount = model.frequencyCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.view = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.view = null
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (position < model.frequencyCount) {
            // A matching index means the holder already shows this item, so only its bindings are
            // refreshed.
            if (holder.binding.viewmodel?.index == position) holder.binding.viewmodel?.notifyChange()
            else holder.binding.viewmodel = model.getItem(position)

            if (lastCount <= position) {
                // Post to give the layout system time to finish adding the new item,
                // then scroll so the next item is in view
                val handler = Handler(Looper.getMainLooper())
                handler.post { view?.scrollToPosition(position + 1) }
            }

            // Updated only when the final item binds, so each new position bound before it still
            // triggers the scroll.
            if (position == model.frequencyCount - 1) lastCount = model.frequencyCount
        }
    }
}

@BindingAdapter(
    "android:frequencyStringViewModel",
    "itemLayout",
    "textViewId",
    requireAll = false
)
fun RecyclerView.bindFrequencyStringViewModel(
    model: FrequencyStringViewModel,
    @LayoutRes itemLayout: Int?,
    @IdRes textViewId: Int?
) {
    val adapter = this.adapter
    // Later binds rely on the adapter being the ConcatAdapter built here; the cast in
    // notifyChanges throws for any other type.
    if (adapter == null) this.adapter = createAdapter(model)
    else adapter.notifyChanges()
}

/**
 * The argument order sets the on-screen order: service code, then the items, then the bottom
 * section.
 */
private fun createAdapter(model: FrequencyStringViewModel) = ConcatAdapter(
    FrequencyStringServiceCodeAdapter(model),
    FrequencyStringListAdapter(model),
    FrequencyStringBottomAdapter(model)
)

private fun RecyclerView.Adapter<*>.notifyChanges() {
    (this as ConcatAdapter).adapters.forEach { it.notifyDataSetChanged() }
}
