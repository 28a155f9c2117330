/*
 * RecyclerView adapter that keeps its own copy of the items and redraws every row whenever the
 * view model's selected-item set changes. Both updateItems and attaching to a RecyclerView start
 * observing that set, detaching stops it, and mObserving keeps the observer from being added
 * twice. Each row is inflated from mItemLayoutId and filled by the subclass's bind. A tap on a row
 * toggles its checkbox and reports the new state to the view model, whose set update then triggers
 * the full refresh.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zenlano.android.pc2_ui.R

abstract class SelectableListAdapter<T,VM: SelectableListViewModel<T>, B : ViewDataBinding>(
    open val mViewModel: VM
) :  RecyclerView.Adapter<SelectableListAdapter<T, VM, B>.ViewHolder>() {

    protected abstract val mItemLayoutId: Int
    abstract fun bind(item: T, binding: ViewDataBinding)

    private var mData: List<T> = emptyList()

    /**
     * Registered with observeForever, so it is not tied to any lifecycle and stays active until
     * onDetachedFromRecyclerView removes it.
     */
    private val mSelectionObserver = Observer<Any?> { refreshList() }
    private var mObserving = false

    inner class ViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item:T){
            bind(item, binding)
            binding.root.setOnClickListener {
                // Every item layout must contain a CheckBox with id itemCheckbox, or the !! throws
                // when the row is tapped.
                val button = binding.root.findViewById<CheckBox>(R.id.itemCheckbox)!!
                button.toggle()
                mViewModel.onSelectItem(item, button.isChecked)
            }
            // Applies the new bindings at once, so the row shows this item before the RecyclerView
            // lays it out.
            binding.executePendingBindings()
        }

    }

    fun updateItems(newItems: List<T>) {
        mData = newItems
        startObserving()
        refreshList()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            mItemLayoutId,
            parent,
            false)
            return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    private fun refreshList(){
        notifyDataSetChanged()
    }

    private fun startObserving() {
        if (!mObserving) {
            mViewModel.observeSelectedItems().observeForever(mSelectionObserver)
            mObserving = true
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        startObserving()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mViewModel.observeSelectedItems().removeObserver(mSelectionObserver)
        mObserving = false
    }

}
