/*
 * Runs the oxygen saturation edit card. It inflates the shared base card, puts the O2 sat details
 * layout inside it and binds both to a fragment-scoped view model. In onActivityCreated it
 * registers with the host activity, seeds the readings from the arguments or a new reading, and
 * observes view model data to enable or disable fields, open history and clear errors. onAttach
 * must inject before anything reads the view model, and onDestroyView removes the property
 * callback that setObservers added.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignOxygenSatEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel
import com.zenlano.android.ui.controls.HMaterialSelection
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsO2SatFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {
    private lateinit var binding: VitalSignsEditBaseCardBinding
    private var listener: VitalSignsViewModelReferenceListener? = null
    /**
     * Kept so onDestroyView can detach it, because the view model outlives each view.
     */
    private var currentValueCallback: Observable.OnPropertyChangedCallback? = null


    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment by the owner lambda. The factory comes from injection, so the first
     * access must come after onAttach has injected.
     */
    private val viewModel: VitalSignsOxygenSatViewModel by viewModels(
        { this },
        factoryProducer = {
            viewModelFactory
        })


    /**
     * Refreshes the card whenever the observed vital signs list changes.
     */
    private val vitalSignsObserver = Observer<List<VitalSignReadings>> { vitalReadingsList ->
        updateData(vitalReadingsList)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.vital_signs_edit_base_card, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // binding must already be assigned here, because loadDetailsLayout adds its views into
        // binding.vitalSignEditCardDetail.
        loadDetailsLayout()
        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (activity != null) {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // Registration is skipped while the activity reports a configuration change in
                // progress.
                if (!activity!!.isChangingConfigurations) listener!!.onAddViewModelReference(
                    viewModel
                )
            }
            if (activity is IFormRunnerPresenterListener) {
                val presenterListener = activity as IFormRunnerPresenterListener
                presenterListener.onAddViewReference(this)
                //register/observe for data changes
                viewModel.vitalSigns.observe(viewLifecycleOwner, vitalSignsObserver)
            }

            updateUIAccess()
            // Gives the base class its view model reference.
            baseViewModel = viewModel
            arguments?.let {
                when {
                    // Each branch runs only on a fresh start. With saved state, the view model
                    // keeps its readings, and arguments without either key change nothing.
                    savedInstanceState == null && it.containsKey("vistalSignsReadingsKey") -> viewModel.setVitalSignReadings(
                        it.getSerializable("vistalSignsReadingsKey") as VitalSignReadings
                    )
                    // Starts an O2 sat reading and then restores the view data into it.
                    savedInstanceState == null && it.containsKey("vitalSignsTempKey") -> {
                        viewModel.createSetNewReadings(VitalSigns.O2SAT.TypeCode)
                        restoreViewData(viewModel)
                    }

                }
            } ?: run {
                // No arguments and a fresh start begin a new empty reading.
                if (savedInstanceState == null) {
                    viewModel.createSetNewReadings(VitalSigns.O2SAT.TypeCode)
                }
            }
            // updateData may later replace this title with the title-cased code of the current
            // reading.
            binding.editCardTittleTextview.text =
                VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.O2SAT.TypeCode)
            setObservers()
            // Characteristics are only applied on a fresh start, so restored values are not
            // overwritten after recreation.
            viewModel.observeData().observe(viewLifecycleOwner) {
                if (savedInstanceState == null) viewModel.updateCharacteristics(
                    it
                )
            }
            setFocusChangeListener(
                binding.root.findViewById<TextInputEditText>(R.id.o2_stat_field),
                VitalSigns.O2SAT.TypeCode
            )
            if (activity is VitalSignsEditScreenActivity) {
                // The selection field gets the activity's allowNextFocus only when the host is
                // VitalSignsEditScreenActivity.
                binding.root.findViewById<HMaterialSelection>(R.id.selection_field)
                    .setPreLaunchValidation((activity as VitalSignsEditScreenActivity).allowNextFocus)
            }
        }
    }

    private fun setObservers() {
        viewModel.showHistoryData.observe(
            viewLifecycleOwner,
            Observer { show: Boolean? ->
                if (!validateFocusedViewData()) {
                    return@Observer
                }
                if (show!!) {
                    // Resetting to false makes each request one-shot, so re-observing after the
                    // view is recreated does not reopen history.
                    viewModel.showHistoryData.value = false
                    // History only opens when a current reading exists.
                    if (viewModel.currentVitalReadings != null) showHistory(viewModel.typeCode)
                }
            }
        )
        viewModel.currentValue.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val newValue = (sender as ObservableField<String>).get()
                    // Only a non-empty value clears the results error and re-notifies the
                    // property. Clearing the field leaves any error showing.
                    if (newValue != null && newValue.isNotEmpty()) {
                        viewModel.resultsError.set("")
                        viewModel.notifyPropertyChanged(propertyId)
                    }
                }
            }.also { currentValueCallback = it }
        )
    }

    override fun onDestroyView() {
        // Without this, the view model would hold a callback from a destroyed view.
        currentValueCallback?.let { viewModel.currentValue.removeOnPropertyChangedCallback(it) }
        currentValueCallback = null
        super.onDestroyView()
    }

    /**
     * Observe max/cannot answers and enable or disable the fields accordingly
     */
    private fun updateUIAccess() {
        // A 'C' answer unchecks the max switch and re-enables both fields. A 'Y' answer clears
        // focus and disables them. Any other value, including null, just re-enables them.
        viewModel.maxButtonLiveData.observe(
            viewLifecycleOwner,
            Observer { answer: Char? ->
                when (answer) {
                    'C' ->
                    {
                        requireView().findViewById<TextInputEditText>(R.id.o2_stat_field)
                            .clearFocus()
                        requireView().findViewById<HMaterialSelection>(R.id.selection_field).clearFocus()
                        requireView().findViewById<Switch>(R.id.maxSwitch).isChecked = false
                        requireView().findViewById<TextInputEditText>(R.id.o2_stat_field).isEnabled =
                            true
                        requireView().findViewById<HMaterialSelection>(R.id.selection_field).isEnabled =
                            true
                    }
                    'Y' -> {
                        requireView().findViewById<TextInputEditText>(R.id.o2_stat_field)
                            .clearFocus()
                        requireView().findViewById<HMaterialSelection>(R.id.selection_field)
                            .clearFocus()
                        requireView().findViewById<TextInputEditText>(R.id.o2_stat_field).isEnabled =
                            false
                        requireView().findViewById<HMaterialSelection>(R.id.selection_field).isEnabled =
                            false
                    }
                    else ->
                    {
                        requireView().findViewById<TextInputEditText>(R.id.o2_stat_field).isEnabled =
                            true
                        requireView().findViewById<HMaterialSelection>(R.id.selection_field).isEnabled =
                            true
                    }
                }
            }
        )
    }

    override fun getRowId(): Int
        {
            // Returns -1 when the view model has no row id yet.
            val lrowId = viewModel.liveRowId.value
            return lrowId ?: -1
        }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and childFragmentInjector are
        // set before anything can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }



    private fun loadDetailsLayout() {
        // The registry picks the details layout for the O2 sat type.
        val layoutID = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.O2SAT)
        val inflater = LayoutInflater.from(context)

        val oxygenSatDetailsEditCardBinding: VitalSignOxygenSatEditCardDetailsBinding =
            DataBindingUtil.inflate(inflater, layoutID, null, false)
        oxygenSatDetailsEditCardBinding.viewModel = viewModel
        val hMaterialSelection = oxygenSatDetailsEditCardBinding.selectionField
        hMaterialSelection.setDialogTitle("Collection Type")
        hMaterialSelection.setHintText("Type")
        hMaterialSelection.setSelectionEnabled(true)
        // Passing 0 removes the error icon from the text input layout.
        oxygenSatDetailsEditCardBinding.textInputLayout.setErrorIconDrawable(0)
        viewModel.typesError.observe(
            viewLifecycleOwner,
            Observer { error: Boolean -> hMaterialSelection.setError(if (error) "Required" else "") })
        val oxygenSatDetailsLayout = binding.vitalSignEditCardDetail
        //remove any possible duplicate details.
        oxygenSatDetailsLayout.removeAllViews()
        oxygenSatDetailsLayout.addView(oxygenSatDetailsEditCardBinding.root)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    /**
     * Uses the last stored O2 sat reading if there is one,
     * otherwise sets the currently editing model to a new reading,
     * then updates the card title.
     * @param vitalReadingsList
     */
    private fun updateData(vitalReadingsList: List<VitalSignReadings>) {
        // Uses the repository to find the last O2 sat reading in the list. If there is none, a new
        // reading is created for editing instead.
        val vitalSignReadings =
            viewModel.repo.getLastVitalSignReadings(vitalReadingsList, VitalSigns.O2SAT)
        if (vitalSignReadings == null) {
            viewModel.createNewSaveVitalSignReadings(VitalSigns.O2SAT.TypeCode)
        } else {
            viewModel.setVitalSignReadings(vitalSignReadings)
        }
        // If the view model has no current reading, the title is set to null.
        binding.editCardTittleTextview.setText(viewModel.currentVitalReadings?.getvitalsigncode()?.let {
            it.toTitleCase()
        })
    }


}
