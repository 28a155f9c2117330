/*
 * Binds one supply package row through data binding, then sets the row's add button from two
 * inputs: the item's requisition flag picks the label, and the shared view model's
 * accessedViaOrder flag decides whether the button shows.
 */
package com.zenlano.android.pc2_ui.ui.adapters.viewholders

import android.view.View
import android.widget.Button

import androidx.lifecycle.ViewModel

import com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsBinding
import com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel
import com.zenlano.android.pc2_ui.ui.base.BaseViewHolder
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel

class SupplyPackageDetailsViewHolder(
    val binding: SuppliesPackageDetailsBinding,
    val viewModel: ViewModel
) : BaseViewHolder<SupplyPackageRowViewModel>(binding,viewModel) {
    override fun onBind(item: SupplyPackageRowViewModel) {
        binding.setVariable(com.zenlano.android.pc2_ui.BR.packageModel, item)
        if (!item.isRequisitioned) {
            // Both lookups use !!, so the layout must contain details_section holding
            // addPackageButton, or binding throws. Both branches always set the label, so a
            // recycled holder never keeps the previous row's text.
            binding.root.findViewById<View>(com.zenlano.android.pc2_ui.R.id.details_section)!!
                .findViewById<Button>(com.zenlano.android.pc2_ui.R.id.addPackageButton)!!.text =
                "ADD"
        } else {
            binding.root.findViewById<View>(com.zenlano.android.pc2_ui.R.id.details_section)!!
                .findViewById<Button>(com.zenlano.android.pc2_ui.R.id.addPackageButton)!!.text =
                "REMOVE"
        }

        // The constructor accepts any ViewModel, but this cast requires a SupplyTypeViewModel and
        // throws ClassCastException otherwise. Both branches set visibility, so a reused row is
        // always reset.
        if ((viewModel as SupplyTypeViewModel).accessedViaOrder) {
            binding.root.findViewById<View>(com.zenlano.android.pc2_ui.R.id.details_section)!!
                .findViewById<Button>(com.zenlano.android.pc2_ui.R.id.addPackageButton)!!.visibility =
                View.GONE
        } else {
            binding.root.findViewById<View>(com.zenlano.android.pc2_ui.R.id.details_section)!!
                .findViewById<Button>(com.zenlano.android.pc2_ui.R.id.addPackageButton)!!.visibility =
                View.VISIBLE
        }
        binding.executePendingBindings()
    }
}
