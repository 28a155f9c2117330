package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One part of the frequency editor's list: [getCount] rows, each inflated by [inflater] into its
 * binding. Subclasses set their view model on the binding when a row is bound.
 */
internal abstract class FrequencyStringViewModelAdapter<B : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val getCount: () -> Int
) : RecyclerView.Adapter<FrequencyStringViewModelAdapter<B>.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(inflater(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = getCount()
}
