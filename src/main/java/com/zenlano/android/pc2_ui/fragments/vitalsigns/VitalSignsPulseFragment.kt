/*
 * Edits a pulse vital-sign reading inside a card, binding a shared base card layout to a
 * VitalSignsPulseViewModel built by an injected factory. Nothing is set up until the view model's
 * isInitialized LiveData emits true. Then the pulse detail layout is inflated into the card, the
 * fragment registers with the host activity, and observers and dropdown adapters are wired. The
 * view model is then seeded from arguments or a fresh reading. Property-changed callbacks on
 * pulseType and pulseValue clear error messages and are removed again in onDestroyView.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignPulseEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.ArrayAdapterNoFilter
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsPulseFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fragment-scoped view model built by viewModelFactory on first access, so it must not be
     * touched before onAttach has run the injection.
     */
    private val viewModel: VitalSignsPulseViewModel by viewModels { viewModelFactory }

    private lateinit var binding: VitalSignsEditBaseCardBinding
    private var listener: VitalSignsViewModelReferenceListener? = null

    private lateinit var adapter: ArrayAdapterNoFilter
    private var pulseCharacteristicsAdapter: ArrayAdapterNoFilter? = null
    /**
     * Both callbacks are kept so setErrorMessageListeners can remove the previous one before
     * adding a new one, and onDestroyView can detach them; otherwise repeated setup would stack
     * duplicate callbacks.
     */
    private var pulseTypeCallback: Observable.OnPropertyChangedCallback? = null
    private var pulseValueCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflates only the shared card shell; its vitalSignEditCardDetail container is filled
        // later by loadDetailsLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.vital_signs_edit_base_card, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each true emission reruns loadDetailsLayout and then initActivity in that order, because
        // initActivity looks up a view that loadDetailsLayout adds.
        viewModel.isInitialized.observe(viewLifecycleOwner, Observer { isInitialized ->
            if (isInitialized){
                loadDetailsLayout()
                initActivity(savedInstanceState)
            }
        })
        // Assigned right away, while the viewLifecycleOwner is not yet started, so baseViewModel
        // is already set before the isInitialized observer can be delivered.
        baseViewModel = viewModel
    }

    private fun initActivity(savedInstanceState: Bundle?) {
        activity?.let {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = it as VitalSignsViewModelReferenceListener
                // The view model is handed to the activity only when the activity is not in the
                // middle of a configuration change.
                if (!it.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }

            setupObservers()
            adapter = ArrayAdapterNoFilter(
                    it,
                    android.R.layout.simple_dropdown_item_1line,
                    viewModel.pulseTypes)
            // Found through the fragment view because loadDetailsLayout has already added the
            // detail layout to the card.
            val pulseTypeAutoCompleteTextView = view!!.findViewById<AutoCompleteTextView>(R.id.pulseTypeAutoCompleteTextView)
            pulseTypeAutoCompleteTextView.setAdapter(adapter)

            pulseCharacteristicsAdapter = ArrayAdapterNoFilter(
                    it,
                    android.R.layout.simple_dropdown_item_1line,
                    viewModel.pulseChars
            )
        }

        arguments?.let {
            // Three cases, all only without saved state: a readings argument is loaded as is, a
            // temp-key argument gets a new reading whose view data is then restored, and no
            // arguments at all gets a new reading; with saved state the view model keeps what it
            // holds.
            if (savedInstanceState == null && it.containsKey("vistalSignsReadingsKey")) {
                viewModel.setVitalSignReadings(
                        it.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
            } else if (savedInstanceState == null && it.containsKey("vitalSignsTempKey")) {
                viewModel.createSetNewReadings(VitalSigns.PULSE.TypeCode)
                restoreViewData(viewModel)
            }
        } ?: run {
            if (savedInstanceState == null) {
                viewModel.createSetNewReadings(VitalSigns.PULSE.TypeCode)
            }
        }

        binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(
                VitalSigns.PULSE.TypeCode)

    }

    private fun setupObservers() {
        // Only a positive row id is copied into liveRowId and the current readings object; 0 or
        // negative values are ignored.
        viewModel.vitalSignRowId.observe(viewLifecycleOwner, Observer { pulseRowId ->
            if (pulseRowId > 0) {
                viewModel.liveRowId.value = pulseRowId
                viewModel.pulseVitalSignReadings?.setROWID(pulseRowId)
            }
        })

        setHistoryObserver()
        setErrorMessageListeners()
    }

    private fun setHistoryObserver() {
        viewModel.showHistoryData.observe(viewLifecycleOwner,
                Observer<Boolean> { showHistoryData ->
                    if (!validateFocusedViewData()) return@Observer
                    if (showHistoryData) {
                        // Reset before showing history so the LiveData does not redeliver true and
                        // reopen the history when the observer becomes active again.
                        viewModel.showHistoryData.value = false
                        showHistory(viewModel.typeCode)
                    }
                })
    }

    override fun getRowId(): Int {
        return viewModel.rowId
    }

    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>?) {
        Log.d("updateData", "Pulse = $vitalSignReadingsList")
        // Takes the last pulse reading from the list; if none is found a new saved reading is
        // created instead, and the card title follows the current readings' code in title case, or
        // is cleared when there are none.
        val readings = viewModel.repo.getLastVitalSignReadings(vitalSignReadingsList, VitalSigns.PULSE)
        if (readings == null) {
            viewModel.createNewSaveVitalSignReadings(VitalSigns.PULSE.TypeCode)
        } else {
            viewModel.setVitalSignReadings(readings)
        }

        binding.editCardTittleTextview.text = if (viewModel.pulseVitalSignReadings != null)
            viewModel.pulseVitalSignReadings !!.getvitalsigncode()?.toTitleCase()
        else
            null
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so viewModelFactory and childFragmentInjector are set
        // before anything can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

   private fun loadDetailsLayout() {

        val alertLayoutID = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.PULSE)
        val inflater = LayoutInflater.from(context)
        // The cast to the pulse details binding relies on the registry returning the pulse details
        // layout for PULSE.
        val dataBinding: VitalSignPulseEditCardDetailsBinding = DataBindingUtil.inflate(inflater,
                alertLayoutID, null, false)

        dataBinding.viewModel = viewModel
       // A true flag shows "Required" on the characteristics selector; false sets an empty string,
       // clearing it.
       viewModel.pulseCharacteristicsErrorMessage.observe(viewLifecycleOwner) {
           dataBinding.characteristicsMultiSelectView.setError(if (it) "Required"
           else "")
       }
       if (activity is VitalSignsEditScreenActivity) {
           dataBinding.characteristicsMultiSelectView.setPreLaunchValidation((activity as VitalSignsEditScreenActivity).allowNextFocus)
       }

       // Searched in the detail root, not the fragment view, because this layout is not attached
       // to the card yet.
       val pulseTypeAutoCompleteTextView = dataBinding.root.findViewById<AutoCompleteTextView>(R.id.pulseTypeAutoCompleteTextView)!!

       setFocusChangeListener(pulseTypeAutoCompleteTextView, VitalSigns.PULSE.TypeCode)

       val vitalSignEditCardDetail =
                binding.vitalSignEditCardDetail as LinearLayout
        // Clearing first means a repeated initialization replaces the detail layout instead of
        // adding a second copy.
        vitalSignEditCardDetail.removeAllViews()

        vitalSignEditCardDetail.addView(dataBinding.root)

    }

    // Clears the matching error message once a value has been entered.
    private fun setErrorMessageListeners()
    {
        pulseTypeCallback?.let { viewModel.pulseType.removeOnPropertyChangedCallback(it) }
        pulseTypeCallback = object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, p1: Int) {
                // The cast assumes the sender is a string ObservableField; only a non-empty value
                // clears the error, so emptying the field does not bring the message back.
                val value = (sender as ObservableField<String?>).get()
                if (!value.isNullOrEmpty()) viewModel.typeErrorMessage.set("")
            }
        }
        viewModel.pulseType.addOnPropertyChangedCallback(pulseTypeCallback!!)

        pulseValueCallback?.let { viewModel.pulseValue.removeOnPropertyChangedCallback(it) }
        pulseValueCallback = object : Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, p1: Int) {
                val value = (sender as ObservableField<String?>).get()
                if (!value.isNullOrEmpty()) viewModel.resultErrorMessage.set("")
            }
        }
        viewModel.pulseValue.addOnPropertyChangedCallback(pulseValueCallback!!)
    }

    override fun onDestroyView() {
        // The view model outlives the view, so the callbacks are detached here and nulled so a new
        // view starts clean.
        pulseTypeCallback?.let { viewModel.pulseType.removeOnPropertyChangedCallback(it) }
        pulseTypeCallback = null
        pulseValueCallback?.let { viewModel.pulseValue.removeOnPropertyChangedCallback(it) }
        pulseValueCallback = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Creates the fragment without arguments, so initActivity takes the no-arguments path and
         * starts a new reading when there is no saved state.
         */
        fun newInstance(): VitalSignsPulseFragment {
            return VitalSignsPulseFragment()
        }
    }
}
