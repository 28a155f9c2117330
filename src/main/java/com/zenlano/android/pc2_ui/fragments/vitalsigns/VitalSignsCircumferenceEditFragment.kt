/*
 * Edits one circumference reading that has a left or right side, except head circumference, which
 * falls back to the base card in getRowId, onActivityCreated, loadDetailsLayout and
 * setErrorMessageListeners. onActivityCreated wires LiveData observers on the circumference view
 * model, then starts loading: each emitted reading list goes through updateData, which picks the
 * latest reading or creates a new one and sets the title. loadDetailsLayout inflates the side
 * chips, bound to the same view model. The currentValue callback is kept in a field so it can be
 * detached before it is added again and when the view is destroyed.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsCircumferenceEditCardDetailsBinding
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

/**
 * Subclasses supply vitalSign, which picks the details layout, the reading that gets loaded
 * and the card title.
 */
abstract class VitalSignsCircumferenceEditFragment : VitalSignsBaseEditFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to loadFragmentData, so each emitted reading list refreshes the current reading
     * through updateData.
     */
    private val vitalSignsObserver = Observer<List<VitalSignReadings>> { updateData(it) }
    /**
     * Held so the callback can be removed later; the view model outlives the view, so unremoved
     * callbacks would pile up across setErrorMessageListeners calls.
     */
    private var currentValueCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Created lazily with the injected factory, so viewModelFactory must be injected before the
     * first access.
     */
    private val circumferenceViewModel by viewModels<VitalSignsCircumferenceViewModel> {
        viewModelFactory
    }

    override fun getRowId(): Int {
        // Head circumference has no side: its card is the plain one of the base (see the layout
        // registry), here and in the three members below.
        if (vitalSign == VitalSigns.HEADCIRC) return super.getRowId()
        // Falls back to -1 when the view model has no row id yet.
        return circumferenceViewModel.rowId ?: -1
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Returns right after the base setup, so none of the chip, history or clear wiring below
        // runs for head circumference.
        if (vitalSign == VitalSigns.HEADCIRC) return super.onActivityCreated(savedInstanceState)

        // 2 checks the right chip, 1 checks the left chip, anything else clears both
        circumferenceViewModel.chipData.observe(this.viewLifecycleOwner) { selected ->
            when (selected) {
                // A chosen side also posts false to chipErrorState, which clears the chip error;
                // the else branch leaves any error shown.
                2 -> {
                    requireView().findViewById<HChip>(R.id.chip_right).isChecked =
                        true
                    requireView().findViewById<HChip>(R.id.chip_left).isChecked =
                        false
                    circumferenceViewModel.chipErrorState.postValue(false)
                }
                1 -> {
                    requireView().findViewById<HChip>(R.id.chip_left).isChecked =
                        true
                    requireView().findViewById<HChip>(R.id.chip_right).isChecked =
                        false
                    circumferenceViewModel.chipErrorState.postValue(false)
                }
                else -> {
                    requireView().findViewById<HChip>(R.id.chip_left).isChecked =
                        false
                    requireView().findViewById<HChip>(R.id.chip_right).isChecked =
                        false
                }
            }
        }
        // Both helpers register observers with viewLifecycleOwner, so they must run after the view
        // exists.
        updateUIState()
        setErrorMessageListeners()

        // The observer is registered before loadData(vitalSign) asks for readings of this vital
        // sign.
        loadFragmentData(circumferenceViewModel, vitalSignsObserver, savedInstanceState)
        circumferenceViewModel.loadData(vitalSign)

        circumferenceViewModel.showHistoryData.observe(viewLifecycleOwner) { showHistory ->
            if (!validateFocusedViewData()) return@observe
            if (showHistory) {
                // Reset before opening history so a re-delivered true value does not open it a
                // second time.
                circumferenceViewModel.showHistoryData.value = false
                circumferenceViewModel.vitalReading?.let {
                    showHistory(it.getvitalsigncode())
                }
            }
        }

        // Observed with the view lifecycle as owner, so it ends with this fragment's view. The cast
        // requires the Impl view model.
        if (activity is VitalSignsEditScreenActivity) activity?.let {
            (circumferenceViewModel as VitalSignsBaseEditViewModelImpl).clearVitalSignEditView.observe(
                viewLifecycleOwner
            ) {
                // With a focused edit view (id not -1), clearing waits on its validation whatever
                // value was emitted; with none, only a true value clears.
                if (VitalSignsEditScreenViewModel.currentSelectedEditView.currentViewID != -1) {
                    if (validateFocusedViewData())
                        circumferenceViewModel.onClearClicked()
                } else {
                    if (it) {
                        circumferenceViewModel.onClearClicked()
                    }
                }
            }
        }
        // The base setup runs after this class's observers and the data request are in place.
        super.onActivityCreated(savedInstanceState)
        // View data is restored only on a fresh start whose arguments carry the temp key; after a
        // configuration change the saved state is used instead.
        if (savedInstanceState == null && arguments?.containsKey("vitalSignsTempKey") == true)
            restoreViewData(circumferenceViewModel as VitalSignsBaseViewModel)
    }

    private fun updateUIState() {
        circumferenceViewModel.maxButtonLiveData.observe(viewLifecycleOwner, {
            // The character 'C' drops focus from both side chips; other values are ignored.
            if (it == 'C') {
                requireView().findViewById<HChip>(R.id.chip_left).clearFocus()
                requireView().findViewById<HChip>(R.id.chip_right).clearFocus()
            }
        })
    }

    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {

        // Takes the last reading for this vitalSign from the list; when there is none, a blank
        // reading is created instead.
        val currentVitalSignReadings =
            circumferenceViewModel.repo.getLastVitalSignReadings(vitalSignReadingsList, vitalSign)

        if (currentVitalSignReadings == null) {
            circumferenceViewModel.createNewVitalSignReadings()
        } else {
            circumferenceViewModel.setVitalSignReadings(currentVitalSignReadings)
        }

        // The title is the current reading's vital sign code in title case, or empty text when
        // there is no reading.
        binding.editCardTittleTextview.text =
            circumferenceViewModel.vitalReading?.getvitalsigncode()?.toTitleCase()
    }

    override fun loadDetailsLayout() {
        if (vitalSign == VitalSigns.HEADCIRC) return super.loadDetailsLayout()
        // The registry maps vitalSign to its layout; it is inflated without a parent and then
        // added to the card container below.
        val id = VitalSignsCardDetailsLayoutRegistry.getLayoutID(vitalSign)
        val detailsBinding =
            DataBindingUtil.inflate<VitalSignsCircumferenceEditCardDetailsBinding>(LayoutInflater.from(context), id, null, false)
                .apply {
                    viewModel = circumferenceViewModel

                    chipRight.setOnClickListener {

                        // Inside the edit screen activity the focused view must validate first; in
                        // any other host the click always counts as valid.
                        val isCurrentViewValid =
                            if (activity is VitalSignsEditScreenActivity)
                                (activity as VitalSignsEditScreenActivity).validateFocusedView()
                            else true
                        if (isCurrentViewValid)
                            circumferenceViewModel.onRightSelected()
                        else
                            circumferenceViewModel.onClearClicked()
                        // The chip's checked state follows validity, so an invalid focused view
                        // clears the reading and unchecks the chip.
                        requireView().findViewById<HChip>(R.id.chip_right).isChecked =
                            isCurrentViewValid
                    }

                    chipLeft.setOnClickListener {

                        val isCurrentViewValid =
                            if (activity is VitalSignsEditScreenActivity)
                                (activity as VitalSignsEditScreenActivity).validateFocusedView()
                            else true

                        if (isCurrentViewValid)
                            circumferenceViewModel.onLeftSelected()
                        else
                            circumferenceViewModel.onClearClicked()
                        requireView().findViewById<HChip>(R.id.chip_left).isChecked =
                            isCurrentViewValid
                    }
                }

        binding.vitalSignEditCardDetail.let {
            // Removing the old views first means a repeated call replaces the details instead of
            // stacking them.
            it.removeAllViews()
            it.addView(detailsBinding.root)
        }
    }

    override fun setErrorMessageListeners() {
        if (vitalSign == VitalSigns.HEADCIRC) return super.setErrorMessageListeners()
        // Drops the earlier callback so repeated calls keep only one attached.
        currentValueCallback?.let { circumferenceViewModel.currentValue.removeOnPropertyChangedCallback(it) }
        circumferenceViewModel.currentValue.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a non-empty value clears the error message; emptying the field does not
                // bring the error back.
                if (!(sender as ObservableField<String>).get()
                        .isNullOrEmpty()
                ) {
                    circumferenceViewModel.valueErrorMessage.set("")
                }
            }
        }.also { currentValueCallback = it })

        // Both chips share one error flag, so they always show the same error state.
        circumferenceViewModel.chipErrorState.observe(viewLifecycleOwner) { isError ->
            requireView().findViewById<HChip>(R.id.chip_left).setHasError(isError)
            requireView().findViewById<HChip>(R.id.chip_right).setHasError(isError)
        }
    }

    override fun onDestroyView() {
        // Detached here because the view model outlives the view that this callback serves.
        currentValueCallback?.let { circumferenceViewModel.currentValue.removeOnPropertyChangedCallback(it) }
        currentValueCallback = null
        super.onDestroyView()
    }
}
