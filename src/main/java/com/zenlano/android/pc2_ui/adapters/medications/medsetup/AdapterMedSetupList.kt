/*
 * Binds each medication setup row in a selectable list. The item and its setup chip and comment
 * text are written into the row's generated binding. The row checkbox is tied to the view model's
 * set of selected items: that set gives the checked state, and each tap goes back through
 * onSelectItem.
 */
package com.zenlano.android.pc2_ui.adapters.medications.medsetup

import android.widget.CheckBox

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ItemMedSetupBinding
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import com.zenlano.android.pc2_ui.ui.base.SelectableListAdapter
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup

class AdapterMedSetupList(
    private val lifecycleOwner: LifecycleOwner,
    override val mViewModel: ViewModelMedSetup,
    override val mItemLayoutId: Int = R.layout.item_med_setup,
) :SelectableListAdapter<MedSetupModel, ViewModelMedSetup, ItemMedSetupBinding>(mViewModel) {

    override fun bind(
        item: MedSetupModel,
        binding: ViewDataBinding,
    ) {
        (binding as ItemMedSetupBinding).run {
            lifecycleOwner = this@AdapterMedSetupList.lifecycleOwner

            viewData = item
            // A null selected set counts as empty, so the box then shows unchecked.
            itemCheckbox.isChecked = item in mViewModel.observeSelectedItems().value ?: emptySet()
            // CheckBox flips its checked state before the click listener runs, so isChecked is
            // already the new value.
            itemCheckbox.setOnClickListener { mViewModel.onSelectItem(item, (it as CheckBox).isChecked) }

            medSetupChip.text = item.medSetupText()
            medSetupComment.text = item.medSetupCommentsText()
        }
    }
}
