/*
 * Backs a pulse vital-sign entry screen. It keeps the reading's value, type name and
 * characteristic ids as observable fields, and turns them back into an XML reading string on save.
 * setVitalSignReadings or restoreViewData fills both a snapshot (the init fields) and the current
 * fields. isDirty compares the two, and saveVitalSignReadings checks that all three inputs are
 * present before handing the reading to the repository. Characteristic checkboxes are rebuilt from
 * the repository list, and each box is checked when its id is in pulseCharacteristics, so that
 * list must be set before a rebuild.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignPulse
import com.zenlano.android.ui.controls.DialogSelectItem
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsPulseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xml.sax.SAXException
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException

class VitalSignsPulseViewModel @Inject constructor(val repo: VitalSignsRepository) :
    VitalSignsBaseViewModel() {
    // region Variables
    private var pulseReading: VitalSignReadings? = null
    /**
     * Stays -1 until a reading is set, then takes the reading's ROWID, or 0 when that is null.
     */
    var rowId: Int = -1
        private set
    /**
     * Snapshot of the loaded reading, compared by isDirty and carried through view data.
     */
    private var initPulse = ""
    private var initPulseType = ""
    private var initPulseCharacteristics = emptyList<Int>()
    val pulseValue = ObservableField<String>()
    val pulseType = ObservableField<String>()
    /**
     * Ids that decide which boxes are checked when selections are rebuilt. In this class it is
     * assigned only on load, restore and clear, not when the user toggles an item.
     */
    var pulseCharacteristics = emptyList<Int>()
    val pulseCharacteristicsSelections = ObservableField<List<DialogSelectItem>>()
    val resultErrorMessage = ObservableField<String>()
    val typeErrorMessage = ObservableField<String>()
    /**
     * A LiveData flag, posted rather than set, so it can be raised from any thread.
     */
    val pulseCharacteristicsErrorMessage = MutableLiveData<Boolean>()
    val setErrorMessage = ObservableField<String>()
    val showHistoryData = MutableLiveData<Boolean>()
    val liveRowId = MutableLiveData<Int>()
    // endregion
    // region Properties
    val vitalSigns: LiveData<List<VitalSignReadings>> get() = repo.getVitalSigns()
    val vitalSignRowId: MutableLiveData<Int> get() = repo.getVitalSignReadingsRowID()
    val pulseVitalSignReadings: VitalSignReadings? get() = pulseReading
    val latestReadingPulseValue get() = pulseValue.get().orEmpty()
    val latestReadingPulseType get() = pulseType.get().orEmpty()
    val typeCode: String get() = VitalSigns.PULSE.TypeCode
    val pulseTypes: List<String> get() = repo.getPulseTypeNames()
    val pulseChars: List<String> get() = repo.getPulseCharacteristicNames()
    // endregion
    // region Methods
    init {
        // Runs on the IO context. Both lookup lists are loaded before initBase, and isInitialized
        // is posted last, so observers see the flag only after loading ends.
        viewModelScope.launch {
            withContext(ioCoroutineContext) {
                repo.loadPulseChars()
                repo.loadPulseTypes()
                initBase(repo, typeCode)
                isInitialized.postValue(true)
            }
        }
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        pulseReading?.settimeofreading(timeOfReadings)
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        pulseReading = vsr
        // The state is forced to NEW here; saveVital later picks NEW or CHANGED.
        pulseReading?.setLWState(LWBase.LWStates.NEW)
        pulseReading?.let {
            // The init fields are parsed only when the reading carries XML. Otherwise they keep
            // their earlier contents.
            vsr.getreading()?.let {
                initPulse = VitalSignsBaseHelper.getXmlValue(vsr, "value")
                // The stored numeric type id is turned into its display name; an unknown id gives
                // "".
                initPulseType = getPulseTypeNameForId(VitalSignsBaseHelper.getXmlValue(vsr, "typeid").toInt())
                initPulseCharacteristics = VitalSignsPulseHelper.getCharIds(pulseReading)
            }
            pulseValue.set(initPulse)
            setPulseType()
            initPulseCharacteristics()
            rowId = vsr.getROWID() ?: 0
        }
    }

    private fun setPulseType() {
        if (initPulseType.isEmpty()) pulseType.set("")
        else pulseType.set(initPulseType)
    }

    private fun initPulseCharacteristics() {
        pulseCharacteristics =
            if (initPulseCharacteristics.isEmpty()) emptyList() else initPulseCharacteristics.toList()
        setPulseCharacteristicsSelections()
    }

    private fun setPulseCharacteristicsSelections() {
        buildPulseCharacteristicsSelections()
        // The keys were built from pulseCharID, so the Int cast matches how
        // buildPulseCharacteristicsSelections creates items.
        pulseCharacteristicsSelections.get()?.forEach { item -> item.isSelected = pulseCharacteristics.contains(item.itemKey as Int)
        }
    }
    /**
     * Returns the descriptions of the checked items joined with ", ", for example "A, B", or ""
     * when no list has been built.
     */
    fun getLatestPulseCharacteristics() =
        pulseCharacteristicsSelections.get()?.filter { it.isSelected }?.joinToString { it.itemDescription } ?: ""

    fun buildPulseCharacteristicsSelections() {
        // A null repository list gives an empty selection list instead of a null field.
        pulseCharacteristicsSelections.set((repo.getPulseCharacteristics() ?: emptyList()).map {
            val value = it.pulseCharID as Any
            DialogSelectItem(
                value,
                it.description, pulseCharacteristics.contains(it.pulseCharID)
            )
        })
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun getXmlValue(vitalSignReadings: VitalSignReadings, nodeName: String): String =
        VitalSignsBaseHelper.getXmlValue(vitalSignReadings, nodeName) ?: ""

    override fun isDirty(): Boolean {
        // Dirty when any field differs from the snapshot, but never when every field is empty. The
        // characteristic lists are compared in order, so [1, 4] and [4, 1] count as different.
        return (pulseValue.get() != initPulse || pulseType.get() != initPulseType || pulseCharacteristics != initPulseCharacteristics) && !isNewEmptyVitalSign()
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    fun createNewSaveVitalSignReadings(vitalSignCode: String) {
        // Makes a fresh reading for the current encounter and visit without touching the displayed
        // fields. createSetNewReadings goes through setVitalSignReadings instead.
        pulseReading = VitalSignReadings(vitalSignCode, repo.getPcState().Encounter.getEncounterID())
        pulseReading?.setcsvid(repo.getPcState().Visit.getCsvID())
        pulseReading?.setLWState(LWBase.LWStates.NEW)

    }

    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.getEncounterID()))
    }

    /**
     * Example: value "72", a type whose id is 3, and checked ids 1 and 4 give
     * <reading><value>72</value><typeid>3</typeid><charids><charid>1</charid><charid>4</charid></charids></reading>.
     * A null value or type is written as the text null, and an unknown type name writes -1.
     */
    fun constructReadingString() = String.format(
        Locale.US,
        "<reading><value>%1\$s</value>%2\$s</reading>",
        "${pulseValue.get()}", "<typeid>${pulseType.get()?.let { getPulseTypeIdForName(it) }}</typeid>${constructCharacteristicElements()}"
    )

    /**
     * Ids come from the checked items, not from pulseCharacteristics. With nothing checked the
     * result is "<charids></charids>".
     */
    private fun constructCharacteristicElements(): String {
        val charSb = StringBuilder("<charids>")
        pulseCharacteristicsSelections.get()?.filter {
            it.isSelected
        }?.forEach {
            charSb.append("<charid>${it.itemKey as Int}</charid>")
        }
        charSb.append("</charids>")
        return charSb.toString()
    }

    private val isResultEmpty get() = this.pulseValue.get().isNullOrBlank()

    private val isMethodEmpty get() = this.pulseType.get().isNullOrBlank()

    /**
     * True when the list is missing or has no checked item.
     */
    private val isPulseCharacteristicsEmpty get() = (this.pulseCharacteristicsSelections.get()?.count { it.isSelected } ?: 0) == 0

    /**
     * Both branches save a valid reading. Only the normal path shows field errors when validation
     * fails; with unableToCollectAll an invalid reading is silently not saved.
     */
    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {

        if (unableToCollectAll) {
            if (isValid()) {
                saveVital()
            }
        } else {
            if (isValid()) {
                saveVital()
            } else {
                showError()
            }
        }
    }

    override fun showError() {
        // Each check is independent, so several messages can appear at once.
        if (isMethodEmpty) {
            typeErrorMessage.set("Required")
        }
        if (isResultEmpty) {
            resultErrorMessage.set("Required")
        }
        if (isPulseCharacteristicsEmpty) {
            pulseCharacteristicsErrorMessage.postValue(true)
        }
    }

    override fun resetError() {
        resultErrorMessage.set("")
        typeErrorMessage.set("")
        pulseCharacteristicsErrorMessage.postValue(false)
    }

    /**
     * Does nothing without a reading. The state becomes NEW when all fields are empty and CHANGED
     * otherwise, and the XML is rebuilt from the current fields before the database write.
     */
    private fun saveVital() {
        pulseReading?.let {
            it.setreading(constructReadingString())
            if (isNewEmptyVitalSign()) it.setLWState(LWBase.LWStates.NEW)
            else it.setLWState(LWBase.LWStates.CHANGED)
            repo.getPcState()
            repo.saveNewVitalSignReadingsToDb(it)
        }

    }

    private fun clearPulseCharacteristicsSelections() {
        pulseCharacteristics = emptyList()
        pulseCharacteristicsSelections.get()?.forEach { it.isSelected = false }
        // The items are changed in place and the list reference stays the same, so set would not
        // notify. notifyChange forces bound views to refresh.
        pulseCharacteristicsSelections.notifyChange()
    }

    override fun onClearClicked() {
        pulseValue.set("")
        pulseType.set("")
        clearPulseCharacteristicsSelections()
        // Clearing the inputs also clears every error message.
        resetError()
    }

    override fun onMaxExceededChanged() {

    }

    override fun isMaxEnabled(): Boolean {
        return UIUtilities.isVitalSignMaxEnabled(pulseReading?.getvitalsigncode())
    }

    /**
     * Shared by isDirty and saveVital to treat an all-empty form as new.
     */
    override fun isNewEmptyVitalSign(): Boolean
        = pulseValue.get().isNullOrBlank() && pulseType.get().isNullOrBlank() && isPulseCharacteristicsEmpty

    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        pulseReading?.let { vitalSignReading ->
            vitalSignReading.setvsdate(date)
            vitalSignReading.setvstime(time)
        }
    }

    override fun isValid(): Boolean {
        // Old errors are cleared first, so a pass leaves no stale messages; a failure sets
        // nothing, and showError must be called separately.
        resetError()
        return !isMethodEmpty &&
                !isResultEmpty && !isPulseCharacteristicsEmpty

    }

    /**
     * Linear search of the repository's type list; returns "" when no id matches.
     */
    private fun getPulseTypeNameForId(id: Int): String {
        val pulseTypes = repo.getPulseTypes()
        pulseTypes.forEach {
            if (it.pulseTypeID?.toInt() == id) return it.description
        }
        return ""
    }

    /**
     * Returns -1 when no description matches; that value goes straight into the typeid element.
     */
    private fun getPulseTypeIdForName(name: String): Int {
        val pulseTypes = repo.getPulseTypes()
        pulseTypes.forEach {
            if (it.description == name) return it.pulseTypeID.toInt()
        }
        return -1
    }

    override fun getViewData(): ViewDataVitalSignPulse
        {
            // Current characteristics come from the checked items, so toggles the user made are
            // kept even though pulseCharacteristics was not updated.
            val pulse = ViewDataVitalSignPulse(vitalSignCode)
            pulse.mInitValue = initPulse
            pulse.mInitPulseType = initPulseType
            pulse.mInitPulseCharacteristics = initPulseCharacteristics
            pulse.mCurrentValue = pulseValue.get() ?: ""
            pulse.mCurrentPulseType = pulseType.get() ?: ""
            pulse.mCurrentPulseCharacteristics = getSelectedList()
            return pulse
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // Throws ClassCastException if it is given view data for another vital sign.
        val viewPulse = viewData as ViewDataVitalSignPulse
        initPulse = viewData.mInitValue
        initPulseType = viewPulse.mInitPulseType
        initPulseCharacteristics = viewPulse.mInitPulseCharacteristics
        pulseValue.set(viewData.mCurrentValue)
        pulseType.set(viewPulse.mCurrentPulseType)
        // Set before the rebuild so that setPulseCharacteristicsSelections restores the saved
        // checks.
        pulseCharacteristics = viewPulse.mCurrentPulseCharacteristics
        setPulseCharacteristicsSelections()
    }

    private fun getSelectedList(): List<Int> {
        val selectedList = mutableListOf<Int>()
        // Ids keep the repository list's order, not the order in which they were checked.
        pulseCharacteristicsSelections.get()?.filter { item ->
            item.isSelected
        }?.forEach {
            selectedList.add(it.itemKey as Int)
        }
        return selectedList
    }

    // endregion Methods
}
