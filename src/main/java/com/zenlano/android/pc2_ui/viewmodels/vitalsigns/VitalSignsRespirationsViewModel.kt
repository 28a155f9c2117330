/*
 * Backs the respirations form, which holds a rate text and a multi-select list of respiration
 * characteristics. Loaded readings supply the rate and the checked characteristic ids in
 * respTypes. When the characteristics LiveData from observeData delivers, buildRespTypeSelections
 * turns it into DialogSelectItems with those ids pre-checked. Dirty checks compare the rate and
 * the checked ids against baselines taken at load. Saving needs a non-empty rate and at least one
 * checked item, and VitalSignsRespirationHelper writes both into the readings before the
 * repository stores them.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignRespirations
import com.zenlano.android.ui.controls.DialogSelectItem
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsRespirationHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.RespCharacteristics
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

class VitalSignsRespirationsViewModel @Inject constructor(private val repo: VitalSignsRepository)
    : VitalSignsBaseViewModel() {

    var respReadings: VitalSignReadings? = null
    var rowId = -1
        private set

    fun observeData(): LiveData<List<RespCharacteristics>> {
        return repo.getRespirationTypesData()
    }

    val vitalSignRowId: MutableLiveData<Int>
        get() = repo.getVitalSignReadingsRowID()

    var liveRowId = MutableLiveData<Int>()
    var showHistoryData = MutableLiveData<Boolean>()
    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    var respResults = ObservableField<String>()
    var respResultsError = MutableLiveData<Boolean>()

    /**
     * Used only to decide which items start checked when the selection list is built; it is not
     * updated as the user checks items.
     */
    var respTypes = listOf<Int>()
    var respTypeSelections = ObservableField<List<DialogSelectItem>>()
    /**
     * Compared to respTypeSelectionIds by list equality, so the order of ids matters as well as
     * their content.
     */
    private var initRespTypeSelections: List<Int>? = null
    private var initResults: String? = null
    var respTypesError = MutableLiveData<Boolean>()

    init {
        initBase(repo, VitalSigns.RESPIRATIONS.TypeCode)
    }

    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        this.respReadings = vsr
        // A record without a reading keeps the earlier rate, ids and baselines.
        if (vsr.getreading() != null) {
            respResults.set(VitalSignsBaseHelper.getXmlValue(vsr, "value"))
            initResults = respResults.get()
            respTypes = VitalSignsRespirationHelper.getCharIds(vsr)
            initRespTypeSelections = respTypes
        }
        this.rowId = vsr.getROWID()
    }

    /**
     * For example, characteristics 3 "Regular" and 5 "Labored" with respTypes [5] give items
     * checked false and true, in that order.
     */
    fun buildRespTypeSelections(respCharacteristics: List<RespCharacteristics>) {
        val select = ArrayList<DialogSelectItem>()
        for (characteristics in respCharacteristics) {
            select.add(DialogSelectItem(
                    characteristics.getRespCharID() as Any,
                    characteristics.getDescription(),
                    respTypes.contains(characteristics.getRespCharID())
            ))
        }
        respTypeSelections.set(select)
        // The baseline stays the starting selection, put in the built list's order; ids that match
        // no characteristic are dropped and do not make the form dirty.
        initRespTypeSelections = select.filter { initRespTypeSelections.orEmpty().contains(it.itemKey) }.map { it.itemKey as Int }
    }

    override fun isDirty(): Boolean {
        // Because the ids are compared as lists, checking an item and then unchecking it returns
        // the form to clean.
        return (respResults.get() != initResults) || (respTypeSelectionIds != initRespTypeSelections)
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        respReadings?.settimeofreading(timeOfReadings)
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // With unableToCollectAll set, invalid input is skipped without showing errors.
        if (unableToCollectAll) {
            if (isValid())
                saveVitalSignReadings()
        } else {
            if (isValid())
                saveVitalSignReadings()
            else
                showError()
        }
    }

    private fun saveVitalSignReadings() {
        respReadings?.let {
            it.setreading(VitalSignsRespirationHelper.constructReading(
                    respResults.get()?.toInt(),
                    respTypeSelectionIds
            ))
            repo.saveNewVitalSignReadingsToDb(it)
        }
    }

    /**
     * Keys come out in list order; while no list is set the result is empty.
     */
    private val respTypeSelectionIds: List<Int>
        get() {
            val selections = ArrayList<Int>()
            respTypeSelections.get()?.run {
                for (item in this) {
                    if (item.isSelected) {
                        selections.add(item.itemKey as Int)
                    }
                }
            }
            return selections
        }

    override fun saveVitalSignDateTime(date: String, time: String) {
        respReadings?.setvstime(time)
        respReadings?.setvsdate(date)
    }

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(respReadings?.getvitalsigncode())

    override fun onClearClicked() {
        respResults.set(null)
        // The getter unchecks the same item objects in place and returns a new list instance, so
        // setting it notifies observers.
        respTypeSelections.set(unselectedRespTypes)
        resetError()
    }

    override fun onMaxExceededChanged() {}

    private val unselectedRespTypes: List<DialogSelectItem>
        get() {
            val unselected = ArrayList<DialogSelectItem>()
            respTypeSelections.get()?.run {
                unselected.addAll(this)
            }
            for (dialogSelectItem in unselected) {
                dialogSelectItem.isSelected = false
            }
            return unselected

        }

    /**
     * Counts as new and empty only by ROWID 0, whatever the rate field holds.
     */
    override fun isNewEmptyVitalSign(): Boolean
        = rowId == 0

    override fun isValid(): Boolean
        {
            return respResultsIsValid && respTypesIsValid
        }

    /**
     * Equivalent to the text being non-null and non-empty.
     */
    private val respResultsIsValid: Boolean
        get() = respResults.get() != null && respResults.get()?.isNotEmpty() ?: false

    private val respTypesIsValid: Boolean
        get() = respTypeSelections.get() != null && respTypesHasSelections

    private val respTypesHasSelections: Boolean
        get() {
            respTypeSelections.get()?.run {
                for (item in this) {
                    if (item.isSelected) {
                        return true
                    }
                }
            }
            return false
        }

    override fun showError() {
        // Each flag is true when its part fails, and both are posted so observers update together.
        respResultsError.postValue(!respResultsIsValid)
        respTypesError.postValue(!respTypesIsValid)
    }

    fun clearRespResultsError() {
        respResultsError.postValue(false)
    }

    fun clearRespTypesError() {
        respTypesError.postValue(false)
    }

    override fun resetError() {
        clearRespResultsError()
        clearRespTypesError()
    }

    public override fun getViewData(): ViewDataVitalSignRespirations
        {
            val viewData = ViewDataVitalSignRespirations(vitalSignCode)
            viewData.mInitValue = initResults.orEmpty()
            viewData.mInitRespTypeSelections = initRespTypeSelections
            viewData.mCurrentRespTypes = respTypeSelectionIds
            viewData.mCurrentValue = respResults.get().orEmpty()
            return viewData
        }

    public override fun restoreViewData(viewData: ViewDataVitalSign) {
        // The cast requires the respirations view data produced by getViewData.
        val respirationsViewData: ViewDataVitalSignRespirations = viewData as ViewDataVitalSignRespirations
        initResults = viewData.mInitValue
        // The user's unsaved checks become respTypes, so the rebuilt list shows them and not the
        // stored selection.
        respTypes = respirationsViewData.mCurrentRespTypes.orEmpty()
        respResults.set(viewData.mCurrentValue)
        // Builds from whatever the LiveData holds now, which is an empty list if it has not loaded
        // yet, so the selection baseline is restored after it.
        buildRespTypeSelections(observeData().value.orEmpty())
        initRespTypeSelections = respirationsViewData.mInitRespTypeSelections
    }
}
