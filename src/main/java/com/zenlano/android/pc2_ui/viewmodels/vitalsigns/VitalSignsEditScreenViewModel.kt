/*
 * Coordinates a vital-signs edit screen where child vital-sign view models register themselves,
 * and this class validates, timestamps and saves them as a group. The date and time pickers write
 * display strings into observable fields, and getVitalSignTimeOfReading parses those strings back
 * into an HDateTime. saveChangesToDb pushes that HDateTime into every registered child, then
 * handleSave writes the valid ones in one database transaction on the IO context. LiveData fields
 * tell the screen to close, report a save exception or open a picker. Encounters loaded while not
 * in a visit feed an overlap check for the chosen encounter.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns

import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.utils.VitalSignActions
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.core.Logger
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.formrunner.FormRunnerSingleton
import com.zenlano.pc.interfaces.lw.PatientEncounters
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VitalSignsEditScreenViewModel @Inject constructor(private val repo: VitalSignsRepository) : PCBaseViewModel() {

    companion object {
        /**
         * Held in the companion object, so one selection is shared by every instance of this view
         * model.
         */
        var currentSelectedEditView = VitalSignEditView()
    }

    /**
     * Only this class changes the list, and addVitalSignViewModel keeps a child from being added
     * twice.
     */
    var viewModelReferenceList: ArrayList<VitalSignsBaseViewModel> =  arrayListOf()
        private set
    @Inject
    lateinit var bmiModel: BMIModel

    var encounterId : Int? = null
    var mEncounters: List<PatientEncounters>? = null
    var mVitalSignAction: VitalSignActions? = null
    var unableToCollectAll: Boolean = false
    /**
     * Holds the number of children that were valid at the last save attempt; zero means there is
     * nothing to save.
     */
    private var validViewModelCounter = 0

    /**
     * Starts as 'N', and nothing in this class changes it.
     */
    var maxButton: ObservableField<Char> = ObservableField('N')
    var mDatePickerData: ObservableField<String> = ObservableField("")
    var mDatePickerSelected: ObservableField<Boolean> = ObservableField(false)
    var mTimePickerData: ObservableField<String> = ObservableField("")
    var mTimePickerSelected: ObservableField<Boolean> = ObservableField(false)
    val mVitalEditException = MutableLiveData<Exception>()
    val backgroundProcessResult = MediatorLiveData<Boolean>()
    val unableToCollectAllChecked = MediatorLiveData<Boolean>()
    val closeActivity = MutableLiveData<Boolean>()
    val datePickerSelected = MutableLiveData<Boolean>()
    val timePickerSelected = MutableLiveData<Boolean>()


    data class VitalSignEditView(var currentViewID:Int = -1, var currentVitalSignCode:String = "")

    /**
     * Defaults to -1 and is not read anywhere in this class.
     */
    var workflowCode = -1

    fun addVitalSignViewModel(viewModel: VitalSignsBaseViewModel) {
        if(viewModelReferenceList.contains(viewModel)) return

        viewModelReferenceList.add(viewModel)
    }

    /**
     * Removes the view model from the list.
     */
    fun removeVitalSignViewModel(viewModel: VitalSignsBaseViewModel) {
        viewModelReferenceList.remove(viewModel)
    }

    /**
     * Every failing child shows its error, not only the first one, so all bad inputs are
     * highlighted at once.
     */
    fun isValid(): Boolean {
        //if user selected not collected option , we dont need to validate any view inputs
        if(unableToCollectAll) return true

        var validated = true

        viewModelReferenceList.forEach {
            if(!it.isValid()) {
                it.showError()
                validated = false
            }
        }
        return validated
    }

    override fun onCleared() {
        super.onCleared()
        viewModelReferenceList.clear()
    }

    private fun updateVitalsTimeOfReading() {
        val dateTime = getVitalSignTimeOfReading()
        viewModelReferenceList.forEach {
            it.updateTimeOfReading(dateTime)
        }
    }

    fun saveChangesToDb() {
        // Returns early only when validation fails, the action is not ADD and unableToCollectAll
        // is false. An ADD with invalid children still goes on, and handleSave then skips the
        // invalid ones.
        if(!isValid() && mVitalSignAction != VitalSignActions.ADD && !unableToCollectAll) return

        // If no child is valid, this call has already set closeActivity to true, so the return
        // below simply ends the flow.
        setValidViewModelCounter()

        //if no valid vitals were taken, just finish activity
        if (validViewModelCounter == 0) return

        // Must run before handleSave so the saved readings carry the time chosen in the pickers.
        updateVitalsTimeOfReading()

        handleSave()
    }

    private fun handleSave() {
        // Stops a second tap from starting a second transaction while one is running. The flag is
        // cleared in the finally block.
        if(currentState.saveProcessing)
            return

        currentState.saveProcessing = true

        viewModelScope.launch(ioCoroutineContext) {
            // All children are saved in one transaction, so any exception rolls back every
            // reading, posts the exception and never posts closeActivity.
            repo.dB.beginTransaction(false)
            try {
                viewModelReferenceList.forEach {
                    if(!it.isValid()) return@forEach

                    it.saveVitalSignReadings(unableToCollectAll)

                    // Clears the form runner state whenever a weight or height reading has been
                    // saved.
                    if(it is VitalSignsWeightViewModel || it is VitalSignsHeightViewModel) {
                        FormRunnerSingleton.clear()
                    }
                }
                repo.dB.commitTransaction()
                // Uses postValue because this runs on the IO context, not the main thread.
                closeActivity.postValue(true)
            } catch (ex: Exception) {
                repo.dB.rollbackTransaction()
                Logger.error(this::class.simpleName, ex)
                mVitalEditException.postValue(ex)
            } finally {
                currentState.saveProcessing = false
            }
        }
    }

    fun setFormattedDate(unformattedDate:String) {
            // Converts picker text in the "MMM dd, yyyy" pattern to "MM/dd/yyyy". If parsing
            // fails, the field keeps its old value, but the picker is still deselected.
            val originalFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
            val targetFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)

            try {
                val date: Date = originalFormat.parse(unformattedDate)
                val formattedDate: String = targetFormat.format(date)
                mDatePickerData.set(formattedDate)
            } catch (e:ParseException) {
                e.printStackTrace()
            }
        resetDatePickerSelected()
    }

    fun setFormattedTime(hourOfDay: Int, minute: Int) {
        // Creating date format
        val originalFormat = SimpleDateFormat("h:mm")
        // Builds unpadded text, so hour 14 and minute 5 give "14:5". A lenient parse with h reads
        // this as 2:05, formatting gives "2:05", and the suffix from hourOfDay makes it "2:05 PM".
        val time = "$hourOfDay:$minute"

        val date: Date = originalFormat.parse(time)
        val formattedTime: String = SimpleDateFormat("h:mm").format(date)

        mTimePickerData.set(
            formattedTime +
                if (hourOfDay >= 12) " PM"
                else " AM"
        )
        resetTimePickerButtonSelected()
    }

    fun resetDatePickerSelected() {
        mDatePickerSelected.set(false)
    }

    fun resetTimePickerButtonSelected() {
        mTimePickerSelected.set(false)
    }

    fun resetCloseActivity() {
        closeActivity.value = false
    }

    fun setDatePickerSelected() {
        datePickerSelected.value = true
        mDatePickerSelected.set(true)
    }

    fun setTimePickerSelected() {
        timePickerSelected.value = true
        mTimePickerSelected.set(true)
    }
    fun initDate() {
        // Uses the same "MM/dd/yyyy" pattern that setFormattedDate produces, but with the default
        // locale.
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        val currentDateTime = simpleDateFormat.format(Date())

        mDatePickerData.set(currentDateTime)
    }

    fun initTime() {
        val mCalendar = Calendar.getInstance()
        // Gives text such as "9:07 AM", which is the shape that getHourFromString and
        // getMinutsFromString parse.
        val simpleDateFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        val time = simpleDateFormat.format(mCalendar.time)

        mTimePickerData.set(time)
    }

    fun clearErrors() {
        viewModelReferenceList.forEach {
            it.resetError()
        }
    }

    fun getVitalSignTimeOfReading(): HDateTime {
        // Seconds are always set to zero. The hour and minute are parsed back out of the display
        // string.
        return HDateTime(HDate.valueOf(mDatePickerData.get()), getHourFromString(mTimePickerData.get()),
            getMinutsFromString(mTimePickerData.get()), 0)
    }

    /**
     * Examples: "2:05 PM" gives 14, "12:30 AM" gives 0 and "12:30 PM" stays 12. Null, empty or
     * colon-free text gives 0.
     */
    private fun getHourFromString(time: String?) : Int {
        if(time.isNullOrEmpty())
            return 0

        var hour = 0
        var pmIndex = time.indexOf("PM", 0, true)
        var colonIndex = time.indexOf(":", 0, true)
        if (colonIndex - 1 >= 0) {
            hour = time.substring(0..colonIndex - 1).toInt()
            if (pmIndex > 0 && hour < 12) {
                hour += 12
            } else if (time.indexOf("AM", 0, true) > 0 && hour == 12) {
                // 12 AM is midnight
                hour = 0
            }
        }
        return hour
    }

    private fun getMinutsFromString(time: String?) : Int {
        if(time.isNullOrEmpty())
            return 0
        val mLastIndex = time.indexOf(" ", 0, true)
        val mStartIndex = time.indexOf(":", 0, true)

        // Takes the text between the colon and the first space, so "2:05 PM" gives "05", which
        // becomes 5.
        return time.substring(mStartIndex + 1..mLastIndex - 1).toInt()
    }

    fun isSelectedDateComplientWithVisit() : Boolean  {
        // Compares only the calendar day of the picked time with the visit date from the
        // repository state.
        return getVitalSignTimeOfReading().isSameDayAs(repo.getPcState().Visit.visitDate)
    }

    fun doesSelectedEncounterOverlap () : Boolean {
        return isTimeOverlapping()
    }

    private fun isTimeOverlapping(): Boolean {
        // Returns false when encounters are null or empty, or when no encounter matches
        // encounterId. Otherwise it returns true on the first other encounter whose interval
        // overlaps the selected one.
        if (mEncounters?.isNullOrEmpty() == false) {
            val selectedEncounter = mEncounters?.firstOrNull { it.getencounterid() == encounterId }

                if(selectedEncounter != null)  {
                    var list = mEncounters?.filter { it.getencounterid() != selectedEncounter.getencounterid() }
                    list?.forEach {

                        if(isTimeOverlap(selectedEncounter, it))
                            return true
                    }
                }
        }
        return false
    }

    private fun isTimeOverlap(current: PatientEncounters, other: PatientEncounters) : Boolean {
        // Strict comparisons mean that an encounter ending exactly when another starts does not
        // count as an overlap.
        return current.starttime < other.endtime && other.starttime < current.endtime
    }

    fun loadEncounters() {
        // Loads only outside a visit. mEncounters is set from a background coroutine, so it stays
        // null until the load finishes, and until then the overlap check returns false.
        if (!repo.getPcState().isInVisit) {
            GlobalScope.launch {
                //should not cause any UI refresh
                mEncounters = repo.loadEncounters()
            }
        }
    }

    private fun setValidViewModelCounter() {
        resetValidViewModelCounter()

        // Recounts from zero on each call, so children removed since the last attempt are not
        // counted.
        viewModelReferenceList.forEach {
            if(it.isValid()) validViewModelCounter++
        }

        if (validViewModelCounter == 0) {
            setCloseActivity()
        }
    }

    private fun resetValidViewModelCounter() {
        validViewModelCounter = 0
    }

    private fun setCloseActivity() {
        closeActivity.value = true
    }

    /**
     * Collects a fresh list of each child's view data in registration order.
     */
    fun getViewDataList(): ArrayList<ViewDataVitalSign> {
        val viewDataArrayList = ArrayList<ViewDataVitalSign>()

        viewModelReferenceList.forEach {
            viewDataArrayList.add(it.getViewData())
        }

        return viewDataArrayList
    }
}
