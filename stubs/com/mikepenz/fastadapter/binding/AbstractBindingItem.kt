/*
 * Stand-in for the view-binding extension of the list adapter library (fastadapter-extensions-binding),
 * which no registry serves for the adapter version used: a list item that inflates and fills its row
 * through a view binding. Only the members the app uses.
 */
package com.mikepenz.fastadapter.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem

abstract class AbstractBindingItem<Binding : ViewBinding> : AbstractItem<BindingViewHolder<Binding>>() {

    /** The row comes from createBinding, not from a layout resource. */
    override val layoutRes: Int
        get() = 0

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding

    open fun bindView(binding: Binding, payloads: List<Any>) {
    }

    override fun getViewHolder(parent: ViewGroup): BindingViewHolder<Binding> =
        BindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun getViewHolder(v: View): BindingViewHolder<Binding> =
        throw UnsupportedOperationException("a binding item's row is made by createBinding")

    override fun bindView(holder: BindingViewHolder<Binding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindView(holder.binding, payloads)
    }
}

/** The holder of a row made through a view binding. */
class BindingViewHolder<Binding : ViewBinding>(val binding: Binding) : RecyclerView.ViewHolder(binding.root)
