/*
 * Backs the med kits screen by loading the patient's kits once into a MedKitListModel and passing
 * its list, selection and add-details state to the view. Back navigation is intercepted. When the
 * list model reports new or changed selections, a discard dialog is shown, and its positive button
 * completes the back step.
 */
package com.zenlano.android.pc2_ui.viewmodels.medications.medkits

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.model.medications.MedKitModel
import com.zenlano.android.pc2_ui.ui.base.HeaderItem
import com.zenlano.android.pc2_ui.ui.base.data.DialogInfo
import com.zenlano.android.pc2_ui.ui.base.listeners.IDialogListener
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class MedKitsViewModel @Inject constructor(private val mMedKitModel: MedKitModel): PCBaseViewModel(), IDialogListener {

    /**
     * Set right after the first load is launched, so later calls skip reloading even if that load
     * has not finished.
     */
    private var medKitsInitiallyLoaded = false

    private var mMedKitListModel = MedKitListModel()

    /**
     * The listener is this view model, so confirming the dialog arrives in onPositiveClicked.
     */
    private val mDialogInfo: DialogInfo = DialogInfo(
        title = R.string.title_med_kits_discard,
        text = R.string.message_med_kits_discard,
        listener = this,
        positiveButtonText = R.string.discard
    )

    fun getListView(): LiveData<List<HeaderItem<MedKitDo>>> = mMedKitListModel.view
    fun getListModel(): MedKitListModel = mMedKitListModel

    /**
     * Sectioning runs on the IO context, while the back listener is registered on every call.
     */
    fun loadMedKits() {
        if (!medKitsInitiallyLoaded) {
            viewModelScope.launch(ioCoroutineContext) {
                mMedKitListModel.sectionList(mMedKitModel.patientMedKits)
            }
        }
        setBackListener(this)
        medKitsInitiallyLoaded = true
    }

    fun getList(): List<HeaderItem<MedKitDo>> = mMedKitListModel.list
    fun enabledToAddDetails(): ObservableField<Boolean> = mMedKitListModel.addDetailsEnabled()
    fun getSelectedMedications(): List<MedKitMedicationDo> = mMedKitListModel.getAllSelected()
    /**
     * Collects the kit of each non-header row, so every loaded kit appears once even though groups
     * also have headers.
     */
    fun getActiveMedKits(): List<MedKitDo> {
        return ArrayList<MedKitDo>().apply {
            mMedKitListModel.list.filter { !it.isHeader }.forEach { add(it.item) }
        }
    }

    override fun onBack() {
        if (mMedKitListModel.shouldShowDialog()) showDialog(mDialogInfo)
        else super.onBack()
    }

    /**
     * Calls the base back step directly, so the discard check in onBack is not run again.
     */
    override fun onPositiveClicked() {
        super.onBack()
    }

    /**
     * Deselects every currently selected medication missing from the given list; medications found
     * only in the given list are not added. A copy is iterated because selectMed edits the
     * selected list in place.
     */
    fun updateSelected(selected: List<MedKitMedicationDo>) {
        mMedKitListModel.getSelected().value?.toMutableList()?.forEach {
            if (!selected.contains(it)) {
                mMedKitListModel.selectMed(it, true)
            }
        }
    }
}
