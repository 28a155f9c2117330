/*
 * Holds the med kit list for the selection screen. Kits become header and row items. The
 * medications the user picks are kept in one list, whose changes are pushed to a LiveData and to
 * two ObservableFields: the count and the add-details switch. Every selection change goes through
 * updateMedView, which also refreshes each header's per-kit count. shouldShowDialog combines the
 * selection count with each picked medication's state to decide whether leaving needs
 * confirmation.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medkits

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.android.pc2_ui.ui.base.HeaderItem
import com.zenlano.android.pc2_ui.ui.base.SectionedListModel
import com.zenlano.core.LWBase

class MedKitListModel: SectionedListModel<MedKitDo>() {

    private val mMedicationsSelected = MutableLiveData<ArrayList<MedKitMedicationDo>>()
    private val mAddDetailsEnabled = ObservableField(false)
    private val mNumSelected = ObservableField(0)
    private var mBackupList = emptyList<MedKitDo>()

    fun getSelected() = mMedicationsSelected
    fun getNumSelected() = mNumSelected
    fun getAllSelected() = mMedicationsSelected.value ?: emptyList()

    /**
     * Expects kits grouped by name: a header is added each time mkName differs from the previous
     * kit's, followed by the kit's own row. For names A, A, B the result is header A, row, row,
     * header B, row, and each header carries the first kit of its group.
     */
    override fun sectionList(list: List<MedKitDo>) {
        backupList(list)
        val itemList = arrayListOf<HeaderItem<MedKitDo>>()
        var categoryHeader = ""
        list.forEach {
            if (categoryHeader != it.mkName) {
                categoryHeader = it.mkName ?: ""
                itemList.add(HeaderItem(true, it.mkName, item = it))
            }
            itemList.add(HeaderItem(false, it.mkName, item = it))
        }
        setList(itemList)
    }

    private fun backupList(medKitDos: List<MedKitDo>) {
        // Rebuilds each kit through the MedKitDo constructor from its fields, passing medData on
        // as the same reference.
        mBackupList = medKitDos.map { mk ->
            MedKitDo(
                mkId = mk.mkId,
                mkBranches = mk.mkBranches,
                mkActive = mk.mkActive,
                mkName = mk.mkName,
                medData = mk.medData,
                mkInsertedBy = mk.mkInsertedBy,
                mkInsertedOn = mk.mkInsertedOn,
                mkUpdatedBy = mk.mkUpdatedBy,
                mkUpdatedOn = mk.mkUpdatedOn
            )
        }
    }

    /**
     * Toggles a medication: it is removed if the selected list contains it, otherwise added. With
     * removed set, the already selected entry matching by medId and mkId is used instead, so the
     * removal hits the instance held in the list.
     */
    fun selectMed(patientMeds: MedKitMedicationDo, removed: Boolean = false) {
        // The LiveData's own list is edited in place, not a copy.
        val currentList: ArrayList<MedKitMedicationDo> = mMedicationsSelected.value ?: arrayListOf()
        val meds = if (removed) revertMed(patientMeds) else patientMeds
        if (isMedSelected(meds)) currentList.remove(meds) else currentList.add(meds)
        updateMedView(currentList)
    }

    // Finds the already selected entry for the same medication and kit, falling back to the given one
    private fun revertMed(meds: MedKitMedicationDo): MedKitMedicationDo {
        return mMedicationsSelected.value.orEmpty().firstOrNull { it.medId == meds.medId && it.mkId == meds.mkId } ?: meds
    }

    fun isMedSelected(patientMeds: MedKitMedicationDo) =
        mMedicationsSelected.value?.contains(patientMeds) ?: false

    /**
     * Adds every medication of the kit when isSelected is true and removes them all otherwise;
     * medications already in the wanted state are left alone, so nothing is added twice.
     */
    fun onSelectAll(isSelected: Boolean, item: HeaderItem<MedKitDo>) {
        val currentList: ArrayList<MedKitMedicationDo> = mMedicationsSelected.value ?: arrayListOf()
        item.item.medData.forEach {
            if (!isMedSelected(it) && isSelected) {
                currentList.add(it)
            } else if (isMedSelected(it) && !isSelected){
                currentList.remove(it)
            }
        }
        updateMedView(currentList)
    }

    fun addDetailsEnabled() = mAddDetailsEnabled

    /**
     * A null argument counts as empty, which gives true once the selection LiveData holds a list;
     * with no list there yet the result is false.
     */
    fun isAllSelected(patientMeds: List<MedKitMedicationDo>?) =
        mMedicationsSelected.value?.containsAll(patientMeds ?: emptyList()) ?: false

    /**
     * When the kit opens its group, the first match is its header, because headers are added
     * before rows. With no match, a new expanded LiveData is returned that nothing else updates.
     */
    fun isExpanded(medKit: MedKitDo): LiveData<Boolean> {
        return list.find { it.item == medKit }?.isExpanded ?: MutableLiveData(true)
    }

    private fun updateMedView(currentList: ArrayList<MedKitMedicationDo>) {
        // postValue hands the list over later on the main thread, while the count and add-details
        // fields below are set at once; isAnySelected reads the count field.
        mMedicationsSelected.postValue(currentList)
        mAddDetailsEnabled.set(currentList.isNotEmpty())
        mNumSelected.set(currentList.size)
        updateHeaderSelected(currentList)
    }

    private fun updateHeaderSelected(currentList: ArrayList<MedKitMedicationDo>) {
        list.filter { it.isHeader }.forEach {
            // Each header shows how many selected medications share its kit's mkId, e.g. two
            // selected medications from kit 5 set that header's count to 2.
            val size = currentList.filter { med-> med.mkId == it.item.mkId }.size
            it.itemsSelected.set(size)
        }
    }

    /**
     * True only when something is selected and at least one selected medication is NEW or CHANGED.
     */
    fun shouldShowDialog() = isAnySelected() && isNewOrChanged()

    private fun isNewOrChanged(): Boolean {
        return mMedicationsSelected.value.orEmpty().any {
            it.lwState == LWBase.LWStates.CHANGED || it.lwState == LWBase.LWStates.NEW
        }
    }

    private fun isAnySelected(): Boolean {
        return (getNumSelected().get() ?: 0) > 0
    }
}
