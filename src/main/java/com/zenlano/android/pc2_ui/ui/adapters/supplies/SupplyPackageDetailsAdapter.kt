/*
 * Feeds a RecyclerView with package-detail rows, each inflated through data binding from the given
 * layout and wrapped in a SupplyPackageDetailsViewHolder that shares the adapter's
 * SupplyTypeViewModel. Every row it creates wires its add-package button to pass that row's bound
 * package model to the view model and then redraw the whole list.
 */
package com.zenlano.android.pc2_ui.ui.adapters.supplies

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsBinding
import com.zenlano.android.pc2_ui.ui.adapters.viewholders.SupplyPackageDetailsViewHolder
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel

class SupplyPackageDetailsAdapter (context: Context, val layoutId: Int, val viewModel: SupplyTypeViewModel) :
    RecyclerView.Adapter<SupplyPackageDetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplyPackageDetailsViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        // The cast requires layoutId to inflate the supplies package details layout; any other
        // layout makes it throw ClassCastException.
        val dataBinding = binding as SuppliesPackageDetailsBinding
        val addPackageButton = dataBinding.detailsSection
        val button  = addPackageButton.addPackageButton
        button.setOnClickListener {
            // The model is read when the click happens, so the listener follows whatever package
            // the recycled row holds at that moment; a row with no package bound ignores the
            // click.
            val packageModel = dataBinding.packageModel
            if ( packageModel != null) {
                viewModel.onSupplyClicked(packageModel, false)
                notifyDataSetChanged()
            }
        }


        return SupplyPackageDetailsViewHolder(
            binding,
            viewModel
        )
    }

    override fun onBindViewHolder(holder: SupplyPackageDetailsViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        // Row count follows the view model's supply types, and a null list gives zero rows.
        return viewModel.supplyTypes?.size ?: 0
    }

}
