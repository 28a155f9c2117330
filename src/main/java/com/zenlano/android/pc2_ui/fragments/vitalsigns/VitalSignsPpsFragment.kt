/*
 * Shows and edits a Palliative Performance Scale (PPS) reading as a card. The card is a base
 * layout whose detail area is filled with a PPS layout chosen by
 * VitalSignsCardDetailsLayoutRegistry, and both are bound to one VitalSignsPpsViewModel. Once the
 * activity exists, the fragment hands the view model to the host activity, loads or creates the
 * readings and sets the title. Observers then keep the chip selection, row id, error marks and
 * history navigation in step with the view model's LiveData. Injection in onAttach must come
 * before the view model is first read, because its factory is a lateinit field.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.ChipGroup
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsEditCardDetailsBindingImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsEditCardDetailsBindingLandImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsPpsEditCardDetailsBindingSw600dpImpl
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.PalliativePerformanceScale
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VitalSignsPpsFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment. The factory lambda runs only on first access, so viewModelFactory
     * must already be injected at that point.
     */
    private val viewModel: VitalSignsPpsViewModel by viewModels { viewModelFactory }
    private lateinit var binding: VitalSignsEditBaseCardBinding
    /**
     * Stays null unless the host activity implements VitalSignsViewModelReferenceListener.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    /**
     * Reading the row id creates the view model if it does not exist yet.
     */
    override fun getRowId(): Int
        = viewModel.rowId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated with attachToParent false, because the fragment manager attaches
        // the returned view itself.
        binding = DataBindingUtil.inflate<VitalSignsEditBaseCardBinding>(inflater,
            R.layout.vital_signs_edit_base_card, container, false)
        // Uses the view lifecycle so LiveData bindings in the layout stop when the view is
        // destroyed, not when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        // The detail area is filled before the root is returned, so the card is complete when it
        // first shows.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All setup is skipped when the fragment has no activity.
        activity?.let { activity ->
            binding.vitalsignsviewmodel = viewModel
            if (getActivity() is VitalSignsViewModelReferenceListener) {
                listener = getActivity() as VitalSignsViewModelReferenceListener
                // The reference is added only on a fresh creation. A recreation for a
                // configuration change keeps the same view model, so registering again would add
                // it twice.
                if (!activity.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }
            // Assigned before setupObservers so the base class can use the PPS view model.
            baseViewModel = viewModel
            setupObservers()
            // With no saved state, the readings passed under "vistalSignsReadingsKey" are loaded.
            // Otherwise, if "vitalSignsTempKey" is present, a new PPS reading is created and the
            // view data is restored into it. With saved state, neither branch runs and the view
            // model keeps its data.
            arguments?.let {
                if (savedInstanceState == null
                    && it.containsKey("vistalSignsReadingsKey")
                ) {
                    viewModel.setVitalSignReadings(it.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                } else if (savedInstanceState == null && it.containsKey(
                        "vitalSignsTempKey")
                ) {
                    viewModel.createSetNewReadings(VitalSigns.PPS.TypeCode)
                    restoreViewData(viewModel)
                }
            } ?: run {
                // With no arguments, a new PPS reading is created only for a fresh start whose
                // view model reports an empty vital sign.
                if (savedInstanceState == null && viewModel.isNewEmptyVitalSign()) {
                    viewModel.createSetNewReadings(VitalSigns.PPS.TypeCode)
                }
            }
            binding.editCardTittleTextview
                .setText(
                    VitalSignsStringUtils.getVitalSignTypeDisplayTitle(
                        VitalSigns.PPS.TypeCode
                    )
                )
        }
    }

    private fun setupObservers() {
        // Only positive row ids are copied into liveRowId and the readings. Zero or negative
        // values are ignored.
        viewModel.vitalSignRowId.observe(viewLifecycleOwner) { rowId ->
            if (rowId > 0) {
                viewModel.liveRowId.value = rowId
                viewModel.ppsReadings?.rowid = rowId
            }
        }
        viewModel.showHistoryData.observe(viewLifecycleOwner) { shouldShowHistory ->
            if (!validateFocusedViewData()) {
                return@observe
            }
            if (shouldShowHistory) {
                // The flag is cleared before navigating, so a later re-emission does not open the
                // history again.
                viewModel.showHistoryData.value = false
                viewModel.ppsReadings?.let { showHistory(it.getvitalsigncode()) }
            }
        }

        // Choosing the chip that is already checked clears it without calling onPps. Any other
        // known value checks its chip and records it. For example, a value equal to
        // FIFTY.percentage while the fifty chip is checked clears the group. A null or unmatched
        // value does nothing.
        viewModel.chipGroupLiveData.observe(viewLifecycleOwner) { ppsValue ->
            val chipId = getChipId(ppsValue)
            val id = requireView().findViewById<ChipGroup>(R.id.ppsChipGroup).checkedChipId
            if (chipId != null && id == chipId) {
                requireView().findViewById<ChipGroup>(R.id.ppsChipGroup).clearCheck()
            } else if (chipId != null) {
                requireView().findViewById<ChipGroup>(R.id.ppsChipGroup).check(chipId)
                viewModel.onPps(ppsValue!!)
            }
        }


        viewModel.validateOnPps.observe(viewLifecycleOwner) { shouldValidate ->
            if (shouldValidate) {
                // Only VitalSignsEditScreenActivity validates the focused view. Any other host
                // counts as valid.
                val isValid = if (activity is VitalSignsEditScreenActivity) {
                    (activity as VitalSignsEditScreenActivity).validateFocusedView()
                } else {
                    true
                }
                if (isValid) {
                    viewModel.onPps(
                        viewModel.currentPps
                    )
                } else {
                    // A failed validation clears the PPS value instead of applying currentPps.
                    viewModel.onClearClicked()
                }
                // The flag is reset with postValue, so it goes back to false on a later
                // main-thread pass.
                viewModel.validateOnPps.postValue(false)
            }

        }

        // The same error flag is set on all ten percentage chips.
        viewModel.ppsError.observe(viewLifecycleOwner) { show ->
            requireView().findViewById<HChip>(R.id.ppsChipOneHundredPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipNinetyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipEightyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipSeventyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipSixtyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipFiftyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipFortyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipThirtyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipTwentyPercent)
                .setHasError(show)
            requireView().findViewById<HChip>(R.id.ppsChipTenPercent)
                .setHasError(show)
        }

    }


    /**
     * Maps a percentage to its chip id by comparing it with each PalliativePerformanceScale entry
     * in turn. A null or unmatched value gives null.
     */
    private fun getChipId(chipNumber: Int?): Int? {
        return when {
            chipNumber != null && chipNumber == PalliativePerformanceScale.ONE_HUNDRED.percentage -> R.id.ppsChipOneHundredPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.NINETY.percentage -> R.id.ppsChipNinetyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.EIGHTY.percentage -> R.id.ppsChipEightyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.SEVENTY.percentage -> R.id.ppsChipSeventyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.SIXTY.percentage -> R.id.ppsChipSixtyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.FIFTY.percentage -> R.id.ppsChipFiftyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.FORTY.percentage -> R.id.ppsChipFortyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.THIRTY.percentage -> R.id.ppsChipThirtyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.TWENTY.percentage -> R.id.ppsChipTwentyPercent
            chipNumber != null && chipNumber == PalliativePerformanceScale.TEN.percentage -> R.id.ppsChipTenPercent
            else -> null
        }

    }

    override fun onAttach(context: Context) {
        // Dagger injection must happen before super.onAttach, so the fields are ready when
        // lifecycle work begins.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Child fragments get their dependencies from this injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    private fun loadDetailsLayout() {
        // The resource qualifier picks the layout variant, and so its generated binding class.
        // Land and sw600dp bindings are matched explicitly, and any other type is cast to the
        // default implementation.
        val layoutID: Int = VitalSignsCardDetailsLayoutRegistry.getLayoutID(
            VitalSigns.PPS
        )
        val inflater = LayoutInflater.from(getContext())
        val detailsBinding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, layoutID, null, false)
        if (detailsBinding is VitalSignsPpsEditCardDetailsBindingLandImpl) {
            detailsBinding.viewModel = viewModel
        } else if (detailsBinding is VitalSignsPpsEditCardDetailsBindingSw600dpImpl) {
            detailsBinding.viewModel = viewModel
        } else {
            (detailsBinding as VitalSignsPpsEditCardDetailsBindingImpl).viewModel = viewModel
        }
        val detailsLayout = binding.vitalSignEditCardDetail
        with(detailsLayout) {
            // Clearing the container first keeps a recreated view from holding two detail layouts.
            removeAllViews()
            addView(detailsBinding.root)
        }


    }

    companion object {
        /**
         * No arguments are set, so onActivityCreated takes the branch for a missing arguments
         * bundle.
         */
        fun newInstance(): VitalSignsPpsFragment {
            return VitalSignsPpsFragment()
        }
    }
}
