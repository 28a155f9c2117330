/*
 * Shows an edit card for a girth vital sign reading. It inflates a base card, fills the card's
 * detail slot with the girth detail layout, and binds both to a VitalSignsGirthViewModel built by
 * an injected factory. Once the activity exists, the fragment registers the view model and itself
 * with the host, then chooses the reading to edit from its arguments or creates a new one. It
 * observes view model LiveData to keep the inch and centimetre chips, chip error marks and history
 * display in sync. A property callback on the girth value is added during setup and removed in
 * onDestroyView.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignGirthEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VitalSignsGirthEditFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    companion object {
        fun newInstance(): VitalSignsGirthEditFragment {
            return VitalSignsGirthEditFragment()
        }
    }

    /**
     * Returned by supportFragmentInjector so child fragments are injected from the same graph; it
     * is filled by AndroidSupportInjection.inject in onAttach.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var binding: VitalSignsEditBaseCardBinding

    /**
     * Set only when the host activity implements VitalSignsViewModelReferenceListener; otherwise
     * it stays null.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    /**
     * Holds the exact callback instance so onDestroyView can remove it; without it the view
     * model's girthValue would keep calling into this fragment after its view is gone.
     */
    private var girthValueChangedCallback: Observable.OnPropertyChangedCallback? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built once from a method reference, so every observe call passes the same Observer instance.
     */
    private val vitalSignsObserver = Observer<List<VitalSignReadings>> (::updateData)

    /**
     * Created lazily on first access, which happens in onCreateView through loadDetailsLayout, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: VitalSignsGirthViewModel by viewModels {
        viewModelFactory
    }

    override fun getRowId(): Int {
        return viewModel.getRowId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout params and the root is
        // returned to the framework.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vital_signs_edit_base_card,
            container,
            false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Must run after binding is assigned, because it writes into
        // binding.vitalSignEditCardDetail.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // On a configuration change the view model reference is not passed to the listener
                // again.
                if (!it.isChangingConfigurations) {
                    listener?.onAddViewModelReference(this.viewModel)
                }
            }
            if (it is IFormRunnerPresenterListener) {
                it.onAddViewReference(this)
                // Observed with viewLifecycleOwner, so updateData runs only while the view exists.
                viewModel.getVitalSigns().observe(viewLifecycleOwner, vitalSignsObserver)
            }
        }
        baseViewModel = viewModel

        // Only positive row ids are copied into liveRowId and the readings; zero or negative ids
        // are ignored.
        viewModel.getVitalSignRowId().observe(viewLifecycleOwner, {
            if (it > 0) {
                viewModel.liveRowId.value = it
                viewModel.girthReadings?.setROWID(it)
            }
        })
        updateUIState()
        setErrorMessageLiteners()
        // If the focused field fails validation the flag stays true and no history is shown;
        // otherwise the flag is reset to false before the history for the current reading's code
        // opens.
        viewModel.showHistoryData.observe(viewLifecycleOwner, { showHistoryData ->


            if (!validateFocusedViewData()) return@observe

            if (showHistoryData) {
                viewModel.showHistoryData.value = false
                viewModel.girthReadings?.let {
                    showHistory(it.getvitalsigncode())
                }
            }
        })
        // Used only on first creation. The readings key loads an existing reading, the temp key
        // creates a new girth reading and restores view data, and no arguments at all also creates
        // a new reading. Arguments holding neither key set nothing.
        arguments?.let { recreateArgs ->
            if (savedInstanceState == null && recreateArgs.containsKey("vistalSignsReadingsKey")) {
                viewModel.setVitalSignReadings(recreateArgs.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
            } else if (savedInstanceState == null && recreateArgs.containsKey("vitalSignsTempKey")) {
                viewModel.createSetNewReadings(VitalSigns.GIRTH.TypeCode)
                restoreViewData(viewModel)
            }
        } ?: run {
            if (savedInstanceState == null) {
                viewModel.createSetNewReadings(VitalSigns.GIRTH.TypeCode)
            }
        }

        // This display title is replaced with the title-cased code of the reading whenever
        // updateData runs.
        binding.editCardTittleTextview.text =
            VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.GIRTH.TypeCode)

        // "IN" or "CM" checks that chip, unchecks the other and posts a cleared chip error. Any
        // other value, including empty, unchecks both chips and leaves the error state unchanged.
        viewModel.getChipData().observe(viewLifecycleOwner) {
            if (it == "IN") {
                requireView().findViewById<HChip>(R.id.chip_in).isChecked = true
                requireView().findViewById<HChip>(R.id.chip_cm).isChecked = false
                viewModel.getChipErrorState().postValue(false)


            } else if (it == "CM") {
                requireView().findViewById<HChip>(R.id.chip_cm).isChecked = true
                requireView().findViewById<HChip>(R.id.chip_in).isChecked = false
                viewModel.getChipErrorState().postValue(false)

            } else {
                requireView().findViewById<HChip>(R.id.chip_cm).isChecked = false
                requireView().findViewById<HChip>(R.id.chip_in).isChecked = false
            }
        }
    }

    override fun onDestroyView() {
        // The callback is removed before super.onDestroyView so it cannot fire after the view is
        // torn down.
        girthValueChangedCallback?.let { viewModel.girthValue.removeOnPropertyChangedCallback(it) }
        girthValueChangedCallback = null
        super.onDestroyView()
    }

    private fun updateUIState() {
        // An empty chip group value takes focus away from the girth result field.
        viewModel.chipGroupLiveData.observe(viewLifecycleOwner, {
            if (it == "") {
                requireView().findViewById<TextInputEditText>(R.id.girthResultsEditText)
                    .clearFocus()
            }
        })
    }

    /**
     * Finds the last girth reading in the list. If there is none, it creates and saves a new one
     * for the current encounter. Otherwise it loads that reading and replays a click on the chip
     * matching its unit, which also runs that chip's validation. A reading with neither unit
     * clicks no chip.
     */
    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {
        Log.d("updateData", "girth = $vitalSignReadingsList")
        val vitalSigns =
            viewModel.repo.getLastVitalSignReadings(vitalSignReadingsList, VitalSigns.GIRTH)
        if (vitalSigns == null) {
            viewModel.createNewSaveVitalSignReadings(
                VitalSigns.GIRTH.TypeCode,
                viewModel.repo.getPcState().Encounter.encounterID
            )
        } else {
            viewModel.setVitalSignReadings(vitalSigns)
            when {
                viewModel.isInchUOM() -> {
                    binding.root.findViewById<HChip>(R.id.chip_in).callOnClick()
                }
                viewModel.isCentimeterUOM() -> {
                    binding.root.findViewById<HChip>(R.id.chip_cm).callOnClick()
                }
            }


        }
        // Becomes null text when the view model holds no girth readings.
        binding.editCardTittleTextview.text =
            viewModel.girthReadings?.getvitalsigncode()?.toTitleCase()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is ready before the view
        // model is first built.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    /**
     * The cast requires the registry's layout for GIRTH to generate
     * VitalSignGirthEditCardDetailsBinding; any other layout throws a ClassCastException here.
     */
    private fun loadDetailsLayout() {
        val layoutID =
            VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.GIRTH)
        val inflater = LayoutInflater.from(context)
        val itemCardBinding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutID, null, false)
        (itemCardBinding as VitalSignGirthEditCardDetailsBinding).viewModel = viewModel

        itemCardBinding.chipIn.setOnClickListener {

            // Defaults to true, so the chip still sets the unit when the host is not a
            // VitalSignsEditScreenActivity.
            var valdated = true
            activity?.let { activity ->
                if (activity is VitalSignsEditScreenActivity) {
                    valdated = activity.validateFocusedView()
                }

            }

            // A failed validation clears the value instead of setting the unit, and the chip's
            // checked state below reflects that outcome.
            if (valdated)
                viewModel.onInchChipClicked()
            else
                viewModel.onClearClicked()

            requireView().findViewById<HChip>(R.id.chip_in).isChecked = valdated
        }
        itemCardBinding.chipCm.setOnClickListener {
            var valdated = true
            activity?.let { activity ->
                if (activity is VitalSignsEditScreenActivity) {
                    valdated = activity.validateFocusedView()
                }
            }

            if (valdated)
                viewModel.onCentimeterChipChecked()
            else
                viewModel.onClearClicked()

            requireView().findViewById<HChip>(R.id.chip_cm).isChecked = valdated

        }
        val detailsLayout = binding.vitalSignEditCardDetail
        // Clearing first ensures the detail slot holds only the newly inflated layout.
        detailsLayout.removeAllViews()
        detailsLayout.addView(itemCardBinding.root)
    }

    private fun setErrorMessageLiteners() {

        val callback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast assumes the sender is viewModel.girthValue, the only field this
                // callback is added to.
                val girthValue = (sender as ObservableField<String>).get()
                // An empty or null value sets "Required"; any other value sets "Required**".
                if (girthValue.isNullOrEmpty()) {
                    viewModel.resultErrorMessage.set("Required")
                } else {
                    viewModel.resultErrorMessage.set("Required**")
                }
            }
        }
        girthValueChangedCallback = callback
        viewModel.girthValue.addOnPropertyChangedCallback(callback)
        // One error state drives both chips, so they are always marked or cleared together.
        viewModel.girthChipError.observe(viewLifecycleOwner, {
            requireView().findViewById<HChip>(R.id.chip_in).setHasError(it)
            requireView().findViewById<HChip>(R.id.chip_cm).setHasError(it)
        })


    }

}
