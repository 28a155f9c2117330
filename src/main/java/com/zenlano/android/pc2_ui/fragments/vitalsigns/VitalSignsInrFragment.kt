/*
 * Builds the INR edit card: a shared base card layout is inflated, then the INR details layout is
 * placed into its detail container. Both bindings share one fragment-scoped view model. In
 * onActivityCreated the fragment registers that view model with the host activity, observes row-id
 * and history requests, and either loads readings passed in arguments or creates new INR readings.
 * It then watches the INR level field to show or clear an error. That callback is added in
 * onActivityCreated and detached in onDestroyView.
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
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignInrEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsInrFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var listener: VitalSignsViewModelReferenceListener? = null

    /**
     * Kept so this exact callback can be detached later. The view model can outlive a view, so a
     * callback left attached would stay registered after the view is gone.
     */
    private var inrLevelCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * The injected factory is first read on first access of viewModel, which happens after
     * onAttach has injected it.
     */
    private val viewModel: VitalSignsInrViewModel by viewModels {
        viewModelFactory
    }

    override fun getRowId(): Int = viewModel.rowId
    private lateinit var binding: VitalSignsEditBaseCardBinding

    companion object {
        fun newInstance(): VitalSignsInrFragment = VitalSignsInrFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.vital_signs_edit_base_card, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Must run after binding is assigned, because it writes into binding's detail container.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the fragment has no activity, nothing below runs: no observers, no readings, no
        // validation callback.
        val listener = activity ?: return
        binding.vitalsignsviewmodel = viewModel

        if (listener is VitalSignsViewModelReferenceListener) {
            this.listener = listener
            // The view model reference is passed to the activity only when the activity is not
            // changing configuration.
            if (!listener.isChangingConfigurations) {
                this.listener?.onAddViewModelReference(viewModel)
            }
        }
        baseViewModel = viewModel

        viewModel.getVitalSignRowId().observe(viewLifecycleOwner, { rowId ->
            if (rowId > 0) {
                viewModel.liveRowId.value = rowId
                viewModel.inrReadings?.setROWID(rowId)
            }
        })

        viewModel.showHistoryData.observe(viewLifecycleOwner, { showHistory ->
            if (!validateFocusedViewData())
                return@observe

            if (showHistory) {
                // The flag is cleared before showing history, so the request is consumed once. The
                // resulting false emission passes through the check above and does nothing more.
                viewModel.showHistoryData.value = false
                viewModel.inrReadings?.let {
                    showHistory(it.getvitalsigncode())
                }
            }
        })

        arguments?.let { args ->
            when {
                // Readings are set up only on first creation. The readings key wins if both keys
                // are present. Arguments with neither key leave the readings untouched.
                savedInstanceState == null && args.containsKey("vistalSignsReadingsKey") -> {
                    viewModel.setVitalSignReadings(args.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                }
                savedInstanceState == null && args.containsKey("vitalSignsTempKey") -> {
                    viewModel.createSetNewReadings(VitalSigns.INR.TypeCode)
                    restoreViewData(viewModel)
                }
            }
        } ?: run {
            // With no arguments at all, a fresh INR reading is created on first creation only.
            if (savedInstanceState == null) {
                viewModel.createSetNewReadings(VitalSigns.INR.TypeCode)
            }
        }

        binding.editCardTittleTextview.text =
            VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.INR.TypeCode)
        viewModel.validationMessage = getString(R.string.vital_sign_inr_validation_out_of_range)

        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The sender is read as the INR level text. For example, null or "" calls
                // showError, while "2.5" calls resetError.
                val s = (sender as ObservableField<*>).get() as CharSequence?
                if (s.isNullOrEmpty())
                    viewModel.showError()
                else
                    viewModel.resetError()
            }
        }
        // Any earlier callback is removed first, so only one validation callback is ever attached
        // to inrLevel.
        inrLevelCallback?.let { viewModel.inrLevel.removeOnPropertyChangedCallback(it) }
        inrLevelCallback = callback
        viewModel.inrLevel.addOnPropertyChangedCallback(callback)
    }

    override fun onDestroyView() {
        inrLevelCallback?.let { viewModel.inrLevel.removeOnPropertyChangedCallback(it) }
        inrLevelCallback = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    // Inflates the INR details layout into the card's detail container
    private fun loadDetailsLayout() {
        val detailsLayoutId = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.INR)
        val layoutInflater = LayoutInflater.from(context)
        // The details view is inflated with no parent and then added by hand. removeAllViews
        // ensures the container holds only this one details view.
        val detailsBinding =
            DataBindingUtil.inflate<VitalSignInrEditCardDetailsBinding>(
                layoutInflater,
                detailsLayoutId,
                null,
                false
            )
        detailsBinding.viewModel = viewModel
        binding.vitalSignEditCardDetail.removeAllViews()
        binding.vitalSignEditCardDetail.addView(detailsBinding.root)
    }

}
