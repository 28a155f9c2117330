/*
 * Lets the user edit a supply filter passed in the launching intent and returns it when navigating
 * back. setupViews reads the SupplyFilterObj extra, seeds the view model with its formulary and
 * wound-care flags and vendor items, and keeps its own copy of the vendors. One observer rebuilds
 * the vendor chips whenever the vendor list changes, and another syncs each chip's checked state
 * from vendorItemsView. On back, checkIfValueChanged compares the current values with those from
 * the intent, and the result goes back with code 78.
 */
package com.zenlano.android.pc2_ui.ui.supplies

import android.content.Intent
import android.os.Bundle
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivitySupplyFilterBinding
import com.zenlano.android.pc2_ui.databinding.ItemSupplyVendorChipBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.pc.business.supply.PickerItemSupplyFilter
import com.zenlano.pc.business.supply.SupplyFilterObj
import javax.inject.Inject

class SupplyFilterActivity : PCBaseActivity() {
    @Inject lateinit var viewModel: SupplyFilterViewModel
    lateinit var binding: ActivitySupplyFilterBinding

    /**
     * The flags as first received; checkIfValueChanged compares against them to set isChanged.
     */
    private var formularyOnlyFromIntent: Boolean = false
    private var woundCareFromIntent: Boolean = false
    /**
     * Built from new objects holding each item's name and selected state, so it shares no
     * instances with the list passed to setVendorItems.
     */
    private val orgVendors: ArrayList<PickerItemSupplyFilter> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_supply_filter)
        binding.lifecycleOwner = this
        binding.supplyfilterviewmodel = viewModel

        setupToolbar()
        setupViews()
    }

    private fun setupViews() {
        // The cast throws if the extra is missing or of another type.
        val supplyFilterObj = intent.getSerializableExtra("supplyfilterObj") as SupplyFilterObj
        formularyOnlyFromIntent = supplyFilterObj.formularyOnly
        woundCareFromIntent = supplyFilterObj.woundCareItems

        viewModel.changeFormularyValue(formularyOnlyFromIntent)
        viewModel.changeWoundCareValue(woundCareFromIntent)
        viewModel.setVendorItems(supplyFilterObj.vendorItems)
        setOrgList(supplyFilterObj.vendorItems)

        updateChips()
    }

    private fun setOrgList(items: List<PickerItemSupplyFilter>) {
        // map is used only for its side effect of copying each vendor into orgVendors.
        items.map {
            orgVendors.add(PickerItemSupplyFilter(it.name,it.selected))
        }
        viewModel.changeVendorItems(orgVendors)
    }

    private fun updateChips() {
        // Clears and rebuilds the chips on every emission: an unselected "All" chip first, then
        // one per vendor. An empty list leaves the group empty and skips updateVendorView.
        viewModel.vendors.observe(this, Observer<List<PickerItemSupplyFilter>> {
            val vendorList = findViewById<ChipGroup>(R.id.vendor_list)
            vendorList.removeAllViews()
            if (it.isNotEmpty()) {
                val allChip =  PickerItemSupplyFilter("All", false)
                var targetChipGroup = findViewById<ChipGroup>(R.id.vendor_list)
                targetChipGroup.addView((getNewChip(allChip)))

                it.forEach {
                    targetChipGroup = findViewById<ChipGroup>(R.id.vendor_list)
                    targetChipGroup.addView(getNewChip(it))
                }
                viewModel.updateVendorView()
            }
        })

        viewModel.vendorItemsView.observe(this, Observer<List<PickerItemSupplyFilter>>{
            val chipGroup = findViewById<ChipGroup>(R.id.vendor_list)
            // Only HChip children are updated. State is matched by name against chip text, and a
            // chip with no matching item becomes unchecked.
            chipGroup.children.forEach { child ->
                if (child is HChip) {
                    val chip = child
                    chip.isSelected = it.firstOrNull { it.name ==  chip.text}?.selected ?: false
                    chip.isChecked = it.firstOrNull { it.name ==  chip.text}?.selected ?: false
                }
            }
        })
    }

    private fun getNewChip(pickerItem: PickerItemSupplyFilter ): Chip {
        val chip = ItemSupplyVendorChipBinding.inflate(layoutInflater).chip
        chip.text = pickerItem.name
        chip.isSelected = pickerItem.selected
        chip.isChecked = pickerItem.selected

        // The listener captures its own item, so the "All" chip sends its synthetic item to
        // changeVendor.
        chip.setOnClickListener {
            viewModel.changeVendor(pickerItem)
        }
        return chip
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolBar?.setNavigationOnClickListener{ _ ->
            onBackPressed()
        }

        toolBar?.title = "Filter"
    }

    override fun onBackPressed() {
        // The type and package ID extras are copied from the incoming intent unchanged.
        val intent = Intent().apply {
            putExtra("supplyfilter",checkIfValueChanged())
            putExtra("supplyTypesIDS", getIntent().getSerializableExtra("supplyTypesIDS"))
            putExtra("supplyPackagesIDS", getIntent().getSerializableExtra("supplyPackagesIDS"))
        }

        // Replacing the activity intent makes getIntent() on the next line return this result
        // intent.
        setIntent(intent)
        setResult(78, getIntent())
        super.onBackPressed()
    }

    private fun checkIfValueChanged() : SupplyFilterObj  {
        // This object is the view model's own and is modified in place. If it is null, a default
        // SupplyFilterObj(false, false) is returned instead.
        val filterObj: SupplyFilterObj? = viewModel.supplyFilterLiveData.value
        filterObj?.apply{
            vendorItems = viewModel.vendors.value ?: emptyList()
            // For example, a filter received with formularyOnly true and now false gets isChanged
            // true whatever the vendors are.
            isChanged = (formularyOnly != formularyOnlyFromIntent || woundCareItems != woundCareFromIntent ||
                        viewModel.checkVendors())
        }
        return filterObj ?: SupplyFilterObj(false, false)
    }
}
