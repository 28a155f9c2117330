/*
 * Backs an editable length vital sign by holding one VitalSignReadings, mirroring its stored value
 * into the inherited text fields initValue and currentValue, and writing it back through
 * VitalSignsRepository. setVitalSignReadings or createNewSaveVitalSignReadings must run first,
 * because every save, time update and max check goes through lengthReadings and does nothing while
 * it is null. A save first goes through isValid, which clears the error; the text is then either
 * stored as a Double or the "Required" message is set. Clearing resets the text and the max button
 * state together, so the pair reads as a new empty reading.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import javax.inject.Inject

class VitalSignsLengthViewModel @Inject constructor(repo: VitalSignsRepository): VitalSignsBaseEditViewModelImpl(repo) {
    var lengthReadings: VitalSignReadings? = null
    /**
     * With empty text, the value 'N' makes isNewEmptyVitalSign true, and onClearClicked puts it
     * back to 'N'.
     */
    var maxButtonState: ObservableField<Char> = ObservableField('N')
    /**
     * Gets 'C' posted on each clear, asynchronously through postValue, apart from the observable
     * field above.
     */
    var maxButtonLiveDataState: MutableLiveData<Char> = MutableLiveData()

    init {
        initBase(repo, VitalSigns.LENGTH.TypeCode)
    }

    val typeCode: String
        get() = VitalSigns.LENGTH.TypeCode

    override fun isDirty(): Boolean {
        var isDirty = false
        // This is a plain text comparison, so "85" against "85.0" counts as dirty.
        if (currentValue.get() != initValue.get()) {
            isDirty = true
        }

        // treat case, m: 85cm -> clear -> no save -> 85 again
        if (isDirty && isNewEmptyVitalSign()) {
            isDirty = false
        }
        return isDirty
    }

    override fun showHistory() {
        showHistoryData.postValue(true)
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        lengthReadings?.settimeofreading(timeOfReadings)
    }

    // 1st time creating a reading
    fun createNewSaveVitalSignReadings(vitalSignCode: String, encounterId: Int) {
        lengthReadings = VitalSignReadings(vitalSignCode, encounterId)
        lengthReadings!!.lwState = LWBase.LWStates.NEW
        // The csv id comes from the repository's current visit, while the caller passes in the
        // encounter id.
        lengthReadings!!.setcsvid(repo.getPcState().Visit.csvID)
        lengthReadings?.lwState = LWBase.LWStates.NEW
    }

    // creates a fresh reading for the current encounter
    fun createSetNewReadings(vitalCode: String) {
        // The encounter id is read from the repository's current state, unlike
        // createNewSaveVitalSignReadings, where the caller supplies it.
        this.setVitalSignReadings(VitalSignReadings(vitalCode, repo.getPcState().Encounter.encounterID))
    }

    fun isValueEmpty(): Boolean {
        return currentValue.get() == ""
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        lengthReadings = vsr
        lengthReadings?.lwState = LWBase.LWStates.NEW
        // With no stored reading, initValue keeps whatever it held before, and currentValue is
        // then copied from it.
        if (vsr.getreading() != null) {
            initValue.set(VitalSignsBaseHelper.getXmlValue(vsr, "value").toString())
        }
        currentValue.set(initValue.get())
        mRowId = vsr.rowid
        // Recomputed here because it depends on the vital sign code of the reading just stored.
        isMaxButtonEnabled.set(isMaxEnabled())
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // When not all values could be collected, an empty value is skipped silently instead of
        // showing the "Required" error.
        if (unableToCollectAll) {
            if (isValid()) {  // save current
                saveVital()
            }
        } else if (isValid()) {
            saveVital()
        } else {
            showError()
        }
    }

    override fun saveVitalSignDateTime(date: String, time: String) {
        lengthReadings?.setvstime(time)
        lengthReadings?.setvsdate(date)
    }

    override fun showError() {
        if (isValueEmpty()) {
            // show cannot be empty error
            valueErrorMessage.set("Required")
        }
    }

    override fun resetError() {
        valueErrorMessage.set("")
    }

    private fun saveVital() {
        lengthReadings?.let {
            // Both branches mark the reading's state before the reading is handed to the
            // repository.
            if (isNewEmptyVitalSign()) {
                it.lwState = LWBase.LWStates.NEW
            } else {
                it.lwState = LWBase.LWStates.CHANGED
            }
            currentValue.get()?.let { it1 ->
                repo.saveNewVitalSignReadingsToDb(it, it1.toDouble())
            }
        }
    }

    /**
     * Function to clear data
     */
    override fun onClearClicked() {
        currentValue.set("")
        maxButtonState.set('N')
        maxButtonLiveDataState.postValue('C')
        resetError()
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(lengthReadings?.getvitalsigncode())

    override fun isNewEmptyVitalSign(): Boolean
        {
            var isNewEmptyVitalSign = false
            if (currentValue.get() == "") {
                maxButtonState.get()?.let {
                    if (it == 'N') {
                        isNewEmptyVitalSign = true
                    }
                }
            }
            return isNewEmptyVitalSign
        }


    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }

    override fun isValid(): Boolean {
        // Validation starts by clearing any previous error, so showError must be called after
        // isValid for its message to stay.
        resetError()

        // check for if value is empty
        return !(isValueEmpty())
    }
}
