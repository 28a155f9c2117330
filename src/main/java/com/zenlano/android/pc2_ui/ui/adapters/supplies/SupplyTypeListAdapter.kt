/*
 * Shows supply packages as a flat RecyclerView list in which header rows stand for supply types
 * and detail rows hold package details, all taken from SupplyTypeViewModel. listItems is a
 * filtered snapshot of the view model's package rows, so after a change that alters visibility,
 * bindListItems must run before notifyDataSetChanged for counts and positions to match. Header
 * rows toggle expansion and checking of their supply type through the view model, and detail rows
 * add packages through it. Each action redraws the whole list.
 */
package com.zenlano.android.pc2_ui.ui.adapters.supplies

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsBinding
import com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel
import com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel
import com.zenlano.android.pc2_ui.ui.adapters.viewholders.SupplyPackageDetailsViewHolder
import com.zenlano.android.pc2_ui.ui.adapters.viewholders.SupplyTypeListViewHolder
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel

class SupplyTypeListAdapter(val context: Context?, val layoutId: Int, val viewModel: SupplyTypeViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * getItemViewType returns these codes; any code other than HEADER_ROW inflates a package
         * details row.
         */
        val HEADER_ROW = 0
        val DETAIL_ROW = 1
    }
    var listItems: List<SupplyPackageRowViewModel> = mutableListOf()

    /**
     * Fills listItems at construction so rows show at once if the view model already has package
     * data.
     */
    init {bindListItems()}

    // Keeps only visible rows; leaves the current list when there is no data yet.
    fun bindListItems(){
        listItems = viewModel.supplyPackagesWithDetails.value?.filter{it.isVisible} ?: listItems
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Header rows use the layout passed in; detail rows always use the package details layout.
        if(viewType == HEADER_ROW){
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return SupplyTypeListViewHolder(binding, viewModel)
        }

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.supplies_package_details,
            parent,
            false
        )
        val dataBinding = binding as SuppliesPackageDetailsBinding
        dataBinding.detailsSection.addPackageButton.setOnClickListener {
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]

        // Header and detail rows both look up their supply type by matching IDs; first() throws
        // when no type matches, so every listed package must belong to a known supply type.
        val binding: SupplyTypeRowViewModel =   viewModel.supplyTypes.filter{it.supplyTypeID == item.supplyPackage.getsupplyTypeID()}.first()

        if(holder is SupplyTypeListViewHolder) {
            holder.binding.root.findViewById<ImageView>(R.id.supply_type_expander)
                .setOnClickListener {
                // The type row's flag flips while toggleDetailsVisibility updates the package
                // rows; rebuilding listItems before notifying lets the shown or hidden details
                // change the row count.
                binding.isExpanded = !binding.isExpanded
                viewModel.toggleDetailsVisibility(item)
                bindListItems()
                notifyDataSetChanged()
                }



            // The expander icon mirrors isExpanded, showing expand-less when open.
            if(binding.isExpanded){
                holder.binding.root.findViewById<ImageView>(R.id.supply_type_expander).setImageResource(R.drawable.ic_baseline_expand_less_24)
            } else {
                holder.binding.root.findViewById<ImageView>(R.id.supply_type_expander).setImageResource(R.drawable.ic_baseline_expand)
            }
            val checkBox = holder.binding.root.findViewById<MaterialCheckBox>(R.id.supply_type_checkbox)
            val accessedViaOrder = viewModel.accessedViaOrder

            checkBox.setTextAppearance(R.style.HCHBMaterialCheckbox)
            val isDisabled = viewModel.isSupplyDisabledFormatOrOutOfVisit()

            // Disabled and not reached through an order gives a locked box; not disabled and not
            // through an order gives an enabled one; through an order it is enabled only when
            // hasUnchangedTransType is false.
            if(isDisabled && !accessedViaOrder){
                checkBox.isEnabled = false
            } else {
                setClickListenerForCheckbox(checkBox, binding)
                checkBox.isEnabled = (!accessedViaOrder) || (!binding.hasUnchangedTransType)
            }
            holder.onBind(binding)
        }

        if(holder is SupplyPackageDetailsViewHolder){
            holder.onBind(item)
        }


    }

    private fun setClickListenerForCheckbox(
        checkbox: MaterialCheckBox,
        row: SupplyTypeRowViewModel
    ) {
        checkbox.setOnClickListener {

                // listItems is not rebuilt here, so any visibility change made by checkType shows
                // only after the next bindListItems.
                viewModel.checkType(row)

            notifyDataSetChanged()
        }

    }

    override fun getItemViewType(position: Int): Int {
        // A null isHeader counts as a detail row.
        return if(listItems[position].isHeader == true) HEADER_ROW else DETAIL_ROW
    }

    override fun getItemCount(): Int {
        return listItems.size
    }
}
