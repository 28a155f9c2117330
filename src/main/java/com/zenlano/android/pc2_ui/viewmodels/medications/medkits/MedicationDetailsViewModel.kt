/*
 * Drives a paged editor that shows one kit medication at a time, validates it, moves between pages
 * and finally saves the whole list through MedKitModel. The medication list lives in mMedListView,
 * sorted by medId, and mPageSelected indexes into it, so getCurrentMed() and every setter act on
 * the medication at that index. updatePatientMedKit must run before any non-empty
 * updatePatientMeds, because selecting a page reads the lateinit kit list to find the kit name.
 * Page changes refresh the LiveData and observable fields the screen binds to, while dose units,
 * model updates and saving run on ioCoroutineContext.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medkits

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.model.medications.MedKitModel
import com.zenlano.android.pc2_ui.model.medications.MedicationError
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.patientmeds.DoseUOM
import com.zenlano.pc.interfaces.lw.MedFinancialResponsibility
import com.zenlano.pc.interfaces.lw.MedFrequencies
import com.zenlano.pc.interfaces.lw.PCLookupTable
import javax.inject.Inject
import kotlinx.coroutines.launch

class MedicationDetailsViewModel @Inject constructor(
    private val mMedKitModel: MedKitModel,
    private val pcState: PCState
) : PCBaseViewModel() {

    private val mMedListView = MutableLiveData<List<MedKitMedicationDo>>()
    /**
     * Lateinit; reading it before updatePatientMedKit has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActiveMedKitList: List<MedKitDo>
    /**
     * Zero-based index of the shown medication in the sorted list; the only source of the current
     * page for navigation and getCurrentMed().
     */
    private var mPageSelected = 0
    private val mPageObserve = MutableLiveData(mPageSelected)
    private val mCurrentMed = MutableLiveData<MedKitMedicationDo>()
    private val mMedName = ObservableField("")
    private val mMedKitName = ObservableField("")
    private val mListSize = MutableLiveData(0)
    private val mMedicationToRemove = MutableLiveData<MedKitMedicationDo>()
    private val mDuplicateError = ObservableBoolean(false)
    private val mIsLastMedication = MutableLiveData(false)
    private val mMedFinRespReasonReq = MutableLiveData(false)
    private val mMedDoseEnabled = MutableLiveData(true)
    private val mUpdateToolBarIcon = MutableLiveData(false)
    private val mMedErrors = MutableLiveData<List<MedicationError>>()
    private val showDoseErrorImage = MutableLiveData(false)
    private val mDoseUomList = MutableLiveData<List<DoseUOM>>()
    private val mDoseUpdate = MutableLiveData<String>()
    private val mAltRoutes = MutableLiveData<List<PCLookupTable>>()
    /**
     * Set only when removing a medication empties the list, just before the screen backs out.
     */
    var mLastMedRemoved = false
    private var mMedFrequencies = MutableLiveData<List<MedFrequencies>>()
    private var mMedFinancialResponsibilities = MutableLiveData<List<MedFinancialResponsibility>>()

    fun isLoaded() = mMedKitModel.isLoaded

    init {
        // Fills the route, frequency and financial responsibility lookups off the main thread, so
        // observers get them through postValue.
        viewModelScope.launch(ioCoroutineContext) {
            mAltRoutes.postValue(mMedKitModel.altRoute)
            mMedFrequencies.postValue(mMedKitModel.freq)
            mMedFinancialResponsibilities.postValue(mMedKitModel.finResp)
        }
    }

    fun observeFrequencies() = mMedFrequencies

    fun observeFinancialResponsibilities() = mMedFinancialResponsibilities

    fun observeAltRoutes(): MutableLiveData<List<PCLookupTable>> {
        return mAltRoutes
    }

    fun observeListView(): MutableLiveData<List<MedKitMedicationDo>> {
        return mMedListView
    }

    fun getMedKitName() = mMedKitName

    fun getMedName() = mMedName

    fun observePageSelected() = mPageObserve

    fun observeCurrentMed() = mCurrentMed

    fun getListSize() = mListSize

    fun getDuplicateError() = mDuplicateError

    fun getMedicationToRemove() = mMedicationToRemove

    fun observeIsLastMedication(): LiveData<Boolean> {
        return mIsLastMedication
    }

    fun observeDoseUOMs() = mDoseUomList

    fun observeUpdateToolBarIcon(): LiveData<Boolean> {
        return mUpdateToolBarIcon
    }

    fun observeErrors(): LiveData<List<MedicationError>> {
        return mMedErrors
    }

    fun observeCloseActivity(): LiveData<Boolean> {
        return mMedKitModel.closeActivity
    }

    fun observeRemoval() = mMedicationToRemove

    fun observeShowDoseErrorImage(): LiveData<Boolean> {
        return showDoseErrorImage
    }

    fun observeFinRespReasonRequired() = mMedFinRespReasonReq

    fun isMedDoseEnabled(): LiveData<Boolean> {
        return mMedDoseEnabled
    }

    fun observeMedDoseText(): LiveData<String> {
        return mDoseUpdate
    }

    /**
     * Like every current-medication accessor, this throws if the list is empty, since it indexes
     * the list at mPageSelected.
     */
    fun getMed(): MedKitMedicationDo {
        return getCurrentMed()
    }


    //region Public Methods
    fun updatePatientMeds(currentList: List<MedKitMedicationDo>) {
        // The list is passed on to onPageSelected rather than read back, because postValue updates
        // mMedListView later and getList() may still return the previous list.
        val list = currentList.sortedBy { it.medId }
        mMedListView.postValue(list)
        onPageSelected(list)
        // Compares the selected page's position with the full size, so the flag is true only on
        // the last medication.
        updateNextButton(mPageSelected + 1, list.size)
    }

    fun updatePatientMedKit(medKits: List<MedKitDo>) {
        mActiveMedKitList = medKits
    }

    fun onRemove() {
        mMedicationToRemove.postValue(getCurrentMed())
    }

    fun isReasonForMedicationEnabled() = pcState.Episode.isReasonForMedicationEnabled()

    fun onNext() {
        val errors = mMedKitModel.validateMed(getCurrentMed())

        if (errors.isEmpty()) {
            resetErrors()
            // A null value, which cannot happen here since the field starts as false, would also
            // count as last and save.
            if (mIsLastMedication.value == false) {
                var newPage = getCurrentPage() + 1

                // Clamps to the last index, e.g. with 3 medications and page 2 the next page stays
                // 2.
                newPage = if (newPage >= getList().size - 1) getList().size - 1
                else newPage

                onPageSelected(getList(), newPage)
                // Passes the last index as the size, so with 3 medications moving to page 1
                // compares 1 with 2 and keeps Next, while moving to page 2 compares 2 with 2 and
                // marks the last page.
                updateNextButton(newPage, getList().size - 1)
            } else {
                viewModelScope.launch(ioCoroutineContext) {
                    saveMeds()
                }
            }
        } else {
            // Stays on the current page; the dose error image is shown only when DOSE is among the
            // failures.
            mMedErrors.postValue(errors)
            setDoseErrorVisibility(errors.contains(MedicationError.DOSE))
        }
    }

    override fun onBack() {
        val newPage = getCurrentPage() - 1

        // Moves back one page and clears the last-page flag; on the first page, leaves through the
        // base class and asks for a toolbar icon refresh.
        if (newPage >= 0) {
            onPageSelected(getList(), newPage)
            mIsLastMedication.postValue(false)
        } else {
            super.onBack()
            mUpdateToolBarIcon.postValue(true)
        }
    }

    fun setDoseErrorVisibility(visibility: Boolean) {
        showDoseErrorImage.postValue(visibility)
    }

    fun setFormattedDate(unformattedDate: String) = UIUtilities.formatDate(unformattedDate)

    fun removeMed(patientMeds: MedKitMedicationDo) {
        val currentList = getList().toMutableList()
        // Removes only the first medication equal to the argument.
        currentList.remove(patientMeds)
        showToast(R.string.med_removed)

        if (currentList.isEmpty()) {
            mLastMedRemoved = true
            // Calls the base onBack directly, skipping this class's page stepping, since no page
            // is left to show.
            super.onBack()
        } else updatePatientMeds(currentList)
    }

    fun saveMeds() {
        // Saves whatever list value has been delivered so far, or nothing if none has been set.
        mMedKitModel.saveMedications(mMedListView.value ?: emptyList())
    }

    fun isFDBAvailableForPEM() = mMedKitModel.isFDBAvailableForPEM()

    fun buildEducationMonograph(medId: Int) = mMedKitModel.buildEducationMonograph(medId)

    fun isHighRiskEnabled() = mMedKitModel.dataSource.isHighRiskEnabled()

    fun isHIUEnabled() = pcState.Episode.isBranchHIU

    //endregion

    //region Public Methods for Data Binding
    fun onFinResp(med: MedKitMedicationDo = getCurrentMed()) {
        // Reads the errors already delivered, so an error list posted moments earlier may not be
        // seen yet.
        val errors = mMedErrors.value.orEmpty().toMutableList()
        val isReasonRequired = mMedKitModel.isFinancialResponsibilityReasonRequired(med)
        mMedFinRespReasonReq.postValue(isReasonRequired)

        // Drops only the financial responsibility reason error, and only once a reason is no
        // longer required.
        if (!isReasonRequired && errors.contains(MedicationError.FIN_RES_REASON)) {
            errors.remove(MedicationError.FIN_RES_REASON)
            mMedErrors.postValue(errors)
        }
    }

    fun setStartDate(selectedDate: String?) {
        // A null or empty selection clears the date; anything else is parsed. Either way the start
        // date error is cleared.
        getCurrentMed().startDate =
                if (selectedDate.isNullOrEmpty()) null
                else HDateTime(HDateTime.parse(selectedDate))

        removeMedError(MedicationError.STARTDATE)
    }

    fun getStartDate() = getCurrentMed().startDate

    fun setEndDate(selectedDate: String?) {
        getCurrentMed().endDate =
                if (selectedDate.isNullOrEmpty()) null
                else HDateTime(HDateTime.parse(selectedDate))

        removeMedError(MedicationError.ENDDATE)
    }

    fun getEndDate() = getCurrentMed().endDate
    fun getEndDateTime() = getCurrentMed().endDateTime

    fun setEndDateTime(selectedDndDateTime: HDateTime?) {
        getCurrentMed().endDateTime = selectedDndDateTime

        removeMedError(MedicationError.TIME)
    }

    fun removeMedError(medError: MedicationError) {
        val errors = mMedErrors.value.orEmpty().toMutableList()
        // Removes every copy of the given error and posts the rest.
        errors.retainAll { it != medError }
        mMedErrors.postValue(errors)
    }

    fun onDoseUom() {
        // Case-insensitive match; choosing this unit disables dose entry, blanks the dose text and
        // hides the dose error image.
        if (getCurrentMed().medDoseUom?.equals("Per Instructions", true) == true) {
            setDoseErrorVisibility(false)
            mDoseUpdate.postValue(null)
            mMedDoseEnabled.postValue(false)
        } else {
            removeMedError(MedicationError.INSTRUCTIONS)
            mMedDoseEnabled.postValue(true)
        }

        // Both branches drop the dose error, since changing the unit makes the earlier dose check
        // stale.
        removeMedError(MedicationError.DOSE)
    }

    fun onFreq() = mMedKitModel.getMedPRN(getCurrentMed().medFrequency)
    //endregion

    //region Private Methods for Updating Current Page
    fun updateFields(med: MedKitMedicationDo) {
        mMedKitModel.updateMed(med)
    }

    private fun onPageSelected(
        currentList: List<MedKitMedicationDo> = getList(),
        wantedPage: Int = getCurrentPage()
    ) {
        if (currentList.isNotEmpty()) {
            mListSize.postValue(currentList.size)
            // Clamps only when the wanted page equals the size, the case left after removing the
            // last item; other out-of-range pages are not adjusted.
            mPageSelected = if (wantedPage == currentList.size) wantedPage - 1 else wantedPage
            mPageObserve.postValue(mPageSelected)

            val currMedication = currentList[mPageSelected]
            // Null when no active kit has the medication's mkId, which leaves the kit name empty.
            val medKit = mActiveMedKitList.firstOrNull { it.mkId == currMedication.mkId }

            setupView(medKit, currMedication)
            checkForDuplicates(currMedication, currentList)
        }
    }

    private fun setupView(medKitMeds: MedKitDo?, patientMeds: MedKitMedicationDo) {
        with(patientMeds) {
            // The names are set at once on the calling thread, while the rest of setup happens in
            // the coroutine below.
            mMedName.set(medDescription)
            mMedKitName.set(medKitMeds?.mkName)

            viewModelScope.launch(ioCoroutineContext) {
                // Loads the dose units, updates the model copy, recomputes the reason requirement,
                // then publishes the medication and clears errors; errors are reset last so the
                // new page opens without old messages.
                mDoseUomList.postValue(mMedKitModel.loadMedDoseUOMs(medId))

                mMedKitModel.updateMed(this@with)
                onFinResp(this@with)

                isReasonEnabled(isReasonForMedicationEnabled())

                mCurrentMed.postValue(this@with)
                resetErrors()
            }
        }
    }

    private fun resetErrors() {
        mMedErrors.postValue(emptyList())
        showDoseErrorImage.postValue(false)
    }

    private fun checkForDuplicates(patientMeds: MedKitMedicationDo, currentList: List<MedKitMedicationDo> = getList()) {
        // The list always holds patientMeds itself in the only shown call, so first() finds an
        // element.
        val duplicateMeds = currentList.filter { it.medId == patientMeds.medId }
        val firstDuplicate = duplicateMeds.first()

        // Flags only the second and later entries sharing a medId, e.g. in [A, A2] with equal
        // medIds only A2 is flagged.
        if (duplicateMeds.size > 1 && firstDuplicate != patientMeds) {
            mDuplicateError.set(true)
        } else mDuplicateError.set(false)
    }
    //endregion

    private fun getCurrentPage() = mPageSelected

    private fun getCurrentMed() = getList()[getCurrentPage()]

    private fun getList() = mMedListView.value.orEmpty()

    private fun updateNextButton(medCurrentIndex: Int, medsListSize: Int) {
        // The flag is true when the index equals the given size or when that size is 1, e.g.
        // updatePatientMeds with 3 medications on page 2 compares 3 with 3.
        if (medCurrentIndex != medsListSize && medsListSize != 1) {
            mIsLastMedication.postValue(false)
        } else {
            mIsLastMedication.postValue(true)
        }
    }

}
