/*
 * Backs a supply-selection list in which one header row per supply type sits above that type's
 * package rows, all published through the supplyPackagesWithDetails LiveData. loadSupplies loads
 * the shared SupplyFilter once and then calls loadSupplyTypesAll. That method queries the
 * repository, builds the header and package rows, and fetches the available packages at the same
 * time so it can mark which rows pass the filter. Search, selection and expand or collapse only
 * change flags on the rows already held and then post the same list again. Work runs on
 * ioDispatcher, so results reach observers through postValue.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.supplies.SuppliesRepository
import com.zenlano.android.pc2_ui.model.supplies.*
import com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel
import com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.interfaces.structs.PickerItem
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SupplyFilter
import com.zenlano.pc.business.SupplyHelper
import com.zenlano.pc.business.SupplyRequisitionDetail
import com.zenlano.pc.business.supply.PickerItemSupplyFilter
import com.zenlano.pc.business.supply.SupplyFilterObj
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo
import com.zenlano.pc.interfaces.lw.SupplyTypeSupplyPackageDetail
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class SupplyTypeViewModel @Inject constructor(
    val pcState: PCState,
    val repo: SuppliesRepository,
    private val supplyHelper: SupplyHelper,
    private val supplyRequisitionViewModel: SupplyRequisitionModel
) : PCBaseViewModel() {
    /**
     * Every launch here and the async package fetch run on this context. Because it is a var, it
     * can be replaced before the first load.
     */
    var ioDispatcher: CoroutineContext = ioCoroutineContext

    /**
     * Rebuilt on each full load with one entry per distinct supply type ID. A non-empty list lets
     * loadSupplyTypesAll skip reloading while the filter is unchanged.
     */
    var supplyTypes = mutableListOf<SupplyTypeRowViewModel>()
    /**
     * Holds header rows (isHeader) and package rows in one list. Search and filtering hide rows
     * through isVisible and isFiltered instead of removing them.
     */
    var supplyPackagesWithDetails = MutableLiveData<List<SupplyPackageRowViewModel>>(mutableListOf())
    var updateProgressVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var vendorsListItems: MutableLiveData<ArrayList<PickerItemSupplyFilter>> = MutableLiveData()
    var loadFromSupplyFilter: Boolean = false
    /**
     * Results of the last non-empty search. When it is empty, toggleDetailsVisibility treats no
     * search as active and toggles every eligible row.
     */
    private var filteredSupplyTypes = mutableListOf<SupplyTypeSupplyPackageDetail>()
    var supplyFilterObjectVM = SupplyFilterObj(false, false)
    val filterCount = MutableLiveData<String>()
    var filterText: String? = null
    /**
     * Set only on the first loadSupplies. Reading it before then throws
     * UninitializedPropertyAccessException, for example in getAvailablePackageWithDetails.
     */
    lateinit var supplyFilter: SupplyFilter
    /**
     * Sent to the repository only when isSupplyDisabledFormatOrOutOfVisit is true.
     */
    var categoryListIds = ArrayList<Int>()
    var accessedViaOrder: Boolean = false
    var supplyTypesIDs = arrayListOf<Int>()
    var supplyPackagesIDs = arrayListOf<Int>()

    fun loadSupplies(supplyFilterObject: SupplyFilterObj) {
        viewModelScope.launch (ioDispatcher){
            // Later loads reuse the existing filter, so vendor choices and flags set on it are not
            // reset to unfiltered vendors.
            if (!this@SupplyTypeViewModel::supplyFilter.isInitialized) {
                supplyFilter = repo.getSupplyFilter()
                supplyFilter.updateToUnfilteredVendors()
            }
            loadSupplyTypesAll(supplyFilterObject)
        }
    }

    fun getVendorsList() {
        viewModelScope.launch (ioDispatcher){

            // If the filter has not been loaded yet, nothing is posted and observers keep their
            // previous vendor list.
            if (this@SupplyTypeViewModel::supplyFilter.isInitialized) {
                val vendorsItems =supplyFilter.supplyVendorAsPickerItemsFilter as ArrayList
                vendorsListItems.postValue(vendorsItems)
            }
        }
    }

    /**
     * A null list does nothing, and IDs with no matching type row are ignored.
     * hasUnchangedTransType is true only when the selection's transaction type equals the
     * Unchanged code.
     */
    fun setSelectedSupplyTypes(selected: List<SupplyInfoModel>?) {
        selected?.forEach { supplyInfoModel ->
            supplyTypes.firstOrNull { it.supplyType.getsupplyTypeID() == supplyInfoModel.supplyTypeID }
                ?.let {
                    it.setIsChecked(true)
                    it.hasUnchangedTransType = supplyInfoModel.gettranstype() == TransactionType.Unchanged.Code
                }
        }
    }

    /**
     * Only the first non-header row with the same package ID is marked. Header rows are skipped
     * even though they wrap a package.
     */
    fun setSelectedPackages(selected: List<SupplyRequisitionDetail>) {
        selected.forEach { selectedPackage ->
            supplyPackagesWithDetails.value?.firstOrNull {
                it.supplyPackage.SP_spid == selectedPackage.pkg.SP_spid && !it.isHeader
            }
                ?.let {
                    it.isRequisitioned = true
                    // Passing true skips the toggle, so the row stays requisitioned instead of
                    // flipping back, and its type row gets checked.
                    onSupplyClicked(it, true)
                }
        }
    }
    /**
     * Same as setSelectedPackages, but matches on raw package IDs.
     */
    fun setSelectedPackagesIDs(selected: List<Int>) {
        selected.forEach { selectedPackage ->
            supplyPackagesWithDetails.value?.firstOrNull {
                it.supplyPackage.SP_spid == selectedPackage && !it.isHeader
            }
                ?.let {
                    it.isRequisitioned = true
                    onSupplyClicked(it, true)
                }
        }
    }
    /**
     * A second call with types already loaded and isChanged false returns before posting. In that
     * case this call never hides the progress indicator.
     */
    suspend fun loadSupplyTypesAll(supplyFilterObject: SupplyFilterObj) {
        if (supplyTypes.isNotEmpty() && !supplyFilterObject.isChanged) { return }

        // The two branches differ only in passing categoryListIds, so the category restriction
        // applies only to the disabled or out-of-visit case.
        var processedTypes = if(isSupplyDisabledFormatOrOutOfVisit()) {
            repo.searchSuppliesAll( searchTerm = "", null, null, effectiveRateDate = supplyHelper.PkgRateEffectiveDate,
                disabled = isSupplyDisabledFormatOrOutOfVisit(), accessedViaOrder = accessedViaOrder, listCategories = categoryListIds)
                .getProcessedSupplyTypeData(supplyFilterObject)
        } else {
           repo.searchSuppliesAll(searchTerm = "", null, null, effectiveRateDate = supplyHelper.PkgRateEffectiveDate,
                disabled = isSupplyDisabledFormatOrOutOfVisit(), accessedViaOrder = accessedViaOrder)
                .getProcessedSupplyTypeData(supplyFilterObject)

        }
        // postValue is required because this runs on the IO context, not the main thread.
        supplyPackagesWithDetails.postValue(processedTypes)
        updateProgressVisibility.postValue(false)
    }

    /**
     * An empty search shows only the header rows. A non-empty search queries the repository again
     * and shows only the headers whose type appears in the results. Package rows stay hidden until
     * a header is expanded.
     */
    fun filterSupplyTypes(searchText: String) {
        filterText = searchText
        if (searchText.isEmpty()) {
            filteredSupplyTypes.clear()
            supplyPackagesWithDetails.value?.forEach { it.isVisible = it.isHeader }
            // Posts the same list instance again so observers are notified of the changed flags.
            supplyPackagesWithDetails.postValue(supplyPackagesWithDetails.value)

            return
        }

        viewModelScope.launch(ioDispatcher) {
            // With no types loaded the search does nothing, although filterText has already been
            // stored.
            if (supplyTypes.any()) {
                filteredSupplyTypes = if (isSupplyDisabledFormatOrOutOfVisit()) {
                    repo.searchSuppliesAll( searchTerm = searchText, null, null, effectiveRateDate = supplyHelper.PkgRateEffectiveDate,
                        disabled = isSupplyDisabledFormatOrOutOfVisit(), accessedViaOrder = accessedViaOrder, listCategories = categoryListIds)
                } else {
                    repo.searchSuppliesAll(searchTerm = searchText, null, null, effectiveRateDate = supplyHelper.PkgRateEffectiveDate, disabled = isSupplyDisabledFormatOrOutOfVisit(), accessedViaOrder = accessedViaOrder)

                }

                supplyTypes.forEach { it.isVisible = false }
                supplyPackagesWithDetails.value?.forEach { it.isVisible = false }
                supplyPackagesWithDetails.value?.filter {
                    // Keeps header rows whose supply type ID is among the type IDs of the search
                    // results.
                    it.isHeader and filteredSupplyTypes.map { it.getsupplyTypeID() }.contains(it.supplyPackage.getsupplyTypeID())
                }?.onEach {
                    it.isVisible = true
                    it.isFiltered = false
                }
                supplyPackagesWithDetails.postValue(supplyPackagesWithDetails.value)
            }
        }
    }

    /**
     * Turns query results into rows. Example: 5 results across 2 types give 5 package rows plus 2
     * appended headers, so 7 rows in total, and supplyTypes gets 2 entries. The available-package
     * query is awaited only after the rows are built.
     */
    private suspend fun List<SupplyTypeSupplyPackageDetail>.getProcessedSupplyTypeData(supplyFilterObject: SupplyFilterObj):  MutableList<SupplyPackageRowViewModel>
    {
        // Started before the rows are mapped, so the filter query overlaps the row building.
        var allAvailablePackagesDef = viewModelScope.async(ioDispatcher)
        {
            getAvailablePackageWithDetails(supplyFilterObject)
        }
        val allPackageModels = this.map { SupplyPackageRowViewModel(it) }.toMutableList()
        // distinctBy keeps the first row of each type, and that row's package becomes the source
        // for the type row and the header.
        val distinctPackageModels = allPackageModels.distinctBy { it.supplyPackage.getsupplyTypeID() }
        supplyTypes = distinctPackageModels.map { SupplyTypeRowViewModel(it.supplyPackage, true) }.toMutableList()
        // Headers are appended at the end. sortPackageRows later moves each header ahead of its
        // own type's packages.
        allPackageModels.addAll(distinctPackageModels.map {   SupplyPackageRowViewModel(it.supplyPackage, false, true, true)})
        val availablePackagesDef =  allAvailablePackagesDef.await()
        return applyPackageDetailFilters(allPackageModels, availablePackagesDef)

    }

    fun selectedSupplyTypes(): List<SupplyTypeRowViewModel> {
        return supplyTypes.filter { it.isChecked }
    }

    /**
     * Changes the shared supplyFilter, so it needs loadSupplies to have initialized it. Vendors
     * are replaced only when vendorItems is non-empty, so an empty list keeps the earlier vendor
     * selection.
     */
    fun getAvailablePackageWithDetails(supplyFilterObject: SupplyFilterObj):  List<SuppliesJoinSPJoinSPDRJoinSVInfo> {
        supplyFilter.setIgnoreOrderedSupplies(true)
        supplyFilter.FormularyOnly = supplyFilterObject.formularyOnly
        supplyFilter.WoundCareOnly = supplyFilterObject.woundCareItems

        if (supplyFilterObject.vendorItems.any()) {
            supplyFilter.selectedVendors = setVendors(supplyFilterObject.vendorItems)
        }
        filterCount.postValue(getFilterCount(supplyFilterObject))
        return supplyHelper.loadAllAvailablePackagesWithDetails(supplyFilter)
    }

    fun setVendors(vendorItems: List<PickerItemSupplyFilter>): List<PickerItem> {
        return ArrayList(vendorItems.map { pickerItem -> PickerItem(pickerItem.name, pickerItem.selected) })
    }

    /**
     * Example: formularyOnly true, woundCareItems false and 4 vendors with 2 selected give 1 + 2 =
     * "3". When every vendor is selected, or the vendor list is empty, vendors add 0.
     */
    fun getFilterCount(supplyFilterObject: SupplyFilterObj): String {
        var count = 0
        if (supplyFilterObject.formularyOnly) {
            count++
        }

        if (supplyFilterObject.woundCareItems) {
            count++
        }

        if (!supplyFilterObject.vendorItems.all { v -> v.selected }) {
            count += supplyFilterObject.vendorItems.count { v -> v.selected }
        }
        return "" + count
    }

    /**
     * Clears isFiltered on rows whose S_SupplyID appears in the available packages, and leaves the
     * flag of every other row as it was. It then sorts the rows and sets hasActivePackages on each
     * type that has at least one unfiltered row.
     */
    private fun applyPackageDetailFilters(
            packageRowModels: List<SupplyPackageRowViewModel>,
            packages: List<SuppliesJoinSPJoinSPDRJoinSVInfo>
    ): MutableList<SupplyPackageRowViewModel> {
        // Changes the filter object the repository returns: ordered supplies stay ignored and
        // formulary-only is turned off.
        repo.getSupplyFilter().apply {
            setIgnoreOrderedSupplies(true)
            FormularyOnly = false
        }

        if (packages.any()) {
            packages.map { it.SP_supplyid }.let { ids ->
                packageRowModels.filter { ids.contains(it.supplyPackage.S_SupplyID) }.forEach { packageModel ->
                    packageModel.isFiltered = false
                }
            }
        }

        var updatedPackageModels = packageRowModels
        if (updatedPackageModels.any()) {
            updatedPackageModels = sortPackageRows(updatedPackageModels)
        }

        updatedPackageModels
                .filter { !it.isFiltered }
                .map { it.supplyPackage.getsupplyTypeID() }
                .let { ids ->
                    supplyTypes
                            .filter { ids.contains(it.supplyTypeID) }
                            .forEach { supplyModel ->
                                supplyModel.hasActivePackages = true
                            }
                }

        return updatedPackageModels as MutableList<SupplyPackageRowViewModel>
    }

    /**
     * Sorts by type description, then by type ID so types that share a description stay apart,
     * then places the header (isHeader true) before that type's packages.
     */
    private fun sortPackageRows(packageRowModels: List<SupplyPackageRowViewModel>): MutableList<SupplyPackageRowViewModel> {
        return packageRowModels
                .sortedWith(
                        compareBy<SupplyPackageRowViewModel> { it.supplyPackage.supplyTypeDescription }
                                .thenBy { it.supplyPackage.getsupplyTypeID() }
                                .thenByDescending { it.isHeader }
                ) as MutableList<SupplyPackageRowViewModel>
    }

    /**
     * Matches on supply ID, not package ID. Returns null when no list has been posted.
     */
    fun getPackageDetails(pkgIds: List<Int>): List<SupplyPackageRowViewModel>? {
        return supplyPackagesWithDetails.value?.filter { pkgIds.contains(it.supplyPackage.S_SupplyID) }
    }

    /**
     * A user click toggles the requisition flag, while an initial-load call keeps it. A
     * requisitioned package checks its type row, and first() expects that a type row for the
     * package's type ID exists.
     */
    fun onSupplyClicked(packageModel: SupplyPackageRowViewModel, isFromInitialLoad: Boolean): Boolean {
        if (!isFromInitialLoad) {
            packageModel.isRequisitioned = !packageModel.isRequisitioned
        }
        if (packageModel.isRequisitioned) {
            supplyTypes.filter { it.supplyTypeID == packageModel.supplyPackage.getsupplyTypeID() }.first()
                    .let { it.setIsChecked(true) }
        }
        return packageModel.isRequisitioned
    }

    fun getSelectedPackages(): List<SuppliesJoinSPJoinSPDRJoinSVInfo>? {
        // Returns the underlying package objects of requisitioned rows, which can include a header
        // row if one is flagged.
        return supplyPackagesWithDetails.value?.filter { it.isRequisitioned }?.map { it.supplyPackage.originalPackage }
    }

    /**
     * Unchecking a type clears the requisition on all its package rows. A null item or a checked
     * item changes nothing.
     */
    fun checkType(item: SupplyTypeRowViewModel?) {
        if (item != null && !item.isChecked) {
            supplyPackagesWithDetails.value?.filter { item.supplyType.getsupplyTypeID() == it.supplyPackage.getsupplyTypeID()&&it.isRequisitioned }?.forEach { it.isRequisitioned = false }
        }
    }

    /**
     * Flips visibility of the type's non-header, unfiltered rows. While a search is active, only
     * rows whose supply ID is in the search results flip.
     */
    fun toggleDetailsVisibility(item: SupplyPackageRowViewModel) {
        supplyPackagesWithDetails.value
                ?.filter { it.supplyPackage.getsupplyTypeID() == item.supplyPackage.getsupplyTypeID() && !it.isHeader && !it.isFiltered }
                ?.let { details ->
                    details.forEach {
                        if (filteredSupplyTypes.any()) {
                            val filteredSupplies = filteredSupplyTypes.map { it.SP_supplyid }
                            if (filteredSupplies.contains(it.supplyPackage.S_SupplyID)) {
                                it.isVisible = !it.isVisible
                            }
                        } else {
                            it.isVisible = !it.isVisible
                        }
                    }
                }
    }

    fun isSupplyDisabledFormatOrOutOfVisit(): Boolean {
        return supplyRequisitionViewModel.isSupplyDisabledFormatOrOutOfVisit()
    }

    /**
     * Like setSelectedSupplyTypes, but takes bare type IDs and does not set hasUnchangedTransType.
     */
    fun setSelectedSupplyTypesIDS(selected: List<Int>?) {
        selected?.forEach { supplyTypeID ->
            supplyTypes.firstOrNull { it.supplyType.getsupplyTypeID() == supplyTypeID }?.let {
                it.setIsChecked(true)
            }
        }
    }

    /**
     * Saves the current type rows under the visit's csvID through the repository's static method.
     */
    fun backupSupplyData() {
        SuppliesRepository.updateDataForVisit(pcState.Visit.csvID, supplyTypes)
    }
}
