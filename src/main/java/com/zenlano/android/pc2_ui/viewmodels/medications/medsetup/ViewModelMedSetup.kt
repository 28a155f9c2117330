package com.zenlano.android.pc2_ui.viewmodels.medications.medsetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupValidations
import com.zenlano.android.pc2_ui.ui.base.SelectableListViewModel
import com.zenlano.android.pc2_ui.usecases.common.MarkTaskCompletedUseCase
import com.zenlano.android.pc2_ui.usecases.medications.GetMedsActiveForSetupUseCase
import com.zenlano.android.pc2_ui.usecases.medications.SaveMedicationSetupUseCase
import com.zenlano.pc.interfaces.VisitItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class ViewModelMedSetup @Inject
constructor(private val getMedsActiveForSetupUseCase: GetMedsActiveForSetupUseCase,
            private val saveMedicationSetupUseCase: SaveMedicationSetupUseCase,
            private val mMarkTaskCompletedUseCase: MarkTaskCompletedUseCase)
    : SelectableListViewModel<MedSetupModel>() {

    // Starts false and is updated by the selection observer registered in init.
    private val mNextBtnEnable = MutableLiveData(false)
    private val mSaving = MutableLiveData(false)
    private val mLoading = MutableLiveData(false)
    private val mChanges = MutableLiveData(false)
    /**
     * if a medication is not valid it will be set to false
     */
    private val mValid = MutableLiveData(true)
    // Set only by backupList(). Calling backedList() or restore() with no argument before that
    // throws UninitializedPropertyAccessException.
    private lateinit var mBackupList: List<MedSetupModel>


    init {
        observeSelectedItems()
                .observeForever { mNextBtnEnable.value = it.isNotEmpty() }
        refreshItems()
    }

    fun refreshItems() {
        viewModelScope.launch(ioCoroutineContext) {
            // The query runs on the IO context rather than the main thread.
            updateItems(getMedsActiveForSetupUseCase.getMedsForSetup())
        }
    }

    fun nextButtonEnabled(): LiveData<Boolean> = mNextBtnEnable
    fun saving(): MutableLiveData<Boolean> = mSaving
    fun loading(): MutableLiveData<Boolean> = mLoading
    fun isValid(): MutableLiveData<Boolean> = mValid
    fun changesMade(): MutableLiveData<Boolean> = mChanges

    fun backedList(): List<MedSetupModel> = mBackupList

    /**
     * restore the list of medications to create a caching mechanism when we
     * cancel any changes not saved
     * @param backupList not provided then restores to the current default stored
     */
    fun restore(backupList: List<MedSetupModel> = mBackupList) {
        // With the default argument, this returns the list to the state captured by the last
        // backupList() call.
        restoreList(backupList)
    }

    /**
     * create a backup of the elements stored in the  list
     */
    fun backupList() {
        // Each model is rebuilt so the backup shares no model instances with the live list, and
        // every backed-up copy starts with all validations false. If no data is loaded yet, the
        // backup is an empty list.
        mBackupList = observeData().value?.map { medSetUpModel ->
            MedSetupModel(medSetUpModel.medName,
                    medSetUpModel.medDescription,
                    medSetUpModel.medStartDate,
                    medSetUpModel.medEndDate,
                    medSetUpModel.medRoute,
                    medSetUpModel.medAltRoute,
                    medSetUpModel.medReason,
                    medSetUpModel.medInstructions,
                    medSetUpModel.visitStatus,
                    medSetUpModel.csvId,
                    medSetUpModel.pcMedId,
                    medSetUpModel.pomId,
                    medSetUpModel.patientId,
                    medSetUpModel.processId,
                    medSetUpModel.transType,
                    medSetUpModel.epiid,
                    medSetUpModel.isOrder,
                    medSetUpModel.modelIsValid,
                    medSetUpModel.medSetup,
                    medSetUpModel.medSetUpStartDate,
                    medSetUpModel.medSetupEndDate,
                    medSetUpModel.medSetupComments,
                    medSetUpModel.medSetupRowId,
                    MedSetupValidations())
        } ?: listOf()
    }

    /**
     * save the selected items; marks the list invalid if saving fails
     */
    fun save() {
        viewModelScope.launch(ioCoroutineContext) {
            // Sends a copy of the selection, or null when the selection has no value. postValue is
            // used because this runs on the IO context.
            when (saveMedicationSetupUseCase.saveMedicationSetup(observeSelectedItems().value?.toList())) {
                true -> mSaving.postValue(true)
                else -> mValid.postValue(false)
            }
        }
    }

    /**
     * true when the list is loaded and every medication in it is completed
     */
    fun checkCompletion(): Boolean = observeData().value?.all { it.isCompleted() } == true

    /**
     * set the status of the Completed flag for the med setup task
     */
    fun markTaskCompleted(completedFlag: Boolean = true) {
        viewModelScope.launch(ioCoroutineContext) {
            // Runs on the IO context and marks the task identified by the med setup visit item
            // description.
            mMarkTaskCompletedUseCase.markTaskCompleted(
                    taskCode = VisitItem.MedSetup.Description,
                    completedFlag = completedFlag)
        }
    }

}
