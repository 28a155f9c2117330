/*
 * Holds a supply type row and, on each bind, hands the row model to the layout's
 * supplyTypeWithSupply variable and flushes the binding at once, so the row shows its data before
 * it is laid out.
 */
package com.zenlano.android.pc2_ui.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding

import com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel
import com.zenlano.android.pc2_ui.ui.base.BaseViewHolder
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel

class SupplyTypeListViewHolder(
    val binding: ViewDataBinding,
    val viewModel: SupplyTypeViewModel,
) : BaseViewHolder<SupplyTypeRowViewModel>(binding, viewModel) {

    override fun onBind(item: SupplyTypeRowViewModel) {
        binding.setVariable(com.zenlano.android.pc2_ui.BR.supplyTypeWithSupply, item)
        binding.executePendingBindings()
    }
}
