/*
 * Holds the editable state of one FAST vital sign reading: a numeric stage plus an optional
 * sub-stage, exposed to the screen through LiveData and ObservableField. setVitalSignReadings
 * parses the stored XML value into both a baseline (mInitFast, mInitFastSub) and the current
 * fields. User input then flows through setFastData, onSelectedFast and setSubStageData, which
 * toggle sub-stage enabling and the error flags. Saving validates, rebuilds the reading string
 * into the same VitalSignReadings object and passes it to the repository. getViewData and
 * restoreViewData carry the baseline and the current values across recreation, so isDirty keeps
 * working.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSignFast
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.vitalsigns.VitalSignsBaseHelper
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import javax.inject.Inject

/**
 * Maintains state of vital signs readings for fast screen.
 **/
class VitalSignsFastViewModel @Inject constructor(val repo: VitalSignsRepository) :
    VitalSignsBaseViewModel(){
    
    /**
     * Record being edited; the save paths and the date and time setters mutate this object in
     * place rather than a copy.
     */
    var fastReadings: VitalSignReadings? = null
    /**
     * Set only by saveLocalReadings, which assigns the same reference as fastReadings, so later
     * edits to fastReadings also show here.
     */
    var localFastReading : VitalSignReadings?=null
        private set
    /**
     * Values as first loaded; they are the baseline for isDirty and isNewEmptyVitalSign and are
     * replaced only on load or restore.
     */
    private var mInitFast: Int? = null
    private var mInitFastSub: String? = null
    /**
     * Stays -1 until a reading with a row id has been set.
     */
    private var mRowId: Int = -1
    private var mInitialState = true
    var fastData = MutableLiveData<Int?>()
    var fastSubData = ObservableField<String?>()
    var fastError = MutableLiveData<Boolean>()
    var fastSubError = MutableLiveData<Boolean>()
    var liveRowId = MutableLiveData<Int>()
    var showHistoryData = MutableLiveData<Boolean>()
    /**
     * True only while the chosen stage is above 5, the range where a sub-stage is required.
     */
    var subStageEnabled = ObservableField(false)
    var chipGroupLiveData = MutableLiveData<Int?>()
    var subStageChipGroupLiveData = MutableLiveData<String?>()
    var clearSelection = MutableLiveData<Boolean>()
    var validateOnFastChipSelection = MutableLiveData<Boolean>()
    private var tempSelectionChipText = ""

    init {
        // Registers the base class with the repository and the FAST type code before any reading
        // is set.
        initBase(repo, VitalSigns.FAST.TypeCode)
    }
    
    fun getRowId(): Int {
        return mRowId
    }
    
    fun getInitialState(): Boolean {
        return mInitialState
    }
    
    fun setInitialState(initState: Boolean) {
        mInitialState = initState
    }
    
    fun getVitalSignRowId(): MutableLiveData<Int> {
        return repo.getVitalSignReadingsRowID()
    }

    fun getSelectedChipText(): String {
        return this.tempSelectionChipText
    }

    fun createSetNewReadings(vitalCode: String) {
        setVitalSignReadings(VitalSignReadings(vitalCode, 0))
    }
    
    /**
     * Keeps the chip text for getSelectedChipText, then asks observers to run validation.
     */
    fun validateFocusedField(value: String){
        this.tempSelectionChipText = value;
        validateOnFastChipSelection.postValue(true);
    }
    
    override fun updateTimeOfReading(timeOfReadings: HDateTime) {
        fastReadings?.settimeofreading(timeOfReadings)
    }
    
    override fun setVitalSignReadings(vitalSignReadings: VitalSignReadings) {
        fastReadings = vitalSignReadings
        if (fastReadings != null) {
            
            // A reading that is null leaves every field unchanged, but the row id and max button
            // state are still refreshed.
            if (fastReadings!!.getreading() != null) {
                val xmlValue: String? =
                    VitalSignsBaseHelper.getXmlValue(fastReadings, "value")
                if (xmlValue.isNullOrEmpty()) {
                    mInitialState = true
                    mInitFast = null
                    fastData.value = null
                    mInitFastSub = null
                    fastSubData.set(null)
                } else {
                    // The stage comes from the first character only and the sub-stage from the
                    // second, for example "6a" gives 6 and "a", and "3" gives 3 and null.
                    mInitFast = Integer.parseInt(xmlValue[0].toString())
                    fastData.value = mInitFast
                    mInitFastSub = if (xmlValue.length > 1) xmlValue[1].toString() else null
                    fastSubData.set(mInitFastSub)
                    // The chip groups are updated with postValue, so they change on a later
                    // main-thread pass, after fastData has already been set.
                    chipGroupLiveData.postValue(fastData.value)
                    if (fastData.value != null) {
                        subStageEnabled.set((fastData.value ?: 0) > 5)
                    }
                    subStageChipGroupLiveData.postValue(fastSubData.get())
                }
                
            }
            mRowId = fastReadings!!.rowid.toInt()
            isMaxButtonEnabled.set(isMaxEnabled())
        }
        
    }
    
    override fun isDirty(): Boolean {
        // Example: loaded "6a", then the user picks 7, so 6 differs from 7 and the reading is
        // dirty even though the sub-stage is unchanged.
        return mInitFast != fastData.value || mInitFastSub != fastSubData.get()
    }
    
    override fun showHistory() {
        showHistoryData.postValue(true)
    }
    
    override fun onMaxExceededChanged() {
        TODO("Not yet implemented")
    }
    
    override fun saveVitalSignReadings(unableToCollectAll: Boolean) {
        // With unableToCollectAll, invalid input is neither saved nor flagged; errors are shown
        // only on the normal path.
        if (unableToCollectAll) {
            if (isValid()) {
               saveVital()
            }
        }else {
            if (isValid()) {
                saveVital()
            } else {
                showError()
            }
        }
    }

    private fun saveVital() {
        if (fastReadings != null) {
            // The reading is rebuilt from the current fields and the max flag is forced to 'N'
            // before the repository write.
            fastReadings!!.setreading(constructReadingString())
            fastReadings!!.setinstrumentmaxexceeded('N')
            repo.saveNewVitalSignReadingsToDb(fastReadings!!)
        }
    }

    fun saveLocalReadings(){
        if (fastReadings != null) {
            fastReadings!!.setreading(constructReadingString())
            fastReadings!!.setinstrumentmaxexceeded('N')
        }
        // Runs even when fastReadings is null, in which case the snapshot becomes null.
        localFastReading= fastReadings
    }
    
    override fun saveVitalSignDateTime(date: String, time: String) {
        fastReadings?.setvstime(time)
        fastReadings?.setvsdate(date)
    }
    
    override fun onClearClicked() {
        clearSelection.postValue(true)
    }

    override fun isMaxEnabled(): Boolean
        = UIUtilities.isVitalSignMaxEnabled(
            fastReadings
                ?.getvitalsigncode()
        )
    
    override fun isNewEmptyVitalSign(): Boolean {
        return (mInitFast == null)
    }
    
    override fun BackGroundProcessCompleted(): MutableLiveData<Boolean> {
        return repo.backgrounProcessCompleted
    }
    
    /**
     * Stages 0 to 5 are valid alone; 6 and above also need a non-empty sub-stage, for example 7
     * with no sub-stage returns false.
     */
    override fun isValid(): Boolean {
        if (fastData.value == null) {
            return false
        }
        fastData.value?.let {
            if (it < 6) {
                return true
            }
            if (!fastSubData.get().isNullOrEmpty()) {
                //stage 6 and above and has sub selection
                return true
            }
        }
        return false
    }
    
    override fun showError() {
        
        // With no stage, both errors are raised; otherwise the sub-stage error shows only for a
        // stage above 5 with an empty sub-stage.
        if (fastData.value == null) {
            fastError.postValue(true)
            fastSubError.postValue(true)
        } else {
            fastSubError.postValue(
                (fastSubData.get().isNullOrEmpty() && (fastData.value
                    ?: 0) > 5)
            )
        }
    }
    
    fun onSelectedFast(selectedChip: Int) {
        this.subStageEnabled.set(selectedChip > 5)
        if (selectedChip > 5) {
            fastSubError.postValue(fastSubData.get().isNullOrEmpty())
        }
    }
    
    fun setSubStageData(chipValue: String) {
        this.fastSubData.set(chipValue)
        fastSubError.postValue(fastSubData.get().isNullOrEmpty())
    }
    
    fun setFastData(value: String) {
        // An empty string raises the stage error and leaves the previous stage in place. A
        // non-numeric string makes toInt throw NumberFormatException.
        if (value.isEmpty()) {
            fastError.postValue(true)
        } else {
            fastError.postValue(false)
            fastData.value = value.toInt()
            if (fastData.value != null) {
                subStageEnabled.set((fastData.value ?: 0) > 5)
                if ((fastData.value ?: 0) > 5) {
                    fastSubError.postValue(fastSubData.get().isNullOrEmpty())
                }else {
                    // Dropping to stage 5 or below discards any sub-stage, so a stale one is never
                    // saved.
                    fastSubData.set(null)
                    fastSubError.postValue(false)
                }
            }
        }
    }
    
    fun constructReadingString(): String {
        // Turns null into an empty string so the format never contains "null".
        fun <T : Any?> T?.getValue(): String {
            return this?.toString() ?: ""
        }
        // Example: stage 6 and sub "a" give <reading><value>6a</value></reading>; with both null
        // the value element is empty. The second argument is empty, so nothing follows the value
        // element.
        return String.format(
            "<reading><value>%1\$s</value>%2\$s</reading>", fastData.value.getValue() + fastSubData.get()
                .getValue(), ""
        )
    }
    
    override fun resetError() {
        this.fastError.postValue(false)
        this.fastSubError.postValue(false)
    }
    
    override fun getViewData(): ViewDataVitalSignFast
        {
            val viewData = ViewDataVitalSignFast(vitalSignCode)
            viewData.mInitFast = mInitFast
            viewData.mInitFastSub = mInitFastSub
            viewData.mCurrentFast = fastData.value
            // A null sub-stage is stored as "", and restoreViewData turns "" back into null so
            // isDirty comparisons still match.
            viewData.mCurrentFastSub = fastSubData.get() ?: ""
            return viewData
        }
    
    override fun restoreViewData(viewData: ViewDataVitalSign) {
        // The cast throws ClassCastException if the caller passes any other ViewDataVitalSign
        // subtype.
        val vitalSignData = viewData as ViewDataVitalSignFast
        mInitFast = vitalSignData.mInitFast
        mInitFastSub = vitalSignData.mInitFastSub
        fastData.value = vitalSignData.mCurrentFast
        fastSubData.set(vitalSignData.mCurrentFastSub?.takeIf { it.isNotEmpty() })
        chipGroupLiveData.postValue(fastData.value)
        subStageChipGroupLiveData.postValue(fastSubData.get())
        if (fastData.value != null) {
            subStageEnabled.set((fastData.value ?: 0) > 5)
        }
    }
}
