/*
 * Shows and edits a weight vital-sign reading inside the shared edit card. onCreateView inflates
 * the base card, fills it with the weight details layout and wires the kg and lbs chips to the
 * view model. onActivityCreated binds the view model, registers it with the host activity, starts
 * the LiveData observers and then picks the first reading from the arguments or creates a new one.
 * When the host is an IFormRunnerPresenterListener, readings pushed from the view model go through
 * updateData. Error-clearing callbacks on observable fields are tracked so that onDestroyView can
 * detach them.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignWeightEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.ArrayAdapterNoFilter
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel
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

class VitalSignsWeightFragment :
    VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    private val TAG = VitalSignsWeightFragment::class.simpleName
    /**
     * Returned by supportFragmentInjector so child fragments are injected from this fragment.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Read by the viewModels delegate, so the view model must not be touched before onAttach has
     * injected this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var adapter:ArrayAdapterNoFilter
    private lateinit var binding: VitalSignsEditBaseCardBinding
    /**
     * The delegate creates the view model lazily on first access, and it outlives the view across
     * configuration changes.
     */
    private val viewModel: VitalSignsWeightViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    private var listener: VitalSignsViewModelReferenceListener? = null

    /**
     * Each observable field is stored with its callback so onDestroyView can remove exactly what
     * addTrackedCallback added.
     */
    private val propertyCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()

    /**
     * Held in a field so the same observer instance is registered with the vital-signs LiveData.
     */
    private val vitalSignsObserver = Observer<List<VitalSignReadings>>{
        updateData(it)
    }

    /**
     * Takes the latest WEIGHT reading from the list. If the list has none, it creates a new
     * reading to save. Otherwise, unless the view model holds a new empty reading, it writes the
     * current edit into the found reading before adopting it, so input already typed is not lost.
     */
    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>?) {
        Log.d("updateData","weight = " + vitalSignReadingsList)
        val weight = viewModel.repo.getLastVitalSignReadings(vitalSignReadingsList, VitalSigns.WEIGHT)
        if(weight == null){
            viewModel.createNewSaveVitalSignReadings(VitalSigns.WEIGHT.TypeCode)

        }else{
            viewModel.let {
                if (!it.isNewEmptyVitalSign()) {
                    weight.setreading(it.constructReadingString())
                }
                it.setVitalSignReadings(weight)
                if (it.isPoundsUOM()) {
                    // callOnClick runs the chip listener set in loadDetailsLayout, so the unit
                    // change goes through the same validation and onChipClicked path as a user
                    // tap.
                    binding.root.findViewById<HChip>(R.id.lbsChip).callOnClick()
                } else if (it.isKilogramsUOM()) {
                    binding.root.findViewById<HChip>(R.id.kgChip).callOnClick()
                }

                // in some instances the max button may have been pressed
                it.maxButton.get()?.let {
                    // A pending 'Y' is turned back to 'N' before onMaxExceededChanged runs, so the
                    // max state is recomputed from the new reading.
                    if(it == 'Y') {
                        viewModel.maxButton.set('N')
                        viewModel.onMaxExceededChanged()
                    }
                }
            }
        }

        // The title ends up null when the view model holds no weight reading or its code is null.
        binding.editCardTittleTextview.text = viewModel.getWeightVitalSignReadings()?.getvitalsigncode()?.toTitleCase()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vital_signs_edit_base_card,
            container,
            false
        )

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.setLifecycleOwner(this)
        // Must run after binding is assigned because it fills binding.vitalSignEditCardDetail.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Everything in this block needs an attached activity, and a null activity skips it all.
        activity?.let {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // The view model survives a configuration change, so the reference is passed on
                // only when the activity is not being recreated for one.
                if (activity?.isChangingConfigurations() == false) {
                    listener?.onAddViewModelReference(viewModel!!)
                }
            }

            baseViewModel = viewModel

            if (activity is IFormRunnerPresenterListener) {
                (activity as IFormRunnerPresenterListener).onAddViewReference(this)
                // Observed with viewLifecycleOwner, so updates are tied to the fragment view's
                // lifecycle.
                viewModel.getVitalSigns().observe(viewLifecycleOwner,vitalSignsObserver)
            }

            // Only positive row IDs are copied into liveRowId and into the current reading. A zero
            // or negative value is ignored.
            viewModel!!.getVitalSignRowId().observe(viewLifecycleOwner, Observer<Int> { t ->
                t?.let {
                    if(it > 0){
                        viewModel.liveRowId.value = it
                        viewModel.getWeightVitalSignReadings()?.run {
                            this.setROWID (it)
                        }
                    }
                }

            })

            // These observers use viewLifecycleOwner, which exists here because onCreateView has
            // already returned a view.
            updateUIState()

            setHistoryObserver()

            setErrorMessageLiteners()

            // The drop-down shows the view model's method list through ArrayAdapterNoFilter.
            adapter= ArrayAdapterNoFilter(
                activity as Context,
                android.R.layout.simple_dropdown_item_1line,
                viewModel.getMethods()
            )
            binding.root.findViewById<AutoCompleteTextView>(R.id.methodAutoCompleteTextView).setAdapter(adapter)
        }

        arguments?.let {
            // Arguments are applied only on first creation. With a saved state, the view model
            // already holds the reading and applying them again would overwrite it.
            if (savedInstanceState == null && it.containsKey("vistalSignsReadingsKey")) {
                viewModel.setVitalSignReadings(
                    it.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
            }
            else if (savedInstanceState == null && it.containsKey("vitalSignsTempKey")) {
                // The temp key starts a fresh reading and then lets restoreViewData repopulate its
                // fields.
                viewModel.createSetNewReadings(VitalSigns.WEIGHT.TypeCode)
                restoreViewData(viewModel)
            }

        }
        // newInstance sets no arguments, so a new reading is created on a fresh start.
        if(arguments == null && savedInstanceState ==  null) {
            viewModel.createSetNewReadings(VitalSigns.WEIGHT.TypeCode)
        }
        // This sets the fixed display title, and a later updateData call may replace it with the
        // reading's own code.
        binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.WEIGHT.TypeCode)
    }

    private fun setHistoryObserver() {
        // A true value is reset to false before showHistory runs, so one request opens the history
        // once. A failed focused-field validation leaves the flag set and shows nothing.
        viewModel.showHistoryData.observe(viewLifecycleOwner, {
            if (activity is VitalSignsEditScreenActivity) {
                if (!validateFocusedViewData()) return@observe
            }

            if (!validateFocusedViewData()) return@observe

            if (it) {
                viewModel.showHistoryData.setValue(false)
                // The !! throws if the view model has no type code.
                showHistory(viewModel.getTypeCode()!!)
            }
        })
    }

    private fun updateUIState() {
        // 'Y' disables only the result field and clears errors, 'C' drops focus from it and
        // re-enables every control, and any other value re-enables every control.
        viewModel.maxButtonLiveData.observe(viewLifecycleOwner, Observer {
            checkForFocusRequest()
            when(it){
                'Y' ->{
                    requireView().findViewById<TextInputEditText>(R.id.editTextResult).isEnabled= false
                    viewModel.resetError()
                }
                'C' ->{
                    requireView().findViewById<TextInputEditText>(R.id.editTextResult).clearFocus()
                    enableAll()

                }
                else ->enableAll()

            }
        })
    }

    /**
     * This is the single path that turns the chips, result, method and max switch back on after a
     * 'Y' state.
     */
    private fun enableAll(){
        requireView().findViewById<HChip>(R.id.lbsChip).isEnabled=true
        requireView().findViewById<HChip>(R.id.kgChip).isEnabled=true
        requireView().findViewById<TextInputEditText>(R.id.editTextResult).isEnabled=true
        requireView().findViewById<AutoCompleteTextView>(R.id.methodAutoCompleteTextView).isEnabled=true
        requireView().findViewById<Switch>(R.id.maxSwitch).isEnabled= true
    }

    override fun getRowId(): Int {
        return viewModel.getRowId()
    }

    //our event listener which knows how to set our viewmodel on the parent view
    fun setViewModelReferenceLitener(listener: VitalSignsViewModelReferenceListener) {
        this.listener = listener
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * Injection comes before super.onAttach so the injected fields are set before any later
     * lifecycle call uses them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The layout ID comes from the registry keyed by WEIGHT. The details view is inflated without
     * a parent and swapped in after removeAllViews, so the container holds only one details view.
     */
    private fun loadDetailsLayout() {
        val layoutID =
            VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.WEIGHT)
        val inflater = LayoutInflater.from(context)

        //Convert the inflater into a DataBinding, which we can then tie to the viewmodel
        val detailsBinding: VitalSignWeightEditCardDetailsBinding =
            DataBindingUtil.inflate(inflater, layoutID, null, false)

        detailsBinding.setViewModel(viewModel)
        val root = detailsBinding.getRoot()
        setFocusChangeListener(root, VitalSigns.WEIGHT.TypeCode)

        detailsBinding.kgChip.setOnClickListener {
            // Validation runs only inside VitalSignsEditScreenActivity, and any other host counts
            // as valid. If it fails, the entry is cleared and the chip is left unchecked.
            val isValid = if(activity!=null && activity is VitalSignsEditScreenActivity) (activity as VitalSignsEditScreenActivity).validateFocusedView()
                else true

            if (isValid) {
                viewModel.onChipClicked(viewModel.KILOGRAMS)
            }
            else {
                viewModel.onClearClicked()
            }
            val kg = requireView().findViewById<HChip>(R.id.kgChip)
            kg.isChecked = isValid
        }

        detailsBinding.lbsChip.setOnClickListener {
            val isValid = if(activity!=null && activity is VitalSignsEditScreenActivity) (activity as VitalSignsEditScreenActivity).validateFocusedView()
            else true

            if (isValid) {
                //set units
                viewModel.onChipClicked(viewModel.POUNDS)
            }
            else{
                viewModel.onClearClicked()
            }
            val lb = requireView().findViewById<HChip>(R.id.lbsChip)
            lb.isChecked = isValid
        }

        binding.vitalSignEditCardDetail.removeAllViews()
        binding.vitalSignEditCardDetail.addView(detailsBinding.root)
    }

    /**
     * Use this rather than addOnPropertyChangedCallback directly, or the callback outlives the
     * view.
     */
    private fun addTrackedCallback(field: Observable, callback: Observable.OnPropertyChangedCallback) {
        field.addOnPropertyChangedCallback(callback)
        propertyCallbacks.add(field to callback)
    }

    override fun onDestroyView() {
        // The fields belong to the longer-lived view model, and their callbacks hold this
        // fragment, so they are removed with the view.
        propertyCallbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        propertyCallbacks.clear()
        super.onDestroyView()
    }

    /**
     * Each field callback clears its error message once the field has content. For the max button,
     * the result error clears whenever it is not 'Y'.
     */
    private fun setErrorMessageLiteners(){
        addTrackedCallback(viewModel.method, object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val tmp = sender as ObservableField<String>
                if (!tmp.get().isNullOrEmpty()) {
                    viewModel.methodErrorMessage.set("")
                }
            }

        })
        addTrackedCallback(viewModel.weightValue, object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val tmp = sender as ObservableField<String>
                if (!tmp.get().isNullOrEmpty()) {
                    viewModel.resultErrorMessage.set("")
                }
            }

        })
        addTrackedCallback(viewModel.maxButton, object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val tmp = sender as ObservableField<Char>

                if (tmp.get() != 'Y') {
                    viewModel.resultErrorMessage.set("")
                }
            }

        })
        // Both chips take the same error flag, so the unit error shows on kg and lbs together.
        viewModel.weightChipError.observe(viewLifecycleOwner, Observer {
            val lb = requireView().findViewById<HChip>(R.id.lbsChip)
            lb.setHasError(it)
            val kg = requireView().findViewById<HChip>(R.id.kgChip)
            kg.setHasError(it)
        })

        viewModel.requestChipFocus.observe(viewLifecycleOwner, Observer {
            checkForFocusRequest()
        })
    }

    /**
     * When the activity reports a focused view ID other than -1 after requestFocus, both unit
     * chips are unchecked.
     */
    private fun checkForFocusRequest(){
        if (activity is VitalSignsEditScreenActivity) {
            (activity as VitalSignsEditScreenActivity).requestFocus()

            if ((activity as VitalSignsEditScreenActivity).currentViewInFocusId != -1) {
                binding.root.findViewById<HChip>(R.id.lbsChip).isChecked = false
                binding.root.findViewById<HChip>(R.id.kgChip).isChecked = false
            }
        }
    }

    companion object{
        fun newInstance(): VitalSignsWeightFragment {
            return VitalSignsWeightFragment()
        }
    }
}
