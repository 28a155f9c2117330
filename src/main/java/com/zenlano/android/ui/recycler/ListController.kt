/*
 * Base for controllers that show a RecyclerView of items of type T through FastAdapter. Init
 * inflates the recycler layout and attaches a FastAdapter that wraps one ItemAdapter. observe then
 * subscribes to a ListViewModel's LiveData and swaps in each emitted list, tied to the given
 * lifecycle owner. list reads back the items the adapter currently holds.
 */
package com.zenlano.android.ui.recycler

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenlano.android.ui.base.ListViewModel
import com.zenlano.android.ui.controllers.ManagedController
import com.zenlano.android.ui.controls.databinding.ComponentRecyclerViewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

abstract class ListController<T:IItem<out RecyclerView.ViewHolder>>(context: Context):ManagedController<ComponentRecyclerViewBinding>(context) {
        private val mAdapter: ItemAdapter<T> = ItemAdapter()

        val list:List<T>
                get() = mAdapter.adapterItems

        /**
         * Replaces the whole item set rather than appending to it.
         */
        private fun setList(list:List<T>) = mAdapter.set(list)

        init {
                mBinding = ComponentRecyclerViewBinding.inflate(inflater)

                /* Adapter initialization */
                mBinding.root.adapter = FastAdapter.with(mAdapter)
                view = mBinding.root
        }

        fun observe(lifecycleOwner: LifecycleOwner, listViewModel: ListViewModel<T>) {
                // Delivery follows LiveData rules, so updates arrive only while the owner is
                // active and stop when it is destroyed.
                listViewModel.getLiveData().observe(lifecycleOwner) {
                        setList(it)
                }
        }
}
