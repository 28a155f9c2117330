/*
 * Checks SupplyFilterViewModel's vendor chips: "All" comes first, then each vendor, and "All"
 * shows as selected when no vendor or every vendor is chosen. shown() idles Robolectric's main
 * looper before reading vendorItemsView, so values posted to the main thread are there when read.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

import android.os.Looper
import com.zenlano.pc.business.supply.PickerItemSupplyFilter
import com.zenlano.pc.business.supply.SupplyFilterObj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The vendor chips of the supply filter: "All" stands for every vendor or none. */
@RunWith(RobolectricTestRunner::class)
class SupplyFilterViewModelTest {

    /**
     * A new list on each call, neither vendor selected, so the filter object and changeVendorItems
     * get separate items.
     */
    private fun vendors() = listOf(PickerItemSupplyFilter("Acme", false), PickerItemSupplyFilter("Medline", false))

    private fun SupplyFilterViewModel.shown(): List<Pair<String, Boolean>> {
        shadowOf(Looper.getMainLooper()).idle()
        return vendorItemsView.value!!.map { it.name to it.selected }
    }

    @Test
    fun choosingVendorsAndBackToAll() {
        val viewModel = SupplyFilterViewModel(SupplyFilterObj(false, false, vendors()))
        viewModel.changeVendorItems(ArrayList(vendors()))
        viewModel.updateVendorView()
        assertEquals(listOf("All" to true, "Acme" to false, "Medline" to false), viewModel.shown())

        viewModel.changeVendor(viewModel.vendors.value!![0])
        assertEquals(listOf("All" to false, "Acme" to true, "Medline" to false), viewModel.shown())
        // true while some vendors, but not all, are chosen.
        assertTrue(viewModel.checkVendors())

        // Choosing the last one as well selects every vendor, which is "All" again.
        viewModel.changeVendor(viewModel.vendors.value!![1])
        assertEquals(listOf("All" to true, "Acme" to false, "Medline" to false), viewModel.shown())
        // false once every vendor is chosen and the chips show "All".
        assertFalse(viewModel.checkVendors())

        viewModel.changeFormularyValue(true)
        // The formulary choice reaches the filter object held in supplyFilterLiveData.
        assertTrue(viewModel.supplyFilterLiveData.value!!.formularyOnly)
    }
}
