package com.zenlano.android.pc2_ui.ui.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row held by its data binding. Subclasses keep the binding and the view model they need
 * and set the row's item on it in [onBind].
 */
abstract class BaseViewHolder<T>(binding: ViewDataBinding, viewModel: ViewModel?) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun onBind(item: T)
}
