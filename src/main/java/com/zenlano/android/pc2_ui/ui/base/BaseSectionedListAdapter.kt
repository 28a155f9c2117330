/*
 * Extends the base adapter for lists of HeaderItem wrappers. Entries marked isHeader show as
 * data-bound section headers, and all other entries fall back to the base's item or no-items rows.
 * The view type and header text come from the view model's list at each position, while the row
 * count comes from viewItemLists. Both lists are therefore expected to hold the same entries in
 * the same order. Only header rows are bound here, and binding of the other rows is left to
 * subclasses.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ItemHeaderBinding

abstract class BaseSectionedListAdapter<T> (
        val viewModel: SectionedListModel<T>,
        private val lifecycleOwner: LifecycleOwner
) : BaseListAdapter<HeaderItem<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context
        val layoutInflater = LayoutInflater.from(context);

        return when (viewType) {
            TYPE_HEADER -> {
                val view :ViewDataBinding =  DataBindingUtil.inflate(layoutInflater, R.layout.item_header, parent, false)
                HeaderViewHolder(view, viewModel, lifecycleOwner)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewItemLists != null) {
            if (holder is HeaderViewHolder) {
                holder.bind(position)
            }
        }
    }

    class HeaderViewHolder(
            val view: ViewDataBinding,
            private val listModel: SectionedListModel<*>,
            val viewLifeCycleOwner: LifecycleOwner
    ) : RecyclerView.ViewHolder(view.root) {

        fun bind(position: Int) {
            val header = listModel.list[position]
            val text = header.text

            // The cast holds because TYPE_HEADER holders are only ever built from the item_header
            // layout.
            val itemHeaderBinding = view as ItemHeaderBinding

            // A lifecycle owner on the binding lets LiveData expressions in the layout refresh the
            // row while the owner is active.
            itemHeaderBinding.lifecycleOwner = viewLifeCycleOwner
            itemHeaderBinding.viewModel = listModel
            itemHeaderBinding.title = text
        }
    }

    override fun getItemCount(): Int {
        return viewItemLists?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val item = viewModel.list[position]
        return if (item.isHeader) {
            TYPE_HEADER
        } else {
            super.getItemViewType(position)
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
    }
}
