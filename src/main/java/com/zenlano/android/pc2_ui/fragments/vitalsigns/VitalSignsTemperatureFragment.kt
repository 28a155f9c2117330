/*
 * Shows and edits a temperature vital-sign card. It inflates a base card, then, once the view
 * model reports it is initialized, fills the card's container with the temperature details layout
 * and binds both layouts to the same VitalSignsTemperatureViewModel. The view model comes from an
 * injected factory, so Dagger injection in onAttach must happen before viewModel is first read.
 * initActivity seeds the view model from the fragment arguments or a fresh reading, registers it
 * with the hosting activity, and sets up observers for the max switch, the history request and
 * error clearing. The error-clearing callbacks are attached to view model observables and detached
 * in onDestroyView.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureEditCardDetailsBindingImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureEditCardDetailsBindingLandImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.ArrayAdapterNoFilter
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsTemperatureFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {
    private val TAG: String = "VitalSignsTempratureCardFragment"
    private lateinit var binding: VitalSignsEditBaseCardBinding
    private lateinit var adapter: ArrayAdapterNoFilter
    private var listener: VitalSignsViewModelReferenceListener? = null
    /**
     * These hold the exact callback instances that were added, so removeErrorMessageListeners can
     * detach them later; null means none is attached.
     */
    private var methodCallback: Observable.OnPropertyChangedCallback? = null
    private var temperatureValueCallback: Observable.OnPropertyChangedCallback? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This is created lazily from viewModelFactory, which is only assigned by injection in
     * onAttach.
     */
    private val viewModel: VitalSignsTemperatureViewModel by viewModels { viewModelFactory}

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    companion object {
        fun newInstance(): VitalSignsTemperatureFragment {
            return VitalSignsTemperatureFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.vital_signs_edit_base_card,
                container,
                false
            )
        // Lets LiveData-backed expressions in the layout update only while the fragment's view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup waits until the view model reports it is initialized; loadDetailsLayout must run
        // before initActivity because initActivity looks up the dropdown inside the details
        // layout.
        viewModel.isInitialized.observe(viewLifecycleOwner, { isInitialized ->
            if (isInitialized) {
                loadDetailsLayout()
                initActivity(savedInstanceState)
            }
        })

        // The base fragment shares this same view model. LiveData delivers values only once the
        // owner is started, so this assignment runs before the observer callback above.
        baseViewModel = viewModel
    }

    private fun setHistoryObserver() {
        viewModel.showHistoryData.observe(viewLifecycleOwner, { shouldHistoryDataBeDisplayed: Boolean? ->
            if (shouldHistoryDataBeDisplayed == true) {
                // If the focused field holds invalid data, showHistoryData stays true and no
                // history is shown.
                if (!validateFocusedViewData())
                    return@observe

                // The request is reset before history is shown, so one request opens history only
                // once.
                viewModel.showHistoryData.value = false
                val vitalSignType = viewModel.getTypeCode()
                showHistory(vitalSignType)
            }
        })
    }

    private fun updateUIAccess(){
        // 'C' unchecks the max switch and re-enables both inputs. 'Y' disables the temperature
        // value and type inputs. Any other value, null included, only re-enables them.
        viewModel.maxButtonLiveData.observe(viewLifecycleOwner, { maxSwitchButton ->
            if(maxSwitchButton == 'C') {
                // Focus is cleared before the fields change state, so neither field keeps focus
                // while it is disabled.
                requireView().findViewById<TextInputEditText>(R.id.temperatureEditText).clearFocus()
                requireView().findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView)
                    .clearFocus()
                requireView().findViewById<Switch>(R.id.maxSwitch).isChecked = false
                requireView().findViewById<TextInputEditText>(R.id.temperatureEditText).isEnabled = true
                requireView().findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView)
                    .isEnabled = true
            } else if(maxSwitchButton == 'Y')  {
                requireView().findViewById<TextInputEditText>(R.id.temperatureEditText).clearFocus()
                requireView().findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView).clearFocus()
                requireView().findViewById<TextInputEditText>(R.id.temperatureEditText).isEnabled = false
                requireView().findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView).isEnabled = false
            } else {
                requireView().findViewById<TextInputEditText>(R.id.temperatureEditText).isEnabled = true
                requireView().findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView).isEnabled = true
            }
        })
    }

    override fun getRowId(): Int {
        TODO("Not yet implemented")
    }

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach and before any read of viewModel, because the
        // viewModels delegate needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun initActivity(savedInstanceState: Bundle?) {
        setFocusChangeListener(binding.root.findViewById<TextInputEditText>(R.id.temperatureEditText),
            VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.TEMP.TypeCode))
        // Binding, registration and seeding all need the hosting activity; without one, nothing
        // below runs.
        if (activity != null) {
            binding.vitalsignsviewmodel = viewModel
            Log.d("VitalSignsTemperature: ", viewModel.toString())
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // Registration with the activity is skipped while the activity reports that it is
                // changing configurations.
                if (!activity!!.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }

            updateUIAccess()

            if (arguments != null) {
                // The view model is seeded only on a fresh start, when savedInstanceState is null.
                // A readings argument loads that reading. A temperature-key argument creates a new
                // TEMP reading and restores view data. With no arguments, only a new reading is
                // created. Arguments that hold neither key seed nothing.
                if (savedInstanceState == null && arguments!!.containsKey(
                        "vistalSignsReadingsKey"
                    )
                ) {
                    //Add   the reading to the ViewModel
                    viewModel.setVitalSignReadings(
                        arguments!!.getSerializable("vistalSignsReadingsKey") as VitalSignReadings
                    )

                } else if (savedInstanceState == null && arguments!!.containsKey(
                        "vitalSignsTempKey"
                    )
                ) {
                    viewModel.createSetNewReadings(VitalSigns.TEMP.TypeCode)
                    restoreViewData(viewModel)
                }
            }  else if (savedInstanceState == null) {
                viewModel.createSetNewReadings(VitalSigns.TEMP.TypeCode)
            }

            binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.TEMP.TypeCode)
            setHistoryObserver()
            setErrorMessageLiteners()

            // The temperature types from the view model feed the type dropdown. That dropdown
            // lives in the details layout, which is already attached by now.
            adapter = ArrayAdapterNoFilter(
                activity!!,
                android.R.layout.simple_dropdown_item_1line,
                viewModel.getTemperatureTypes()
            )
            requireView().findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView)
                .setAdapter(adapter)
        }
    }

    /**
     * Lets a caller supply the listener directly; initActivity replaces it when the activity
     * implements the interface.
     */
    fun setViewModelReferenceLitener(listener: VitalSignsViewModelReferenceListener?) {
        this.listener = listener;
    }

    private fun loadDetailsLayout() {
        // The registry picks the details layout for TEMP. The resulting binding class depends on
        // which resource variant was inflated.
        val layoutID =
            VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.TEMP)
        val layoutInflater = LayoutInflater.from(context)
        val view: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, layoutID, null, false)
        // The sw600dp, default and land variants each get the same view model. Any other binding
        // type fails the final cast with a ClassCastException.
        if (view is VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl) {
            view.viewModel = viewModel
        } else if (view is VitalSignsTemperatureEditCardDetailsBindingImpl) {
            view.viewModel = viewModel
        } else {
            (view as VitalSignsTemperatureEditCardDetailsBindingLandImpl).viewModel = viewModel
        }

        // This focus listener is keyed by the raw type code, whereas the temperature field's
        // listener uses the display title.
        setFocusChangeListener(view.root.findViewById<AutoCompleteTextView>(R.id.tempTypeAutoCompleteTextView),
            VitalSigns.TEMP.TypeCode)
        val container = binding.vitalSignEditCardDetail
        // The old content is cleared so that repeated calls leave exactly one details view in the
        // card.
        container.removeAllViews()
        container.addView(view.root)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * Takes the last TEMP reading from the list. If there is none, it creates and saves a new
     * reading for the current encounter. The card title then shows the current reading's code in
     * title case, or null if there is no current reading.
     */
    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {
        Log.d("updateData", "temperature = " + vitalSignReadingsList)
        val vitalReading =
            viewModel.repo.getLastVitalSignReadings(
                vitalSignReadingsList,
                VitalSigns.TEMP
            )

        if (vitalReading == null) {
            // Creates a new VitalSignReading
            viewModel.createNewSaveVitalSignReadings(
                VitalSigns.TEMP.TypeCode,
                viewModel.repo.getPcState().Encounter.encounterID
            )
        } else {
            viewModel.setVitalSignReadings(vitalReading)
        }

        binding.editCardTittleTextview.text =
            viewModel.getCurrentVitalReadings()?.getvitalsigncode()?.toTitleCase()
    }

    private fun setErrorMessageLiteners(){
        // Existing callbacks are removed first, so calling this again does not stack duplicate
        // callbacks.
        removeErrorMessageListeners()
        methodCallback = object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The sender is assumed to be an ObservableField holding a CharSequence. Non-empty
                // input clears the method error; empty or null input leaves any error in place.
                val dataField = (sender as ObservableField<*>).get() as CharSequence?
                if (dataField != null && dataField.isNotEmpty()) {
//                    Removes the error message as soon as there is input entered by user
                    viewModel.methodErrorValue.set("")
                }

            }
        }.also { viewModel.method.addOnPropertyChangedCallback(it) }

        temperatureValueCallback = object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val dataField = (sender as ObservableField<*>).get() as CharSequence?
                if (dataField != null && dataField.isNotEmpty()) {
//                    Removes the error message as soon as there is input entered by user
                    viewModel.resultErrorValue.set("")
                    // Besides clearing the result error, this re-raises the same property id on
                    // the view model so that bindings observing it refresh.
                    viewModel.notifyPropertyChanged(propertyId)
                }

            }
        }.also { viewModel.temperatureValue.addOnPropertyChangedCallback(it) }
    }

    private fun removeErrorMessageListeners() {
        // Each removal is skipped when no callback is stored. Both fields are nulled afterwards,
        // so a second call does nothing.
        methodCallback?.let { viewModel.method.removeOnPropertyChangedCallback(it) }
        temperatureValueCallback?.let { viewModel.temperatureValue.removeOnPropertyChangedCallback(it) }
        methodCallback = null
        temperatureValueCallback = null
    }

    override fun onDestroyView() {
        // The view model outlives the view, so the callbacks are detached first; otherwise it
        // would keep references to this fragment.
        removeErrorMessageListeners()
        super.onDestroyView()
    }
}
