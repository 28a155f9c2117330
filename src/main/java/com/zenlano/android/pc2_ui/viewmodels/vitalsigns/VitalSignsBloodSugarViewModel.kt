/*
 * View model for a blood sugar reading: a numeric value, a type chip and a free-text note. For
 * each field it keeps an initial snapshot and a current copy; isDirty compares the value and the
 * type. Saving goes through saveVitalSignReadings and isValid to saveVital. saveVital has
 * getBloodSugarHelper copy the current chip, value and note into a lazily created helper, then
 * hands the reading and the helper to the repository. getViewData and restoreViewData copy all of
 * these fields to and from a ViewDataVitalSignBloodSugar so the editor state can be rebuilt.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignBloodSugar
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.business.vitalsigns.VitalSignsBloodSugarHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import org.xml.sax.SAXException
import java.io.IOException
import javax.inject.Inject
import javax.xml.parsers.ParserConfigurationException

class VitalSignsBloodSugarViewModel @Inject constructor(
    repo: VitalSignsRepository
) : VitalSignsBaseEditViewModelImpl(repo) {

    var vsHelper: VitalSignsBloodSugarHelper? = null
    /**
     * Chip code: "" means nothing is selected, and onFastingSelected and onRandomSelected set "F"
     * and "R". An empty code fails isValid.
     */
    private val chipGroupLiveData = MutableLiveData("")
    val chipErrorState = MutableLiveData<Boolean>()
    /**
     * Initial type and notes form the baseline; isDirty compares the type against the chip.
     */
    private val initType = MutableLiveData("")
    private val initNotes = MutableLiveData("")
    val currentNote = MutableLiveData("")

    init {
        initBase(repo, VitalSigns.BLOODSUGAR.TypeCode)
    }

    fun loadData() {
        // An existing reading gets its type and notes from the repository. These are posted, so
        // they show up asynchronously. Without a reading, a new one is created for the blood sugar
        // code.
        if (vitalReading?.getreading() != null) {
            val type = vitalReading?.let { repo.getBloodSugarType(it) }
            val notes = vitalReading?.let { repo.getBloodSugarNotes(it) }
            initType.postValue(type)
            initNotes.postValue(notes)
            chipGroupLiveData.postValue(type)
            currentNote.postValue(notes)
        } else {
            createNewVitalSignReadings(VitalSigns.BLOODSUGAR.TypeCode)
        }
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        vitalReading?.settimeofreading(timeOfReadings)
    }

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    override fun isDirty(): Boolean =
        super.isDirty() || initValue.get() != currentValue.get() || (initType.value != chipGroupLiveData.value)

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // When unableToCollectAll is true, invalid input is simply not saved and no error is
        // shown. Otherwise invalid input goes to showError.
        if (unableToCollectAll) {
            if (isValid()) {
                saveVital()
            }
        } else if (isValid()) {
            saveVital()
        } else {
            showError()
        }
    }

    private fun saveVital() {
        // The helper receives the current chip, value and note right before saving. A missing
        // reading raises NullPointerException and nothing is saved.
        val bloodSugarHelper = getBloodSugarHelper()
            ?: throw NullPointerException("vsHelper Was Not Initialized")
        if (vitalReading == null) throw NullPointerException("vitalReading Was Not Initialized")
        repo.saveNewVitalSignReadingsToDb(
            vitalReading as VitalSignReadings,
            null,
            bloodSugarHelper
        )
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        vitalReading = vsr
        vitalReading?.let {
            // Every reading passed in is marked NEW, whether or not it already holds a value.
            it.setLWState(LWBase.LWStates.NEW)
            if (vitalReading?.getreading() != null) {
                mRowId = vitalReading?.getROWID()
                initValue.set(
                    VitalSignsBaseHelper.getXmlValue(
                        vitalReading,
                        "value"
                    )
                )
                initType.value = VitalSignsBaseHelper.getXmlValue(vitalReading, "type")
                initNotes.value = VitalSignsBaseHelper.getXmlValue(vitalReading, "notes")
            }
            currentValue.set(initValue.get())
            currentNote.value = initNotes.value
            chipGroupLiveData.value = initType.value
            mRowId = it.getROWID()
            isMaxButtonEnabled.set(isMaxEnabled())
        }
    }

    val chipData: LiveData<String>
        get() = chipGroupLiveData

    fun onFastingSelected() {
        chipGroupLiveData.postValue("F")
    }

    fun onRandomSelected() {
        chipGroupLiveData.postValue("R")
    }

    fun updateNote(note: String) {
        currentNote.value = note
    }

    override fun onClearClicked() {
        super.onClearClicked()
        // The chip is cleared through postValue, so it empties after the note, which is cleared
        // synchronously.
        chipGroupLiveData.postValue("")
        currentNote.value = ""
    }

    override fun isValid(): Boolean {
        // An empty chip code fails even when the numeric value passes the base checks.
        return super.isValid() && chipGroupLiveData.value != ""
    }

    fun getBloodSugarHelper(): VitalSignsBloodSugarHelper? {
        // The helper is created once and reused. Its fields are overwritten on every call.
        if (vsHelper == null) {
            vsHelper = VitalSignsBloodSugarHelper(repo.dB, repo.getPcState())
        }
        vsHelper?.let {
            it._type = chipGroupLiveData.value
            // The value is parsed as an integer, so "5.5" or "" becomes null in the helper.
            it._bloodSugar = currentValue.get()?.toIntOrNull()
            it._notes = currentNote.value
        }
        return vsHelper
    }

    fun setBloodSugarHelper(bpHelper: VitalSignsBloodSugarHelper?) {
        vsHelper = bpHelper
    }

    override fun showError() {
        // A value error shows "Required" only for empty input. The chip error is only raised here;
        // resetError clears it.
        if (currentValue.get().isNullOrEmpty()) {
            valueErrorMessage.set("Required")
        } else {
            valueErrorMessage.set("")
        }
        if (chipGroupLiveData.value.isNullOrEmpty()) {
            chipErrorState.postValue(true)
        }
    }

    override fun resetError() {
        valueErrorMessage.set("")
        chipErrorState.postValue(false)
    }

    override fun getViewData(): ViewDataVitalSignBloodSugar =
        ViewDataVitalSignBloodSugar(vitalSignCode).apply{
            // Null fields are stored as "", and a null max button as 'N', so the snapshot never
            // holds nulls.
            mInitValue = initValue.get() ?: ""
            mInitNotes = initNotes.value ?: ""
            mInitType = initType.value ?: ""
            mCurrentValue = currentValue.get() ?: ""
            mCurrentNote = currentNote.value ?: ""
            mCurrentType = chipGroupLiveData.value ?: ""
            mMaxButton = maxButton.get() ?: 'N'
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // The cast throws ClassCastException if a different view-data type is passed in.
        with(viewData as ViewDataVitalSignBloodSugar) {
            initValue.set(viewData.mInitValue)
            // LiveData fields are posted and update later, while observable fields are set
            // immediately. maxButtonLiveData is mirrored from maxButton after that field is
            // restored.
            initNotes.postValue(viewData.mInitNotes)
            initType.postValue(viewData.mInitType)
            currentValue.set(viewData.mCurrentValue)
            currentNote.postValue(viewData.mCurrentNote)
            chipGroupLiveData.postValue(viewData.mCurrentType)
            maxButton.set(viewData.mMaxButton)
            maxButtonLiveData.postValue(maxButton.get())
        }
    }
}
