/*
 * Base fragment for editing one vital sign reading. It inflates a details card chosen by the
 * abstract vitalSign and binds it to a shared view model, which comes from an injected factory.
 * When the activity is created, it registers observers for row id, history, clear and max button
 * events, then triggers data loading. Reading data from the activity's list flows through
 * vitalSignsObserver into updateData. The vitalLoaded flag and the stored property callback carry
 * state across view recreation, and onDestroyView releases that callback.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsBaseEditCardDetailsBinding
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import javax.inject.Inject

abstract class VitalSignsBaseEditFragment : VitalSignBaseEditFragment() {
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so vmFactory must already be injected before any member
     * touches viewModel.
     */
    protected val viewModel: VitalSignsBaseEditViewModelImpl by viewModels { vmFactory }
    abstract val vitalSign: VitalSigns

    /**
     * Falls back to -1 while the view model has no row id.
     */
    override fun getRowId(): Int {
        return if (viewModel.rowId != null) {
            viewModel.rowId!!
        } else {
            -1
        }
    }

    /**
     * Every layout the registry returns for vitalSign must inflate to
     * VitalSignsBaseEditCardDetailsBinding, or the cast below throws ClassCastException.
     */
    override fun loadDetailsLayout() {
        val layoutID = VitalSignsCardDetailsLayoutRegistry.getLayoutID(vitalSign)
        val inflated: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), layoutID, null, false)
        val detailsBinding = inflated as VitalSignsBaseEditCardDetailsBinding
        detailsBinding.viewModel = viewModel
        val vitalSignEditCardDetail = binding.vitalSignEditCardDetail
        // Clearing first keeps exactly one details view in the card when this method runs again.
        vitalSignEditCardDetail.removeAllViews()
        vitalSignEditCardDetail.addView(detailsBinding.root)
    }

    /**
     * Kept because the callback is attached to a field of the view model, which outlives this
     * view, so onDestroyView needs the same instance to detach it.
     */
    private var currentValueCallback: Observable.OnPropertyChangedCallback? = null

    open fun setErrorMessageListeners() {
        // Clears the value error as soon as a value is entered
        viewModel.currentValue.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Assumes currentValue holds a CharSequence; a null or empty value leaves the
                // existing error message in place.
                val value = (sender as ObservableField<*>).get()
                if (value != null) {
                    if ((value as CharSequence).isNotEmpty()) {
                        viewModel.valueErrorMessage.set("")
                    }
                }
            }
        }.also { currentValueCallback = it })
    }

    override fun onDestroyView() {
        // Without this, each recreated view would add another callback to the surviving view model
        // field and keep this fragment referenced.
        currentValueCallback?.let { viewModel.currentValue.removeOnPropertyChangedCallback(it) }
        currentValueCallback = null
        super.onDestroyView()
    }

    private var listener: VitalSignsViewModelReferenceListener? = null
    private var vitalLoaded = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only positive row ids are copied to liveRowId and the current reading; zero or negative
        // ids are ignored.
        viewModel.vitalSignRowId.observe(viewLifecycleOwner, { rowId: Int ->
            if (rowId > 0) {
                viewModel.liveRowId.value = rowId
                if (viewModel.vitalReading != null) {
                    viewModel.vitalReading!!.setROWID(rowId)
                }
            }
        })
        updateUIState()
        setErrorMessageListeners()
        // vitalLoaded becomes true at the end of loadFragmentData, so data loading is set up
        // once per fragment instance, even if its view is recreated.
        if (!vitalLoaded) {
            loadFragmentData(viewModel, vitalSignsObserver, savedInstanceState)
        }
        // History opens only if the focused field validates. The flag is reset to false so a later
        // re-emission of the same value does not open it again.
        viewModel.showHistoryData.observe(viewLifecycleOwner, { isShow: Boolean ->
            if (!validateFocusedViewData()) {
                return@observe
            }
            if (isShow) {
                viewModel.showHistoryData.value = false
                if (viewModel.vitalReading != null) {
                    // History is looked up by the code of the current reading; nothing happens if
                    // no reading is loaded.
                    showHistory(viewModel.vitalReading!!.getvitalsigncode())
                }
            }
        })
        // Runs after the observers above are registered, so their first updates reach this view.
        viewModel.loadData(vitalSign)
        if (activity is VitalSignsEditScreenActivity) {
            if (activity != null) {
                // While an edit view is selected (currentViewID is not NO_ID), clearing happens
                // only if the focused field validates, whatever clearData says; otherwise it
                // happens only when clearData is true.
                viewModel.clearVitalSignEditView.observe(viewLifecycleOwner, { clearData: Boolean ->
                    if (VitalSignsEditScreenViewModel.currentSelectedEditView.currentViewID
                        != View.NO_ID
                    ) {
                        if (validateFocusedViewData()) {
                            viewModel.onClearClicked()
                        }
                    } else if (clearData) {
                        viewModel.onClearClicked()
                    }
                })
            }
        }
    }

    /**
     * Chooses the reading on a fresh start (savedInstanceState null). The readings argument is
     * used as given. The temp key creates a new reading of this type. With no arguments, a new
     * reading is created only if the view model reports an empty one. After a restore, the view
     * model's existing reading is kept.
     */
    fun loadFragmentData(
        viewModel: VitalSignsBaseEditViewModelImpl,
        observer: Observer<List<VitalSignReadings>>,
        savedInstanceState: Bundle?
    ) {
        val vitalSignsBaseActivity = activity
        if (vitalSignsBaseActivity != null) {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // The view model reference is handed to the activity only when the activity is not
                // being recreated for a configuration change.
                if (!vitalSignsBaseActivity.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }
            if (vitalSignsBaseActivity is IFormRunnerPresenterListener) {
                vitalSignsBaseActivity.onAddViewReference(this)
                // This observer is tied to the fragment's lifecycle, not to the fragment's view,
                // so it keeps receiving updates while the fragment is alive.
                viewModel.getVitalSigns().observe(this, observer)
            }
        }
        viewModel.vitalSignRowId.observe(viewLifecycleOwner, { rowId: Int ->
            if (rowId > 0) {
                viewModel.liveRowId.value = rowId
                if (viewModel.vitalReading != null) {
                    viewModel.vitalReading!!.setROWID(rowId)
                }
            }
        })
        val bundle = arguments
        if (bundle != null) {
            if (savedInstanceState == null && bundle.containsKey("vistalSignsReadingsKey")) {
                val vitalSignsReadings =
                    bundle.getSerializable("vistalSignsReadingsKey") as VitalSignReadings
                viewModel.setVitalSignReadings(vitalSignsReadings)
            } else if (savedInstanceState == null && bundle
                    .containsKey("vitalSignsTempKey")
            ) {
                viewModel.createNewVitalSignReadings(vitalSign.TypeCode)
            }
        }
        if (bundle == null && savedInstanceState == null) {
            if (viewModel.isNewEmptyVitalSign()) {
                viewModel.createNewVitalSignReadings(vitalSign.TypeCode)
            }
        }
        // Sets a provisional title from the type code; updateData later replaces it with the
        // title-cased code of the loaded reading.
        binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(vitalSign.TypeCode)
        vitalLoaded = true
    }

    private fun updateUIState() {
        // A 'C' from the max button clears focus from textInputLayout. view!! relies on this
        // observer being scoped to viewLifecycleOwner, so it only fires while the view exists.
        viewModel.maxButtonLiveData.observe(viewLifecycleOwner, { maxChar: Char? ->
            if (maxChar != null) {
                if (maxChar == 'C') {
                    val materialEditText = view!!.findViewById<TextInputLayout>(R.id.textInputLayout)
                    materialEditText.clearFocus()
                }
            }
        })
    }

    /**
     * Picks the latest reading for vitalSign from the emitted list. If there is none, it creates a
     * reading without a type code; the title becomes null when no reading is set.
     */
    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {
        val readings =
            viewModel.repo.getLastVitalSignReadings(vitalSignReadingsList,
                vitalSign)
        if (readings == null) {
            viewModel.createNewVitalSignReadings()
        } else {
            viewModel.setVitalSignReadings(readings)
        }
        binding.editCardTittleTextview.text =
            if (viewModel.vitalReading != null) viewModel.vitalReading!!.getvitalsigncode()?.toTitleCase() else null
    }

    /**
     * Built once per fragment instance and passed to loadFragmentData, which observes the vital
     * signs list with it on the fragment's own lifecycle.
     */
    private val vitalSignsObserver = Observer { temp: List<VitalSignReadings> ->
        updateData(
            temp
        )
    }
}
