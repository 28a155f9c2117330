/*
 * Renders one expanded med-kit section inside a recycled row: a select-all entry, then one
 * selectable entry per med, all added to the container of an empty-view binding. Clicks go to
 * MedKitListModel, and one LiveData observer per med re-reads the model's selection state to set
 * check marks. Each build first tears down earlier observers and child views, so a reused holder
 * keeps no stale entries or listeners.
 */
package com.zenlano.android.pc2_ui.ui.adapters.medications

import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ItemEmptyViewBinding
import com.zenlano.android.pc2_ui.databinding.ItemSelectableTextBinding
import com.zenlano.android.pc2_ui.ui.base.HeaderItem
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitListModel

class MedKitListViewHolder(
    private val rootView: ItemEmptyViewBinding,
    val viewModel: MedKitListModel,
    val inflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner

) : RecyclerView.ViewHolder(rootView.root) {
    /**
     * Holds the observers this holder registered, so clearView can detach exactly these from
     * getSelected and leave other observers of that LiveData alone.
     */
    private val selectionObservers = mutableListOf<Observer<Any?>>()

    fun bind(position: Int) {
        // Only the HeaderItem part of this cast is checked at runtime, because type erasure leaves
        // the MedKitDo argument unchecked.
        val viewItem: HeaderItem<MedKitDo> = viewModel.list[position] as HeaderItem<MedKitDo>
        buildView(viewItem)
    }

    fun clearView() {
        selectionObservers.forEach { viewModel.getSelected().removeObserver(it) }
        selectionObservers.clear()
        rootView.view.removeAllViews()
    }

    private fun getView(
        inflater: LayoutInflater,
        selectableText: String
    ): ItemSelectableTextBinding {
        return ItemSelectableTextBinding.inflate(inflater).apply {
            referenceSelectableString.text = selectableText
        }
    }

    private fun buildView(item: HeaderItem<MedKitDo>) {
        clearView()
        val view = getView(inflater, rootView.root.resources.getString(R.string.select_all))
        view.root.setOnClickListener {
            val isSelected = view.referenceSelectableString.isChecked
            // The new state is the inverse of what the box shows, so a partly selected kit, whose
            // box is unchecked, becomes fully selected on click.
            viewModel.onSelectAll(
                !isSelected,
                item
            )
        }
        rootView.view.addView(view.root)

        for (mkmd in item.item.medData) {
            val mView = getView(inflater, mkmd.medDescription ?: "")
            mView.root.setOnClickListener {
                viewModel.selectMed(mkmd)
            }
            // Each med's observer also refreshes the select-all box. With three meds, that box is
            // set three times per change, always to the same value. observe delivers the current
            // value when the owner is active, which sets the initial checks.
            val observer = Observer<Any?> {
                view.referenceSelectableString.isChecked =
                    viewModel.isAllSelected(item.item.medData)
                mView.referenceSelectableString.isChecked = viewModel.isMedSelected(mkmd)
            }
            selectionObservers.add(observer)
            viewModel.getSelected().observe(viewLifecycleOwner, observer)
            rootView.view.addView(mView.root)
        }
    }
}
