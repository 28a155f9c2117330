/*
 * Loads vital-sign limits from the repository on creation, maps them into a VitalParamViewState
 * exposed as LiveData, applies text edits to lower and upper limits, and writes the mapped state
 * back on save. Edits are parsed per sign type before comparing, set mHasChanged and refresh a
 * per-sign error flag. Flags exist only once observeError is called for a sign; saveData skips
 * saving while any flag is true and reports through saveStatus.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenlano.android.pc2_data.mapper.VitalSignParamMapper
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.core.Logger
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignParameters

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VitalSignParametersViewModel
@Inject constructor(
        private val mRepository: VitalSignsParameterModel,
        private val ioDispatcher: CoroutineDispatcher
) : PCBaseViewModel() {

    var mHasChanged = false
    var canEditParameters = true
    var newOrderId = ""
    private val mParamMapper = VitalSignParamMapper()
    var requestCode = -1

    private var mDomainData: VitalSignParameters = VitalSignParameters()
    private val mViewData = MutableLiveData<VitalParamViewState>()
    fun getData(): LiveData<VitalParamViewState> = mViewData

    // One flag per sign, created on demand by observeError; true means the upper limit is below
    // the lower.
    private val errorHashMap = HashMap<VitalSigns, MutableLiveData<Boolean>>()

    // Starts at NONE and is posted SUCCESS or EXCEPTION after each save that passes the error
    // check.
    var saveStatus = MutableLiveData<Constants.ResponseStatus>(Constants.ResponseStatus.NONE)



    init {
        viewModelScope.launch {
            initVitalParams()
        }
    }

    fun saveData() {
        // Assemble errors if any
        val errorMap = errorHashMap.filter { it.value.value == true }

        // With any flag set, nothing is saved and saveStatus keeps its previous value.
        if (errorMap.isEmpty()) {
            viewModelScope.launch(ioCoroutineContext) {
                try {
                    // Request code 20010 with a new order id saves the parameters under that order
                    if(requestCode == PCConstants.NEW_ORDER_WORKFLOW_REQUEST && !newOrderId.isNullOrEmpty())
                    {
                        // mViewData.value!! throws if loading has not yet posted data; inside this
                        // try that becomes an EXCEPTION status.
                        val params = mParamMapper.mapToDomain(mViewData.value!!)
                        params.orderid = newOrderId
                        mRepository.saveParameters(params)
                    }
                    else
                    {
                        mRepository.saveParameters(mParamMapper.mapToDomain(mViewData.value!!))
                    }
                    saveStatus.postValue(Constants.ResponseStatus.SUCCESS)

                }catch (ex: Exception) {
                    Logger.error("VitalSignParameterssViewModel", ex)
                    saveStatus.postValue(Constants.ResponseStatus.EXCEPTION)
                }
            }
        }
    }

    // Runs on ioDispatcher, so the view state is handed over with postValue rather than set
    // directly.
    private suspend fun initVitalParams() = withContext(ioDispatcher) {
        mDomainData = mRepository.loadParameters()!!
        mViewData.postValue(mParamMapper.mapFromDomain(mDomainData))
    }


    // Repeat calls for the same sign return the same LiveData, which starts false.
    fun observeError(vitalSigns: VitalSigns): LiveData<Boolean> {
        if (errorHashMap[vitalSigns] == null) {
            errorHashMap[vitalSigns] = MutableLiveData(false)
        }
        return errorHashMap[vitalSigns]!!
    }


    fun updateValue(type: VitalSigns, param: Parameter, updatedText: String?) {
        val currentLowerText = mViewData.value?.getParam(type)?.lowerLimit
        val currentUpperText = mViewData.value?.getParam(type)?.upperLimit

        // Both limits come from the text stored before this edit, so the error check pairs the new
        // value with the other, unchanged limit.
        val currentLow = getParamFromText(type, currentLowerText)?.toDouble()
        val currentHigh = getParamFromText(type, currentUpperText)?.toDouble()

        val updatedLow = getParamFromText(type, currentLowerText)
        val updatedHigh = getParamFromText(type, currentUpperText)

        val newValue = getParamFromText(type, updatedText)

        when (param) {
            Parameter.LOWER -> {
                // Change is judged on parsed values, not text: for TEMP, replacing "37" with
                // "37.0" parses to 37.0 both times, so the text stays "37".
                if (!isTheSame(updatedLow, newValue)) {
                    mViewData.value?.getParam(type)?.lowerLimit = updatedText
                    mHasChanged = true
                    updateError(type, newValue?.toDouble(), currentHigh) //send as double
                }
            }
            Parameter.UPPER -> {
                if (!isTheSame(updatedHigh, newValue)) {
                    mViewData.value?.getParam(type)?.upperLimit = updatedText
                    mHasChanged = true
                    updateError(type, currentLow, newValue?.toDouble())
                }
            }
        }
    }

    private fun updateError(type: VitalSigns, lowerLimit : Double?, upperLimit: Double?)
    {
        // Flagged only when both limits parse and upper is zero or more and below lower: lower
        // 100, upper 90 flags; upper -5 or a blank limit clears.
        if ((upperLimit != null && lowerLimit != null) && (upperLimit >= 0) && (upperLimit < lowerLimit))
        {
            // The ?. call means signs never passed to observeError get no flag and cannot block
            // saveData.
            errorHashMap[type]?.postValue(true)
        }
        else
        {
            errorHashMap[type]?.postValue(false)
        }
    }

    // Decimal signs parse as Double, all others as Int, so "98.6" for an integer sign yields null,
    // as does blank or non-numeric text.
    private fun getParamFromText(type: VitalSigns, text : String?): Number? {
        return when(type) {
            VitalSigns.INR, VitalSigns.O2SAT,VitalSigns.PT,VitalSigns.TEMP,VitalSigns.WEIGHTKGS -> {text?.toDoubleOrNull()}
            VitalSigns.ANKLE, VitalSigns.CALF, VitalSigns.HEADCIRC, VitalSigns.INSTEP,
            VitalSigns.MIDUPPERARM, VitalSigns.MUAC, VitalSigns.THIGH -> {text?.toDoubleOrNull()}
            else -> { text?.toIntOrNull() } // All the rest are expected to be integers
        }
    }

    // Number equals treats Int 5 and Double 5.0 as different; both arguments come from
    // getParamFromText for one sign, so their types match.
    private fun isTheSame(number : Number?, other: Number?) : Boolean {
        return number == other
    }

    enum class Parameter() {
        UPPER,
        LOWER
    }

    fun markTaskCompleted(completedFlag: Boolean = true) {
        // The repository call runs on ioDispatcher while the launched coroutine waits for it to
        // finish.
        viewModelScope.launch {
            viewModelScope.async(ioDispatcher) {
                mRepository.markTaskCompleted(completedFlag)
            }.await()
        }
    }
}
