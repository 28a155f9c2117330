/*
 * Shows and edits a length vital sign as a card. The fragment inflates a base card, fills it with
 * a details layout bound to the same length view model, and then connects everything in
 * onActivityCreated. There it registers with the host activity, loads or creates the readings, and
 * starts several observers. Typed text flows into viewModel.currentValue. A property callback on
 * that value clears the error message, and onDestroyView removes the callback. When the view model
 * publishes a list of vital sign readings, updateData picks the latest length reading or creates a
 * new one.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsLengthViewModel
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VitaSignsLengthFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {
    /**
     * Set only when the host activity implements VitalSignsViewModelReferenceListener, so it stays
     * null for any other host.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModel: VitalSignsLengthViewModel

    /**
     * Assigned in onCreateView and read from onActivityCreated on, which runs after the view
     * exists.
     */
    private lateinit var binding: VitalSignsEditBaseCardBinding

    companion object {
        fun newInstance(): VitaSignsLengthFragment {
            return VitaSignsLengthFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.vital_signs_edit_base_card, container, false)
        // Using the view lifecycle stops the binding's LiveData updates when the view is
        // destroyed, even while the fragment itself survives.
        binding.lifecycleOwner = viewLifecycleOwner

        // Has to run after binding is assigned, because it adds the details view into
        // binding.vitalSignEditCardDetail.
        loadDetailsLayout()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            binding.apply {
            vitalsignsviewmodel = viewModel
            }

            if (it is VitalSignsViewModelReferenceListener) {
                listener = it
                // do not add the view model if the fragment is being recreated as a result of a configuration change
                if (!it.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel as VitalSignsBaseViewModel)
                }
            }

            // Casts the length view model to the base type shared with the base fragment.
            baseViewModel = viewModel as VitalSignsBaseViewModel

            // register this view with the form runner and observe the vital signs
            if (it is IFormRunnerPresenterListener) {
                it.onAddViewReference(this)
                // This observer uses the fragment view as lifecycle owner, so it is bound to the
                // fragment view's lifecycle, not the activity's.
                viewModel.getVitalSigns().observe(viewLifecycleOwner, vitalSignsObserver)
            }
            updateUIAccess()

            // Readings are seeded only on first creation, when savedInstanceState is null. A
            // serialized reading under the readings key takes precedence. Otherwise the temp key
            // creates fresh LENGTH readings and then restores the view data. Arguments that hold
            // neither key seed nothing here.
            arguments?.let { args ->
                if (savedInstanceState == null && args.containsKey("vistalSignsReadingsKey")) {
                    val readings = args.getSerializable("vistalSignsReadingsKey") as VitalSignReadings
                    viewModel.setVitalSignReadings(readings)
                } else if (savedInstanceState == null && args.containsKey("vitalSignsTempKey")) {
                    val vs = VitalSigns.LENGTH
                    viewModel.createSetNewReadings(vs.TypeCode)

                    restoreViewData(viewModel)
                }
            }
            // With no arguments at all, a fresh LENGTH reading is created.
            if (savedInstanceState == null && arguments == null) {
                val vs = VitalSigns.LENGTH
                viewModel.createSetNewReadings(vs.TypeCode)
            }

            // This title is replaced by the title-cased vital sign code whenever updateData runs.
            binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.LENGTH.TypeCode)

            setHistoryObserver()
            setErrorMessageLiteners()
        }

        val textField : TextInputEditText = requireView().findViewById<TextInputEditText>(R.id.text_input_reference)



        // Each keystroke copies the text into currentValue, which also fires errorMessageCallback.
        textField.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.currentValue.set(text.toString())
            }
        })
    }

    private fun setHistoryObserver(){
        // Observe the showHistoryData LiveData
        viewModel.showHistoryData.observe(viewLifecycleOwner, Observer { isShowHistoryData ->
            if (!validateFocusedViewData())
                return@Observer

            if (isShowHistoryData == true) {
                // Reset the showHistoryData to false
                viewModel.showHistoryData.value = false

                // Show the history for the typeCode value
                val typeCode = viewModel.typeCode
                // Throws if the view model has no typeCode.
                showHistory(typeCode!!)
            }
            // If isShowHistoryData is false, do nothing
        })
    }

    private fun updateUIAccess(){
        // 'Y' disables the input. 'C' unchecks maxSwitch and enables the input again. Any other
        // value, including null, just enables the input.
        viewModel.maxButtonLiveDataState.observe(viewLifecycleOwner){mgs ->
            when (mgs) {
                'Y' -> {
                    requireView().findViewById<TextInputEditText>(R.id.text_input_reference).clearFocus()
                    requireView().findViewById<TextInputEditText>(R.id.text_input_reference).isEnabled = false
                }
                'C' -> {
                    requireView().findViewById<TextInputEditText>(R.id.text_input_reference).clearFocus()
                    requireView().findViewById<Switch>(R.id.maxSwitch).isChecked = false
                    requireView().findViewById<TextInputEditText>(R.id.text_input_reference).isEnabled = true
                }
                else -> {
                    requireView().findViewById<TextInputEditText>(R.id.text_input_reference).isEnabled = true
                }
            }
        }
    }

    override fun getRowId(): Int {
        // Returns -1 when the view model has no row yet.
        return viewModel.rowId ?: -1
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets viewModel and childFragmentInjector before any
        // later callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun loadDetailsLayout() {
        val typeCode = VitalSigns.LENGTH
        // The layout registered for LENGTH must produce a VitalSignsBaseEditCardDetailsBinding, or
        // the cast below throws ClassCastException.
        val layoutId = VitalSignsCardDetailsLayoutRegistry.getLayoutID(typeCode)
        val layoutInflater = LayoutInflater.from(context)
        val layoutBinding =
            DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, null, false)
        (layoutBinding as VitalSignsBaseEditCardDetailsBinding).apply {
            viewModel = this@VitaSignsLengthFragment.viewModel
        }
        // Clears any children already in the container before adding the details root, so it holds
        // exactly one details view.
        binding.vitalSignEditCardDetail.run {
            removeAllViews()
            addView(layoutBinding.root)
        }
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    /**
     * Example: if the list holds no LENGTH reading, a new reading is created for the current
     * encounter ID. Otherwise the last LENGTH reading is loaded into the view model.
     */
    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {
        val vsCode = VitalSigns.LENGTH

        val lengthVitalSign = viewModel.repo.getLastVitalSignReadings(vitalSignReadingsList,vsCode)

        if(lengthVitalSign == null){
            viewModel.createNewSaveVitalSignReadings(VitalSigns.LENGTH.TypeCode,viewModel.repo.getPcState().Encounter.getEncounterID())
        }else{
            viewModel.setVitalSignReadings(lengthVitalSign)
        }
            // Resolves to null when lengthReadings or its code is missing.
            binding.editCardTittleTextview.text = viewModel.lengthReadings?.getvitalsigncode()?.toTitleCase()
    }

    private fun setErrorMessageLiteners(){
        // Added once per onActivityCreated and paired with the removal in onDestroyView.
        viewModel.currentValue.addOnPropertyChangedCallback(errorMessageCallback)
    }

    override fun onDestroyView() {
        // Removing the callback here stops the view model from calling into this view after it is
        // gone. It also keeps the callback from being added twice when the view is recreated.
        viewModel.currentValue.removeOnPropertyChangedCallback(errorMessageCallback)
        super.onDestroyView()
    }

    private val errorMessageCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Assumes currentValue is an ObservableField that holds a CharSequence.
                val text = (sender as ObservableField<*>).get() as CharSequence?
                if (!text.isNullOrEmpty()) {
                    viewModel.valueErrorMessage.set("")
                }
            }
    }

    /**
     * Runs on every list emission while the view lifecycle is active.
     */
    private val vitalSignsObserver: Observer<List<VitalSignReadings>> = Observer<List<VitalSignReadings>> { it ->
        updateData(it)
    }
}
