/*
 * Holds the state of a supply filter screen: a formulary-only toggle, a wound-care toggle and a
 * vendor picker list. Each toggle change writes through to the injected SupplyFilterObj and
 * republishes that same instance on supplyFilterLiveData. Vendor taps go through
 * updateVendorIcons, which flips the tapped item, applies an "All" tap to every vendor, and posts
 * a new list with an "All" row in front on vendorItemsView. checkVendors compares the current
 * vendors with the list stored by changeVendorItems to tell whether the selection changed.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.pc.business.supply.PickerItemSupplyFilter
import com.zenlano.pc.business.supply.SupplyFilterObj
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class SupplyFilterViewModel @Inject constructor(private val supplyFilterItem: SupplyFilterObj) : PCBaseViewModel() {

    var ioDispatcher: CoroutineContext = ioCoroutineContext
    var orgVendors: ArrayList<PickerItemSupplyFilter> = ArrayList()
    private var _supplyFilterLiveData: MutableLiveData<SupplyFilterObj> = MutableLiveData()
    val supplyFilterLiveData: LiveData<SupplyFilterObj> get() = _supplyFilterLiveData


    var formularyState: MutableLiveData<Boolean> = MutableLiveData(supplyFilterItem.formularyOnly)
    var woundCareState: MutableLiveData<Boolean> = MutableLiveData(supplyFilterItem.woundCareItems)

    var vendors: MutableLiveData<List<PickerItemSupplyFilter>> = MutableLiveData(supplyFilterItem.vendorItems)
    var vendorItemsView: MutableLiveData<List<PickerItemSupplyFilter>> = MutableLiveData()

    fun setVendorItems(items: List<PickerItemSupplyFilter>) {
        // postValue delivers on the main thread later, so vendors.value may still hold the old
        // list right after this returns.
        vendors.postValue(items)
    }


    fun changeFormularyValue(isChecked: Boolean) {
        formularyState.value = isChecked
        supplyFilterItem.formularyOnly = isChecked
        // The same mutated object is set again, so observers get notified even though the
        // reference is unchanged.
        _supplyFilterLiveData.value = supplyFilterItem
    }

    fun changeWoundCareValue(isChecked: Boolean) {
        woundCareState.value = isChecked
        supplyFilterItem.woundCareItems = isChecked
        _supplyFilterLiveData.value = supplyFilterItem
    }

    fun changeVendorItems(list: ArrayList<PickerItemSupplyFilter>) {
        // Keeps the given list reference; checkVendors compares vendors against it.
        orgVendors = list
    }

    private fun updateVendorIcons(pickerItem: PickerItemSupplyFilter? = null) {
        val vendorList = vendors.value.orEmpty()
        // Copies the list but not the items, so the selection changes below also change the items
        // held in vendors.
        val newList = vendorList.toMutableList()

        if (pickerItem != null) {
            // For example, tapping "All" while it is unselected makes it selected, and the loop
            // below then selects every vendor.
            pickerItem.selected = !pickerItem.selected
            if (pickerItem.name == "All") {
                newList.forEach { it.selected = pickerItem.selected }
            }
        }

        // "All" is shown as checked when every vendor or no vendor is selected
        var allChecked = newList.all { it.selected } || newList.none { it.selected }

        // When every vendor or no vendor is selected, the individual flags are cleared so that
        // only the "All" row shows as checked; three vendors all selected end up as three
        // unselected rows plus a checked "All".
        if ((allChecked || (pickerItem?.name == "All" && pickerItem.selected)) == true) {
            newList.forEach { it.selected = false }
        }

        // A fresh "All" row is built on each call and placed at index 0, ahead of the vendors.
        newList.add(0, PickerItemSupplyFilter("All", allChecked))

        vendorItemsView.postValue(newList)
    }


    fun changeVendor(pickerItem: PickerItemSupplyFilter) {
        updateVendorIcons(pickerItem)
    }

    fun updateVendorView() {
        // Skips the rebuild when vendors is unset or empty.
        if (vendors.value?.isNotEmpty() == true) {
            updateVendorIcons()
        }
    }


    fun checkVendors() : Boolean{
        val vigiList = vendors.value ?: return false
        val oList = orgVendors
        // Walks orgVendors by index, so vendors must be at least as long. Only positions whose
        // names match are compared.
        for (vend in oList.indices) {
            if (oList[vend].name == vigiList[vend].name) {
                if (oList[vend].selected != vigiList[vend].selected) {
                    return true
                }
            }
        }
        // Also reached when orgVendors is empty.
        return false
    }


}
