/*
 * Edits a blood pressure vital sign by inflating a generic edit card, placing the blood-pressure
 * details layout inside it and binding both to one view model. Setup runs in two stages:
 * onCreateView builds the views and registers LiveData observers and property callbacks, then
 * onActivityCreated waits for the view model's isInitialized flag before applying arguments or
 * creating a new reading and filling the location and position dropdowns. The max switch state
 * ('Y', 'C' or anything else) locks and empties the pressure inputs or unlocks them. Error
 * messages clear once a field gets text, and those callbacks are detached again in onDestroyView.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignBloodPressureEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.ArrayAdapterNoFilter
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

// Fragment for Blood Pressure Vital Signs.
class VitalSignsBloodPressureFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    /**
     * Scoped to this fragment and built by the injected factory. It is first read in onCreateView,
     * after onAttach has run injection.
     */
    private val viewModel: VitalSignsBloodPressureViewModel by viewModels {viewModelFactory}

    /**
     * Set only when the host activity implements the listener interface.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * binding is the outer edit card; mBinding is the details layout that loadDetailsLayout places
     * inside the card's vitalSignEditCardDetail container.
     */
    private lateinit var binding: VitalSignsEditBaseCardBinding
    private lateinit var mBinding: VitalSignBloodPressureEditCardDetailsBinding

    /**
     * Created in updateData only after the view model reports it is initialized, so reading them
     * earlier throws.
     */
    private lateinit var adapterLocation: ArrayAdapterNoFilter
    private lateinit var adapterPosition: ArrayAdapterNoFilter

    /**
     * Lives as long as the fragment instance, not its view, so a view rebuilt from the back stack
     * does not re-apply the arguments.
     */
    private var argumentsApplied = false
    /**
     * Each pair holds a view model field and the callback added to it. The view model outlives the
     * view, so without removal each recreated view would add another set of callbacks that
     * reference this fragment.
     */
    private val errorCallbacks = ArrayList<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    companion object {
        fun newInstance(): VitalSignsBloodPressureFragment {
            return VitalSignsBloodPressureFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vital_signs_edit_base_card, container, false
        )
        binding.let {
            // Ties data-binding LiveData updates to the view lifecycle, so they stop when the view
            // is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
        }
        // Must follow the assignment above, because it writes into binding's detail container.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        baseViewModel = viewModel
        // Runs every time isInitialized delivers true, including after the view is recreated.
        // initActivity must come first because it may load readings that updateData's dropdown
        // lists come from.
        viewModel.isInitialized.observe(viewLifecycleOwner,  { isinit ->
            if (isinit) {
                initActivity(savedInstanceState)
                updateData()
            }
        })
    }

    private fun setHistoryObserver(){
        // If validateFocusedViewData fails, the request stays true and is not acted on.
        viewModel.showHistoryData.observe(viewLifecycleOwner, { showViewData ->

            if (!validateFocusedViewData())
                return@observe

            if (showViewData) {
                // Reset before showing so a re-delivered true value does not open the history
                // twice.
                viewModel.showHistoryData.value = false
                viewModel.getBloodPressureVitalSignReadings()?.let {
                    showHistory(it.getvitalsigncode())
                }
            }
        })
    }
    private fun updateUIState(){
        // For 'Y', the switch is checked, the pressure inputs are locked and all four inputs are
        // emptied. For 'C', focus is dropped and the switch is unchecked. Any other value,
        // including null, only unlocks the inputs.
        viewModel.maxButtonLiveData.observe(viewLifecycleOwner, {enable ->
            when (enable) {
                'Y' -> {
                    requireView().findViewById<Switch>(R.id.maxSwitch).isChecked = true
                    enableFields(false)
                    requireView().findViewById<TextInputEditText>(R.id.systolicEditText).setText("")
                    requireView().findViewById<TextInputEditText>(R.id.diastolicEditText).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.locationAutoCompleteTextView).setText("")
                    requireView().findViewById<AutoCompleteTextView>(R.id.positionAutoCompleteTextView).setText("")

                    // Moves focus onto the container so none of the emptied inputs keeps it.
                    requireView().findViewById<ConstraintLayout>(R.id.vitalSignBloodPressureConstraintView).requestFocus()
                }
                'C' -> { // reset fields
                    clearFields()
                    enableFields(true)
                }
                else -> enableFields(true)
            }
        })
    }

    /**
     * Touches only the systolic and diastolic inputs; location and position always stay editable.
     */
    private fun enableFields(isEnabled: Boolean){
        requireView().findViewById<TextInputEditText>(R.id.systolicEditText).isEnabled = isEnabled
        requireView().findViewById<TextInputEditText>(R.id.diastolicEditText).isEnabled = isEnabled
    }

    /**
     * Drops focus from all four inputs and unchecks the switch; the text in them is left as it is.
     */
    private fun clearFields(){
        requireView().findViewById<TextInputEditText>(R.id.systolicEditText).clearFocus()
        requireView().findViewById<TextInputEditText>(R.id.diastolicEditText).clearFocus()
        requireView().findViewById<AutoCompleteTextView>(R.id.locationAutoCompleteTextView).clearFocus()
        requireView().findViewById<AutoCompleteTextView>(R.id.positionAutoCompleteTextView).clearFocus()
        requireView().findViewById<Switch>(R.id.maxSwitch).isChecked = false
    }
    override fun getRowId(): Int {
        return viewModel.rowId
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the @Inject fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun loadDetailsLayout() {
        val layoutID = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.BLOODPRESSURE)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and then added by hand. removeAllViews first ensures the
        // container holds just this one details layout.
        mBinding = DataBindingUtil.inflate(inflater, layoutID, null, false)
        mBinding.let {
            it.viewModel = viewModel
        }
        binding.vitalSignEditCardDetail.let {
            it.removeAllViews()
            it.addView(mBinding.root)
        }
        val locationAutoCompleteTextView =
            mBinding.root.findViewById<AutoCompleteTextView>(R.id.locationAutoCompleteTextView)
        setFocusChangeListener(locationAutoCompleteTextView, VitalSigns.BLOODPRESSURE.TypeCode)

        val positionAutoCompleteTextView =
            mBinding.root.findViewById<AutoCompleteTextView>(R.id.positionAutoCompleteTextView)
        setFocusChangeListener(positionAutoCompleteTextView, VitalSigns.BLOODPRESSURE.TypeCode)

        // These observers call requireView, which works because LiveData only delivers once the
        // view lifecycle is started, after onCreateView has returned.
        updateUIState()
        setHistoryObserver()
        setErrorMessageLiteners()
    }

    private fun updateData(){

        // The two option lists come from the view model, so this needs isInitialized to be true.
        adapterLocation = ArrayAdapterNoFilter(requireContext(), android.R.layout.simple_dropdown_item_1line, viewModel.getBPLocation())
        adapterPosition = ArrayAdapterNoFilter(requireContext(), android.R.layout.simple_dropdown_item_1line, viewModel.getBPPosition())
        mBinding.root.findViewById<AutoCompleteTextView>(R.id.locationAutoCompleteTextView).setAdapter(adapterLocation)
        mBinding.root.findViewById<AutoCompleteTextView>(R.id.positionAutoCompleteTextView).setAdapter(adapterPosition)
    }

    private fun initActivity(savedInstanceState: Bundle?) {
        val activity = activity
        if (activity != null) {
            binding.vitalsignsviewmodel = viewModel

            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity
                // The view model is not registered again when the activity is only being recreated
                // for a configuration change.
                if (!activity.isChangingConfigurations)
                    listener?.onAddViewModelReference(viewModel)
            }
            // Only a positive row id is taken. It is copied to liveRowId and stamped onto the
            // current readings, if there are any; zero or negative ids are ignored.
            viewModel.getVitalSignRowId().observe(viewLifecycleOwner, { dataRowId ->

                if (dataRowId > 0) {
                    viewModel.liveRowId.value = dataRowId
                    val temp = viewModel.getBloodPressureVitalSignReadings()

                    temp?.let {
                        temp.setROWID(dataRowId)
                    }
                }
            })
        }
        val args = arguments
        args?.let {

            // Arguments are only applied once, on a fresh start, because after recreation the view model
            // already holds the data. A readings argument takes priority over the temp key.
            if (savedInstanceState == null && !argumentsApplied) {
                argumentsApplied = true
                // The key strings must match what the caller puts in the arguments exactly. The
                // cast throws if the stored value is not a VitalSignReadings.
                if (args.containsKey("vistalSignsReadingsKey")) {
                    viewModel.setVitalSignReadings(args.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                } else if (args.containsKey("vitalSignsTempKey")) {
                    restoreViewData(viewModel)
                }
            }
        }
        // With no arguments on a fresh start, a new reading is created only when the view model
        // holds an empty new sign, so existing data is not replaced.
        if (args == null) {
            if (savedInstanceState == null && viewModel.isNewEmptyVitalSign()) {
                val typeCode = VitalSigns.BLOODPRESSURE.TypeCode
                viewModel.createSetNewReadings(typeCode)
            }
        }
        val tittleView = binding.editCardTittleTextview
        val displayTittle = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(
            VitalSigns.BLOODPRESSURE.TypeCode)
        tittleView.text = displayTittle
    }

    private fun setErrorMessageLiteners(){
        // Each of these four callbacks clears its field's error as soon as the field holds text. A
        // null or empty value leaves the error shown, for example "" keeps it and "120" clears it.
        viewModel.systolic.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Assumes the field is an ObservableField holding a CharSequence; any other
                // content makes this cast throw.
                val data = (sender as ObservableField<*>).get() as CharSequence?
                data?.let{
                    if (it.isNotEmpty())
                        viewModel.systolicErrorMessage.set("")
                }
            }
        }.also { errorCallbacks.add(viewModel.systolic to it) })
        viewModel.diastolic.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val data = (sender as ObservableField<*>).get() as CharSequence?
                data?.let{
                    if (it.isNotEmpty())
                        viewModel.diastolicErrorMessage.set("")
                }
            }
        }.also { errorCallbacks.add(viewModel.diastolic to it) })
        viewModel.location.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val data = (sender as ObservableField<*>).get() as CharSequence?
                data?.let{
                    if (it.isNotEmpty())
                        viewModel.locationErrorMessage.set("")
                }
            }
        }.also { errorCallbacks.add(viewModel.location to it) })
        viewModel.position.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val data = (sender as ObservableField<*>).get() as CharSequence?
                data?.let{
                    if (it.isNotEmpty())
                        viewModel.positionErrorMessage.set("")
                }
            }
        }.also { errorCallbacks.add(viewModel.position to it) })
        // Any switch value other than 'Y', including null, clears both pressure errors, because
        // those inputs become editable again. 'Y' leaves the errors unchanged.
        viewModel.maxButton.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val isChecked = (sender as ObservableField<*>).get() as Char?
                if (isChecked == null || isChecked != 'Y'){
                    viewModel.diastolicErrorMessage.set("")
                    viewModel.systolicErrorMessage.set("")
                }
            }
        }.also { errorCallbacks.add(viewModel.maxButton to it) })
    }

    override fun onDestroyView() {
        // Detaches every registered callback from the longer-lived view model fields, then empties
        // the list so the next view starts fresh.
        errorCallbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        errorCallbacks.clear()
        super.onDestroyView()
    }
}
