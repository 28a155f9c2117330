/*
 * Base view model for editing one vital sign reading. initBase must run first: it stores the
 * repository and the vital sign code, then posts "*" to requiredChar from a background coroutine
 * if the repository marks the type as required. Subclasses supply saving, validation, dirty
 * checks, error display and view-data snapshot and restore. The base class adds a
 * repository-backed range check and a bindable maxExceeded flag that calls a subclass hook
 * whenever it changes.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.BR
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xml.sax.SAXException
import java.io.IOException
import javax.xml.parsers.ParserConfigurationException

/**
 * Base class for generic vital sign type
 */
abstract class VitalSignsBaseViewModel : PCBaseViewModel() {

    var isInitialized = MutableLiveData(false)

    /**
     * Reading this before initBase throws UninitializedPropertyAccessException.
     */
    lateinit var vitalSignCode: String

    /**
     * Stays null until initBase runs. While it is null, getVitalSignType returns null,
     * setRequiredCharacter does nothing and isValueInRange rejects numeric values.
     */
    var baseRepo: VitalSignsRepository? = null

    abstract fun BackGroundProcessCompleted(): MutableLiveData<Boolean>

    private var mMaxExceeded: Boolean = false

    /**
     * Stores the enum ordinal, not the enum itself.
     */
    var editsource : Int =  Constants.VitalEditSource.VISIT_ACTION.ordinal

    open fun validateOnClearCliced(){
        // postValue lets this be called from any thread; observers receive true later on the main
        // thread.
        clearVitalSignEditView.postValue(true)
    }

    open fun initBase(vitalSignRepo: VitalSignsRepository, vsCode: String) {
        this.baseRepo = vitalSignRepo
        this.vitalSignCode = vsCode
        // This must come after baseRepo is assigned, because setRequiredCharacter returns early
        // when the repository is null.
        setRequiredCharacter(vsCode)
    }

    open fun getVitalSignType(vsCode: String): VitalSignTypes? {
        return baseRepo?.getVitalSignsType(vsCode)
    }

    private fun setRequiredCharacter(vsCode: String) {
        if(baseRepo == null) return
        // The repository lookup runs on ioCoroutineContext, so requiredChar must be updated with
        // postValue; notifyChange then refreshes every binding on this object.
        viewModelScope.launch {
            withContext(ioCoroutineContext){
                if (baseRepo?.isVitalSignTypeRequired(vsCode) == true) {
                    requiredChar?.postValue("*")
                }
                notifyChange()
            }
        }
    }

    abstract fun saveVitalSignReadings(unableToCollectAll: Boolean)

    abstract fun setVitalSignReadings(vsr: VitalSignReadings)

    abstract fun isValid(): Boolean

    abstract fun isNewEmptyVitalSign() : Boolean

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    abstract fun isDirty(): Boolean

    /**
     * Validation for value entered between min and max reading specified
     * for the vital sign type; empty or non-numeric values pass.
     */
    open fun isValueInRange(value: String, vsCode: String): Boolean {
        // Empty or non-numeric input counts as in range, so "" and "abc" both return true; only a
        // parsable value such as "12.5" reaches the bounds check.
        if (value.isEmpty() || (value.toDoubleOrNull() != null) == false) return true
        val vsType: VitalSignTypes =
            baseRepo?.getVitalSignsType(vsCode) ?: return false
        // Both bounds are inclusive; with min 70 and max 200, "70" and "200" pass while "200.1"
        // fails.
        return value.toDouble() >= vsType.minReading && value.toDouble() <= vsType.maxReading
    }

    abstract fun onMaxExceededChanged()

    @get:Bindable
    var maxExceeded: Boolean
        get() = mMaxExceeded
        set(maxVal) {
            // Without this guard, setting the same value again would still run the subclass hook
            // and the binding notification.
            if (mMaxExceeded != maxVal) {
                mMaxExceeded = maxVal
                onMaxExceededChanged()
                notifyPropertyChanged(BR.maxExceeded)
            }
        }

    /**
     * Returns the empty string unless a subclass overrides it.
     */
    open fun readingValue() : String{
        return ""
    }

    open fun vitalSignReadingsId() : String{
        return ""
    }


    val isMaxButtonEnabled: ObservableField<Boolean> = ObservableField(false)

    abstract fun isMaxEnabled() : Boolean

    val clearVitalSignEditView = MutableLiveData(false)

    val validateViewDataOnHistoryClicked = MutableLiveData(false)

    abstract fun showHistory()

    /**
     * Nullable, so setRequiredCharacter updates it through a safe call.
     */
    var requiredChar: MutableLiveData<String>? = MutableLiveData<String>()

    abstract fun showError()

    abstract fun resetError()

    abstract fun restoreViewData(viewData: ViewDataVitalSign)

    abstract fun getViewData(): ViewDataVitalSign

    abstract fun updateTimeOfReading(timeOfReadings: HDateTime)

    abstract fun onClearClicked()

    abstract fun saveVitalSignDateTime(date: String, time: String)

}
