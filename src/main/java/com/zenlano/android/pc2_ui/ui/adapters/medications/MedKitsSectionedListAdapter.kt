/*
 * Sectioned adapter for med kits whose item rows are MedKitListViewHolder instances. After the
 * base class binds a position, it asks MedKitListModel whether that item is expanded, then either
 * shows and fills the row or empties and hides it.
 */
package com.zenlano.android.pc2_ui.ui.adapters.medications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc2_ui.databinding.ItemEmptyViewBinding
import com.zenlano.android.pc2_ui.ui.base.BaseSectionedListAdapter
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitListModel

class MedKitsSectionedListAdapter(
    viewModel: MedKitListModel,
    private val viewLifecycleOwner: LifecycleOwner
) : BaseSectionedListAdapter<MedKitDo>(viewModel, viewLifecycleOwner) {

    override fun inflateItem(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemEmptyViewBinding.inflate(layoutInflater)
        // The base class holds viewModel with its general type, so it is cast back to the
        // MedKitListModel given to the constructor.
        return MedKitListViewHolder(binding, viewModel as MedKitListModel, layoutInflater, viewLifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val list = viewItemLists
        if (list != null) {

            // A null LiveData value counts as collapsed, so the row stays hidden until the model
            // reports true.
            val isExpanded = (viewModel as MedKitListModel).isExpanded(list[position].item).value ?: false

            if (holder is MedKitListViewHolder && isExpanded) {
                holder.itemView.visibility = View.VISIBLE
                holder.bind(position)
            }

            if (holder is MedKitListViewHolder && !isExpanded) {
                // Clearing before hiding also detaches the selection observers, so a collapsed row
                // stops reacting to selection changes. Other holder types get only the base
                // binding.
                holder.clearView()
                holder.itemView.visibility = View.GONE
            }
        }
    }
}
