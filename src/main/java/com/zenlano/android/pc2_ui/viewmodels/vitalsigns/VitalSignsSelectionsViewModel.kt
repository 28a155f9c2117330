/*
 * Builds the list of vital-sign selections a user can tick, keeps it in LiveData and returns the
 * ticked type ids. initSelections runs on the injected dispatcher and reads the selections,
 * keeping only codes from TEMP through INSTEP. It loads the type list, then either applies
 * required flags and display order or, on the sender dashboard, unticks the vitals that have no
 * readings. It then removes codes already in the form-runner vitals and posts the sorted list and
 * initialized. Checkbox changes edit items of the posted list in place, getSelectedVitals reads
 * them back, and onCollectPeds re-runs the required-flag pass.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.core.Utilities
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import com.zenlano.pc.interfaces.lw.VitalSignsSelections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

open class VitalSignsSelectionsViewModel @Inject constructor(
    private val repo:VitalSignsRepository,
    private val defaultDispatcher: CoroutineDispatcher
):PCBaseViewModel() {

    open var vitalSignSelections = MutableLiveData<MutableList<VitalSignsSelections>>()
    var mCollectPeds:Boolean = false
    var editScreenStarted: Boolean = false
    var isSenderDashboard: Boolean = false
    var workflowCode: Int = -1
    var isVitalsCompleted: Boolean = false

    /**
     * Starts empty, not null, so isVitalSignRequired returns false before initSelections loads the
     * types; updateRequired and resetSelections sort this list to find display order.
     */
    private var mVitalSignTypes: List<VitalSignTypes>? = emptyList()

    private var initialized = MutableLiveData<Boolean>(false)

    fun isInitialized(): MutableLiveData<Boolean> {
        return initialized
    }

    fun setInitialized(value: MutableLiveData<Boolean>) {
        initialized = value
    }

    open fun initSelections() {
        viewModelScope.launch(defaultDispatcher + coroutineExceptionHandler) {
            //keep only the vital signs from TEMP through INSTEP
            val selectionList = repo.getVitalSignSelections()?.filter {
                val vitalSign = VitalSigns.getByTypeCode(it.vitalSignCode)
                // Unknown codes map to null and are dropped; the rest are kept only when they fall
                // between TEMP and INSTEP inclusive in VitalSigns' ordering.
                vitalSign != null && vitalSign <= VitalSigns.INSTEP && vitalSign >= VitalSigns.TEMP
            }

            val data = repo.getVitalSignsBaseHelperRepo().getFormRunnerVitalsByCsvID()
            val vsCodeList = mutableListOf<String>()
            if(data.isNullOrEmpty().not()) {
                data?.forEach { vsr ->
                    vsCodeList.add(vsr.getvitalsigncode())
                }
            }
            // Must be loaded before the branch below, because both updateRequired and
            // resetSelections read mVitalSignTypes.
            mVitalSignTypes = repo.getVitalSignTypeList()
            // isSenderDashboard is read inside the coroutine, so callers must set it before
            // calling initSelections.
            var updatedSelections = if (!isSenderDashboard) {
                updateRequired(selectionList)
            } else {
                resetSelections(selectionList)
            }
            if(data.isNullOrEmpty().not()){
                // Each form-runner vital takes one filtering pass, so a selection whose code
                // appears there is removed whatever path built the list.
                data?.forEach { frvs ->
                    updatedSelections = updatedSelections?.filter { it.vitalSignCode != frvs.getvitalsigncode() }

                }
            }

            // postValue is used because this coroutine runs on defaultDispatcher and not on the
            // main thread.
            vitalSignSelections.postValue(updatedSelections?.sorted() as MutableList<VitalSignsSelections>?)
            initialized.postValue(true)
        }
    }

    private fun resetSelections(vsSelections:List<VitalSignsSelections>?):List<VitalSignsSelections>? {
        val vsReadings = repo.getVitalSignReadings()
        val vsTypes = mVitalSignTypes?.let { repo.getVSModel().sortVitalSigns(it, mCollectPeds) }

        //select VitalSigns that have no previous readings only
        val vsSelctions = if(!vsReadings.isNullOrEmpty()) {
            vsSelections?.filter {
                //pick the vitalsign in VitalSignSelections which does not have an entry in vsReading
                vsReadings.none{ vs ->
                    vs.getvitalsigncode().replace(VitalSigns.BPSYSTOLIC.TypeCode, VitalSigns.BLOODPRESSURE.TypeCode) == it.vitalSignCode
                }
            }
        } else vsSelections

        // Every remaining selection is unticked; display order is copied only when a sorted type
        // has the same non-null code, so unmatched items keep their own order.
        vsSelctions?.forEach {
            it.selected='N'
            vsTypes?.find { type ->
                type.vitalSignCode != null && type.vitalSignCode == it.vitalSignCode
            }?.let {
                type -> it.displayOrder=type.displayOrder
            }
        }
        return vsSelctions
    }

    fun updateSelectedById(checked:Boolean, vitalSignTypeId:Int) {
        modifyVitalSignsSelection(vitalSignTypeId, checked)
    }

    private fun modifyVitalSignsSelection(vsTypeId:Int, isSelected:Boolean) {
        // Changes the item held by the current LiveData value without posting, so observers are
        // not notified of the tick.
        val retVal = vitalSignSelections.value?.find { it.vitalSignTypeId == vsTypeId }
        retVal?.let {
            it.selected = Utilities.boolean2DBFlagChar(isSelected)
        }
    }
    fun isVitalSignRequired(vsTypeId:Int): Boolean {
        val retVal = mVitalSignTypes?.find { it.vitalSignTypeId == vsTypeId }
        retVal?.let {
            return Utilities.toBoolean(retVal.fieldRequired)
        }
        return false
    }

    fun getSelectedVitals():ArrayList<Int?> {
        val vsSelected = arrayListOf<Int?>()
        val selectionList = vitalSignSelections.value
        if(selectionList != null) {
            // Only items flagged 'Y' count, and their ids may be null.
            vsSelected.addAll(selectionList.filter { it.selected == 'Y' }.map { it.vitalSignTypeId })
        }
        // The two blood pressure part ids are removed from the result; remove drops only the first
        // match of each.
        vsSelected.remove(VitalSigns.BPDIASTOLIC.TypeId)
        vsSelected.remove(VitalSigns.BPSYSTOLIC.TypeId)
        return vsSelected
    }

    @set:Bindable
    var onCollectPeds: Boolean
        get() = mCollectPeds
        set(collectPeds:Boolean) {
            // Recomputes only on a real change, using the current list rather than reloading from
            // the repository.
            if (mCollectPeds != collectPeds) {
                mCollectPeds = collectPeds
                val updatedSelections = updateRequired(vitalSignSelections.value)
                updatedSelections?.let { vitalSignSelections.postValue(it as MutableList<VitalSignsSelections>) }
            }
        }
    fun getBackgroundProcessCompleted(): LiveData<Boolean?> {
        return repo.backgrounProcessCompleted
    }

    fun markTaskCompleted(completedFlag: Boolean = true) {
        repo.markTaskCompleted(completedFlag)
    }

    private fun updateRequired(vsSelections:List<VitalSignsSelections>?):List<VitalSignsSelections>? {
        val sortedTypes = mVitalSignTypes?.let { repo.getVSModel().sortVitalSigns(it, mCollectPeds) }

        vsSelections?.forEach { vitalSignsSelections ->
            sortedTypes?.find { type ->
                type.vitalSignCode != null && type.vitalSignCode == vitalSignsSelections.vitalSignCode
            }?.let { type ->
                vitalSignsSelections.fieldRequired=type.fieldRequired
                vitalSignsSelections.displayOrder=type.displayOrder

                // Without pediatric collection, length and head circumference are forced to 'N',
                // but only when a matching type was found.
                if(!mCollectPeds && (vitalSignsSelections.vitalSignCode == VitalSigns.LENGTH.TypeCode ||
                    vitalSignsSelections.vitalSignCode == VitalSigns.HEADCIRC.TypeCode)) {
                    vitalSignsSelections.selected = 'N'
                }
            }
            //for Height and Weight required fields
            val pcState = repo.getPcState()
            // During an in-visit ROC order format, height and weight are marked required even when
            // no type matched; pcState is read again for each item.
            if(( vitalSignsSelections.vitalSignCode == VitalSigns.HEIGHT.TypeCode
                    || vitalSignsSelections.vitalSignCode == VitalSigns.WEIGHT.TypeCode)
                && pcState.isInVisit && pcState.Visit.visitFormat.isRocOrderVisitFormat())
                 vitalSignsSelections.fieldRequired = 'Y'
        }
        return vsSelections?.sorted()
    }
}
