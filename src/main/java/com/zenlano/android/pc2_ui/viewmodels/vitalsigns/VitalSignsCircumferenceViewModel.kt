/*
 * Edit-screen view model for a circumference vital sign that pairs a typed measurement with a left
 * or right location picked through chips. setVitalSignReadings seeds the initial and current value
 * and location from an existing reading's XML fields. loadData then either republishes the stored
 * location or creates a fresh reading. Saving requires both a valid measurement and a chosen
 * location, and writes both through a location helper from the repository. isDirty, getViewData
 * and restoreViewData track and carry the initial and current pairs so edits survive recreation.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignValidator
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignCircumference
import com.zenlano.core.LWBase
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import javax.inject.Inject

class VitalSignsCircumferenceViewModel @Inject constructor(repo: VitalSignsRepository) :
    VitalSignsBaseEditViewModelImpl(repo) {
    // Selected location: -1 = none, 1 = left, 2 = right
    private val chipGroupLiveData = MutableLiveData<Int>()
    /**
     * Read-only view of the selected location for the UI to observe.
     */
    val chipData: LiveData<Int> get() = chipGroupLiveData

    val chipErrorState = MutableLiveData<Boolean>()

    /**
     * Baseline location for isDirty; -1 means no stored location.
     */
    private val initLocation = MutableLiveData(-1)

    override fun loadData(vitalSign: VitalSigns) {
        // A reading with stored data gets its location looked up again and published to both
        // baseline and selection; otherwise a new reading is created for this sign's type code.
        if (vitalReading?.getreading() != null) {
            val location = vitalReading?.let { repo.getCircumferenceLocationInt(it) }
            initLocation.postValue(location)
            chipGroupLiveData.postValue(location)
        } else {
            createNewVitalSignReadings(vitalSign.TypeCode)
        }
    }

    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        vitalReading?.let { it.settimeofreading(timeOfReadings) }
    }

    override fun isDirty(): Boolean {
        // Both the location and the entered measurement are compared.
        return initLocation.value != chipGroupLiveData.value || initValue.get() != currentValue.get()
    }

    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // With unableToCollectAll, invalid input is silently not saved and no error is shown;
        // otherwise invalid input surfaces errors instead of saving.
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

    private fun saveVital() {
        // A missing helper or reading throws before anything is written to the database.
        val vsHelper = repo.getLocationHelper(vitalReading)
            ?: throw NullPointerException("vsHelper Was Not Initialized")
        val vitalSignsReading = vitalReading
            ?: throw NullPointerException("vitalReading Was Not Initialized")
        vsHelper._location = chipGroupLiveData.value
        // Text that does not parse as a number is stored as a null measurement.
        vsHelper._measurement = currentValue.get()?.toDoubleOrNull()
        repo.saveNewVitalSignReadingsToDb(vitalSignsReading, null, vsHelper)
    }

    override fun setVitalSignReadings(vsr: VitalSignReadings) {
        vitalReading = vsr
        vitalReading?.let { vitalSignsReadings ->
            vitalSignsReadings.setLWState(LWBase.LWStates.NEW)
            if (vitalSignsReadings.getreading() != null) {
                mRowId = vitalSignsReadings.getROWID()
                initValue.set(VitalSignsBaseHelper.getXmlValue(vitalReading, "value"))
                // The stored locationid is parsed as an int, e.g. "2" gives 2 (right), and missing
                // or non-numeric text falls back to -1.
                initLocation.value = VitalSignsBaseHelper.getXmlValue(vitalReading, "locationid")
                    .toString().toIntOrNull() ?: -1
            }
            // When the reading has no stored data, current value and location copy whatever the
            // baselines already hold.
            currentValue.set(initValue.get())
            chipGroupLiveData.value = initLocation.value
            mRowId = vitalSignsReadings.getROWID()
            isMaxButtonEnabled.set(isMaxEnabled())

            initBase(repo, vsr.getvitalsigncode())
        }
    }

    fun onLeftSelected() {
        // postValue applies on the main thread later, so chipData.value can still show the
        // previous location right after this call.
        chipGroupLiveData.postValue(1)
    }

    fun onRightSelected() {
        chipGroupLiveData.postValue(2)
    }

    override fun onClearClicked() {
        super.onClearClicked()
        chipGroupLiveData.postValue(-1)
        resetError()
    }

    override fun isValid(): Boolean {
        // Any set location other than -1 passes here; showError is stricter and accepts only 1 or
        // 2.
        return super.isValid() && chipGroupLiveData.value != null && chipGroupLiveData.value != -1
    }

    override fun showError() {
        VitalSignValidator.setErrorMessageForVital(currentValue, valueErrorMessage)

        // True, flagging the chips, unless the location is exactly 1 or 2.
        val errorMessage =
            !(chipGroupLiveData.value == 1
                    || chipGroupLiveData.value == 2)
        chipErrorState.postValue(errorMessage)
    }

    override fun resetError() {
        valueErrorMessage.set("")
        chipErrorState.postValue(false)
    }

    override fun getViewData(): ViewDataVitalSignCircumference
        = ViewDataVitalSignCircumference(vitalSignCode).apply {
            mInitValue = initValue.get() ?: ""
            mInitLocation = initLocation.value ?: -1
            mCurrentValue = (currentValue.get() ?: "")
            mCurrentLocation = chipGroupLiveData.value ?: -1
            mMaxButton = maxButton.get() ?: 'N'
        }

    override fun restoreViewData(viewData: ViewDataVitalSign) {
        val mData = viewData as ViewDataVitalSignCircumference
        // Head circumference uses only the base restore, so its location fields are not restored;
        // other codes restore both pairs and republish the max-button state.
        if (viewData.vitalSignCode == VitalSigns.HEADCIRC.TypeCode) {
            super.restoreViewData(viewData)
        } else {
            initValue.set(viewData.mInitValue)
            initLocation.postValue(mData.mInitLocation)
            chipGroupLiveData.postValue(mData.mCurrentLocation)
            currentValue.set(viewData.mCurrentValue)
            maxButton.set(viewData.mMaxButton)
            maxButtonLiveData.postValue(maxButton.get())
        }
    }
}
