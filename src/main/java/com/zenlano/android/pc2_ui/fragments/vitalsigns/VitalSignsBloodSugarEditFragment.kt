/*
 * Edit screen for a blood sugar reading: it inflates a details card bound to
 * VitalSignsBloodSugarViewModel and keeps the fasting and random chips in step with the view
 * model's chipData and error state. onActivityCreated attaches observers and listeners, then loads
 * data through loadFragmentData and loadData. Readings reach updateData, which picks or creates
 * the reading shown. Notes go out to NoteActivity and come back through onActivityResult.
 * currentValueCallback is shared by setErrorMessageListeners and onDestroyView, so at most one
 * property callback stays on currentValue.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsBloodSugarEditCardDetailsBinding
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.base.NoteActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

class VitalSignsBloodSugarEditFragment : VitalSignsBaseEditFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passes each emitted readings list to updateData. It is handed to the base class through
     * loadFragmentData.
     */
    private val vitalSignsObserver = Observer<List<VitalSignReadings>> { temp ->
        updateData(temp)
    }

    override val vitalSign: VitalSigns = VitalSigns.BLOODSUGAR

    /**
     * Kept so the callback can be removed before it is re-added and again when the view is
     * destroyed. The view model outlives the view, and a callback left in place would keep a
     * reference to this fragment.
     */
    private var currentValueCallback: Observable.OnPropertyChangedCallback? = null

    private val bloodSugarViewModel: VitalSignsBloodSugarViewModel by viewModels { viewModelFactory }

    /**
     * Falls back to -1 when the view model has no row id.
     */
    override fun getRowId(): Int = bloodSugarViewModel.rowId ?: -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // "F" checks only fast and "R" checks only random, and both clear the chip error. Any
        // other value, including null, unchecks both chips and leaves chipErrorState unchanged.
        bloodSugarViewModel.chipData.observe(viewLifecycleOwner, {
            when (it) {
                "F" -> {
                    requireView().findViewById<HChip>(R.id.chip_random).isChecked = false
                    requireView().findViewById<HChip>(R.id.chip_fast).isChecked = true
                    bloodSugarViewModel.chipErrorState.postValue(false)
                }
                "R" -> {
                    requireView().findViewById<HChip>(R.id.chip_fast).isChecked = false
                    requireView().findViewById<HChip>(R.id.chip_random).isChecked = true
                    bloodSugarViewModel.chipErrorState.postValue(false)
                }
                else -> {
                    requireView().findViewById<HChip>(R.id.chip_fast).isChecked = false
                    requireView().findViewById<HChip>(R.id.chip_random).isChecked = false
                }
            }
        })
        // Listeners and observers are attached before the fragment data is loaded.
        updateUIState()
        setErrorMessageListeners()
        loadFragmentData(
            bloodSugarViewModel,
            vitalSignsObserver, savedInstanceState
        )

        bloodSugarViewModel.loadData()
        requireView().findViewById<TextView>(R.id.add_note)?.setOnClickListener {
            val i = Intent(context, NoteActivity::class.java)
            // The "note" extra is sent only for a non-empty note, so NoteActivity gets no extra
            // otherwise.
            if (!bloodSugarViewModel.currentNote.value.isNullOrEmpty())
                i.putExtra("note", bloodSugarViewModel.currentNote.value)

            startActivityForResult(i, NOTE_REQUEST)
        }
        requireView().findViewById<TextView>(R.id.add_note)?.visibility = View.VISIBLE
        // The label is chosen once, from the note present at setup, and is not changed here after
        // a note returns.
        if (!bloodSugarViewModel.currentNote.value.isNullOrEmpty()) requireView().findViewById<TextView>(R.id.add_note)?.text =
            getString(R.string.edit_note)

        bloodSugarViewModel.showHistoryData.observe(viewLifecycleOwner, { showHistoryData ->
            if (!validateFocusedViewData()) {
                return@observe
            }
            if (showHistoryData) {
                // Resetting the flag first keeps a later emission from reopening the history.
                bloodSugarViewModel.showHistoryData.value = false
                bloodSugarViewModel.vitalReading?.let {
                    showHistory(
                        it.getvitalsigncode()
                    )
                }
            }
        })
        bloodSugarViewModel.clearVitalSignEditView.observe(viewLifecycleOwner, { clear ->
            if (clear) bloodSugarViewModel.onClearClicked()
        })

        super.onActivityCreated(savedInstanceState)

        // Restores only on a fresh start that carries the "vitalSignsTempKey" argument. After
        // recreation, the saved state goes through loadFragmentData instead.
        if (savedInstanceState == null && arguments?.containsKey("vitalSignsTempKey") == true) {
            restoreViewData(bloodSugarViewModel)
        }
    }

    private fun updateUIState() {
        bloodSugarViewModel.maxButtonLiveData.observe(viewLifecycleOwner, { status ->
            if (status != null && status == 'C') {
                requireView().findViewById<HChip>(R.id.chip_fast).clearFocus()
                requireView().findViewById<HChip>(R.id.chip_random).clearFocus()
            }
        })
    }
    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {
        // Uses the last reading for this vital sign in the list; null starts a new reading.
        val mData = bloodSugarViewModel.repo.getLastVitalSignReadings(vitalSignReadingsList, vitalSign)

        if (mData == null) bloodSugarViewModel.createNewVitalSignReadings() else bloodSugarViewModel.setVitalSignReadings(
            mData
        )

        // The title is the reading's code in title case, and null when there is no reading.
        binding.editCardTittleTextview.text = bloodSugarViewModel.vitalReading?.getvitalsigncode()?.toTitleCase()

    }

    override fun loadDetailsLayout() {
        val layoutId = VitalSignsCardDetailsLayoutRegistry.getLayoutID(vitalSign)
        // The layout comes from the registry by vitalSign. The cast requires it to be the blood
        // sugar details layout.
        val vitalSignsDetailsLayoutBloodSugarBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), layoutId, null, false
        ) as VitalSignsBloodSugarEditCardDetailsBinding
        vitalSignsDetailsLayoutBloodSugarBinding.viewModel = bloodSugarViewModel
        vitalSignsDetailsLayoutBloodSugarBinding.chipFast.setOnClickListener {
            val status = activity
            // Validation runs only inside VitalSignsEditScreenActivity; any other host counts as
            // valid.
            val isValid = if (status is VitalSignsEditScreenActivity) {
                status.validateFocusedView()
            } else true
            // If the focused field is invalid, the selection is cleared and the tapped chip stays
            // unchecked.
            if (isValid) bloodSugarViewModel.onFastingSelected() else bloodSugarViewModel.onClearClicked()
            requireView().findViewById<HChip>(R.id.chip_fast).isChecked = isValid
        }
        vitalSignsDetailsLayoutBloodSugarBinding.chipRandom.setOnClickListener {
            val status = activity
            val isValid = if (status is VitalSignsEditScreenActivity) {
                status.validateFocusedView()
            } else true
            if (isValid) bloodSugarViewModel.onRandomSelected() else bloodSugarViewModel.onClearClicked()
            requireView().findViewById<HChip>(R.id.chip_random).isChecked = isValid
       }
        // The old contents are removed first so the card holds exactly one details layout.
        val cardVitalSign = binding.vitalSignEditCardDetail
        cardVitalSign.removeAllViews()
        cardVitalSign.addView(vitalSignsDetailsLayoutBloodSugarBinding.root)
    }

    override fun setErrorMessageListeners() {
        // Removing the earlier callback stops repeated calls from stacking duplicate callbacks.
        currentValueCallback?.let { bloodSugarViewModel.currentValue.removeOnPropertyChangedCallback(it) }
        bloodSugarViewModel.currentValue.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // a value has been entered, so the value error no longer applies
                if (!((sender as ObservableField<*>).get() as CharSequence?).isNullOrEmpty()) {
                    bloodSugarViewModel.valueErrorMessage.set("")
                }
            }
        }.also { currentValueCallback = it })
        // Both chips share one error flag.
        bloodSugarViewModel.chipErrorState.observe(viewLifecycleOwner, { status ->
            requireView().findViewById<HChip>(R.id.chip_fast).setHasError(status)
            requireView().findViewById<HChip>(R.id.chip_random).setHasError(status)
        })
    }

    override fun onDestroyView() {
        // The callback is detached before the view goes away.
        currentValueCallback?.let { bloodSugarViewModel.currentValue.removeOnPropertyChangedCallback(it) }
        currentValueCallback = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked. Null data or a missing "note" extra leaves the note
        // unchanged.
        if (requestCode == NOTE_REQUEST) {
            val note: String? = data?.getStringExtra("note")
            note?.let {
                bloodSugarViewModel.updateNote(note)
            }
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches for results from NoteActivity.
         */
        private const val NOTE_REQUEST = 1
    }
}
