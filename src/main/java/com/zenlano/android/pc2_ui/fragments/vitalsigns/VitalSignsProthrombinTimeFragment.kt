/*
 * Shows an edit card for a prothrombin time vital sign by inflating a generic base card, filling
 * its detail area with the layout the registry gives for PROTH, and binding both to one injected
 * view model. Setup runs in stages. Injection happens in onAttach and the layouts are inflated in
 * onCreateView. Then onActivityCreated hands the view model to the host activity and the base
 * class, attaches LiveData observers, and takes readings from the arguments or creates new ones. A
 * property callback clears the level error once a value is entered, and onDestroyView detaches it.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsProthrombinTimeEditCardDetailsBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsProthrombinTimeFragment : VitalSignBaseFragment(),
    Injectable, HasSupportFragmentInjector {

    private lateinit var binding: VitalSignsEditBaseCardBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Created lazily through the injected factory, so nothing may touch viewModel before onAttach
     * has run injection.
     */
    private val viewModel by viewModels<VitalSignsProthrombinTimeViewModel> {
        viewModelFactory
    }

    private var listener: VitalSignsViewModelReferenceListener? = null

    private var prothrombinTimeLevelCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Reads the view model, so calling this before the fragment is attached fails on the
     * uninitialized factory.
     */
    override fun getRowId(): Int = viewModel.rowId

    companion object {
        fun newInstance(): VitalSignsProthrombinTimeFragment =
            VitalSignsProthrombinTimeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.vital_signs_edit_base_card, container, false)
        // Lets LiveData expressions in the layout update with, and stop with, the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity != null) {
            //set the base view models var
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity
                if (!activity.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }

            //set our base reference so it can be accessed in parent class
            baseViewModel = viewModel

            // Observe the rowId from the DB and keep the readings in sync with it.
            viewModel.vitalSignRowId.observe(viewLifecycleOwner, Observer { integer ->
                if(integer > 0){
                    // Only positive ids are forwarded, so an emitted 0 or negative value leaves
                    // liveRowId and the readings' ROWID unchanged.
                    viewModel.liveRowId.value =  integer
                    viewModel.prothrombinTimeReadings?.setROWID(integer)
                }
            })

            // Show the history for this vital sign when requested
            viewModel.showHistoryData.observe(viewLifecycleOwner, Observer { showHistory ->
                if(validateFocusedViewData()){
                    if(showHistory){
                        // The flag is reset before opening history, so the observer's next call
                        // with false does nothing; if validation fails, the flag stays true
                        // without reopening.
                        viewModel.showHistoryData.value = false
                        viewModel.prothrombinTimeReadings?.let { readings ->
                            showHistory(readings.getvitalsigncode())
                        }
                    }
                }
            })

            //if we don't have shared vital sign readings setup a new one
            if (arguments != null) {
                // With saved state present, neither branch runs, so readings already held by the
                // view model survive recreation; the key spelling must match whatever the caller
                // put into the arguments.
                if (savedInstanceState == null && arguments!!.containsKey("vistalSignsReadingsKey")) {
                    viewModel.setVitalSignReadings(arguments!!.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                } else if (savedInstanceState == null && arguments!!.containsKey("vitalSignsTempKey")) {
                    // A temp key means fresh readings are created and then restoreViewData
                    // repopulates the card from the base class's stored data.
                    viewModel.createSetNewReadings(VitalSigns.PROTH.TypeCode)
                    restoreViewData(viewModel)
                }
            } else if (savedInstanceState == null) {
                // Without arguments, new readings are created only on first creation, not on
                // restore.
                viewModel.createSetNewReadings(VitalSigns.PROTH.TypeCode)

            }

            binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.PROTH.TypeCode)
        }
        // Runs on every view creation and stores the callback so onDestroyView can remove exactly
        // this instance.
        setErrorMessageLiteners()

    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the @Inject fields are set before any
        // base-class lifecycle code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    override fun onDestroyView() {
        // The view model outlives the view, so without removal each new view would add another
        // callback while the old one stays registered.
        prothrombinTimeLevelCallback?.let { viewModel.prothrombinTimeLevel.removeOnPropertyChangedCallback(it) }
        prothrombinTimeLevelCallback = null
        super.onDestroyView()
    }

    private fun loadDetailsLayout() {
        val detailsLayoutId: Int =
            VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.PROTH)
        val detailsLayout: VitalSignsProthrombinTimeEditCardDetailsBinding
        val detailsInflater = LayoutInflater.from(context)
        detailsLayout = DataBindingUtil.inflate(
            detailsInflater, detailsLayoutId, null, false
        )
        detailsLayout.viewModel = viewModel
        // Clearing the container first keeps repeated inflation from stacking detail views.
        binding.vitalSignEditCardDetail.removeAllViews()
        binding.vitalSignEditCardDetail.addView(detailsLayout.root)
    }

    private fun setErrorMessageLiteners() {
        val callback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Assumes the level is an ObservableField of CharSequence. Entering "12" clears
                // the error, while clearing the field to "" or null leaves any existing error as
                // it is.
                val strNewValue = (sender as ObservableField<*>).get() as CharSequence?
                // reset the error message after a value has been entered
                if (strNewValue != null && strNewValue.isNotEmpty()) {
                    viewModel.prothrombinTimeLevelError.set("")
                }
            }
        }
        prothrombinTimeLevelCallback = callback
        viewModel.prothrombinTimeLevel.addOnPropertyChangedCallback(callback)
    }
}
