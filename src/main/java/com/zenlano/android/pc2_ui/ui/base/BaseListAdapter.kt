/*
 * Base RecyclerView adapter that holds a nullable item list and picks, by view type, either a row
 * supplied by the subclass or a shared no-items row. Assigning the list redraws everything, and
 * subclasses supply inflateItem and their own binding.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.R

abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null and empty lists both give a count of zero, and every assignment redraws the whole list
     * with no diffing.
     */
    var viewItemLists: List<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        // Type 0 is what the default getItemViewType returns, so each row goes to inflateItem
        // unless a subclass overrides the type.
        return when (viewType) {

            TYPE_ITEM -> inflateItem(layoutInflater, parent)
            else -> inflateNoItem(layoutInflater, parent)

        }
    }

    open fun inflateNoItem(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.no_items_row, parent, false)
        return NonBindingViewHolder(view)
    }

    abstract fun inflateItem(layoutInflater: LayoutInflater, parent: ViewGroup):RecyclerView.ViewHolder

    override fun getItemCount(): Int {
        return viewItemLists?.size ?: 0
    }

    inner class NonBindingViewHolder(view:View): RecyclerView.ViewHolder(view) {}

    companion object {
        private const val TYPE_ITEM = 0

    }
}
