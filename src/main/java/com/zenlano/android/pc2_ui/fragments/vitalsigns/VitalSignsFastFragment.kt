/*
 * Edits one FAST vital-sign reading through two chip groups: a main stage group and a sub-stage
 * group that only matters for stages of 6 and above. The view model comes from an injected
 * factory. onCreateView inflates the base card and the details layout, and onActivityCreated then
 * wires observers and chip listeners and loads readings from the arguments or creates new ones.
 * Chip taps reach the view model through setFastData and setSubStageData, and LiveData observers
 * push its state back into chip checks and error highlighting. saveLocalReadings and
 * localFastReading carry the reading across instance-state saves.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.ChipGroup
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignFastEditCardDetailsBindingImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignFastEditCardDetailsBindingLargeImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignFastEditCardDetailsBindingSw600dpImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsFastFragment : VitalSignBaseFragment(), Injectable,
    HasSupportFragmentInjector {

    private lateinit var binding: VitalSignsEditBaseCardBinding

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    private var listener: VitalSignsViewModelReferenceListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access with the injected factory, so viewModelFactory must already be set
     * by onAttach.
     */
    private val viewModel: VitalSignsFastViewModel by viewModels { viewModelFactory }

    /**
     * Fast stages below this value clear the sub-stage and its error; stages at or above it need a
     * sub-stage, so an empty one raises fastSubError.
     */
    private val REQUIRED_SUB_CATEGORY = 6

    override fun getRowId(): Int {
        return viewModel.getRowId()
    }

    companion object {
        fun newInstance(): VitalSignsFastFragment = VitalSignsFastFragment()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding to viewLifecycleOwner makes bound LiveData stop updating once the view is
        // destroyed, even while the fragment lives on.
        binding = DataBindingUtil.inflate<VitalSignsEditBaseCardBinding>(
            inflater,
            R.layout.vital_signs_edit_base_card,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            baseViewModel = viewModel
        }
        // Fills the card's detail frame before the root is returned, so the sub-views exist when
        // onActivityCreated looks them up.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity
                // Skipped while the activity is recreated for a configuration change; the view
                // model reference was already reported on the first creation.
                if (!activity.isChangingConfigurations) {
                    listener?.onAddViewModelReference(baseVitalSignViewModel = viewModel)
                }
            }
            // The observers and listeners call requireView(), so they must run after onCreateView
            // has returned a view.
            setupObservers()
            setFastGroupListener()
            setSubGroupListener()
            arguments?.let {
                // With saved state present, the reading is restored in onViewStateRestored
                // instead. If the arguments hold neither key, nothing is loaded. The cast fails if
                // the stored value is not a VitalSignReadings.
                if (savedInstanceState == null) {
                    if (it.containsKey("vistalSignsReadingsKey")) {
                        val vitalSignReadings = it.getSerializable("vistalSignsReadingsKey")
                        viewModel.setVitalSignReadings(vitalSignReadings as VitalSignReadings)
                    } else if (it.containsKey("vitalSignsTempKey")) {
                        viewModel.createSetNewReadings(VitalSigns.FAST.TypeCode)
                    }
                }
            } ?: run {
                // A fragment without arguments always starts with fresh readings for the FAST type
                // code.
                if (savedInstanceState == null) {
                    viewModel.createSetNewReadings(VitalSigns.FAST.TypeCode)
                }
            }
            binding.editCardTittleTextview.text =
                VitalSignsStringUtils.getVitalSignTypeDisplayTitle(
                    vitalSignType = VitalSigns.FAST.TypeCode,
                )
            restoreViewData(viewModel = viewModel)
        }
    }

    private fun setupObservers() {
        viewModel.apply {
            // Row ids of 0 or below are ignored. A positive id is copied into liveRowId and
            // stamped on the current readings.
            getVitalSignRowId().observe(viewLifecycleOwner) { vitalSignsRowId ->
                if (vitalSignsRowId > 0) {
                    liveRowId.value = vitalSignsRowId
                    fastReadings?.setROWID(vitalSignsRowId)
                }
            }
            showHistoryData.observe(viewLifecycleOwner) {
                // If the focused view data is invalid, history is not shown and the flag stays as
                // it was. Otherwise the flag is reset first, so the observer's second call with
                // false does nothing.
                if (!validateFocusedViewData())
                    return@observe
                if (it) {
                    showHistoryData.value = false
                    fastReadings?.let { readings ->
                        showHistory(readings.getvitalsigncode())
                    }
                }
            }

            // The emitted value is ignored, and the current fastData drives the group. Example:
            // fastData 4 checks the chip whose text is "4", calls onSelectedFast(4) and clears the
            // sub-stage and its error. Fastdata 7 checks chip "7" and keeps the sub-stage.
            chipGroupLiveData.observe(viewLifecycleOwner, Observer {
                val chipNumber = viewModel.fastData.value
                if (chipNumber != null) {
                    val group = requireView().findViewById<ChipGroup>(R.id.fastChipGroup)
                    val chipId = getChipId(group, chipNumber.toString())
                    chipId?.let {
                        requireView().findViewById<ChipGroup>(R.id.fastChipGroup).check(it)
                    }
                    viewModel.onSelectedFast(chipNumber)
                    if (chipNumber < REQUIRED_SUB_CATEGORY) {
                        clearSubStageSelection()
                        viewModel.fastSubError.postValue(false)
                    }
                }
            })

            subStageChipGroupLiveData.observe(viewLifecycleOwner, Observer {
                it?.let { subStage ->
                    val group = requireView().findViewById<ChipGroup>(R.id.subStageChipGroup)
                    val chipId = getChipId(group, subStage.toString())
                    // -1 is ChipGroup's value for no checked chip. If another chip is already
                    // checked, or no chip text matches the sub-stage, the group is cleared instead
                    // of being switched.
                    if (requireView().findViewById<ChipGroup>(R.id.subStageChipGroup).checkedChipId != -1) {
                        val value =
                            requireView().findViewById<ChipGroup>(R.id.subStageChipGroup).checkedChipId
                        if ((chipId == null) || (value != chipId)) {
                            requireView().findViewById<ChipGroup>(R.id.subStageChipGroup)
                                .clearCheck()
                            return@Observer
                        }
                    }
                    chipId?.let {
                        requireView().findViewById<ChipGroup>(R.id.subStageChipGroup).check(it)
                    }
                }
            })

            fastError.observe(viewLifecycleOwner) {
                val group = requireView().findViewById<ChipGroup>(R.id.fastChipGroup)
                updateGroupErrorState(group, it)
            }

            // A null value, such as the one set by clearFastSelection, is skipped. Example: stage
            // 6 with a null or empty fastSubData posts fastSubError true.
            fastData.observe(viewLifecycleOwner) {
                it?.let { fastStage ->
                    if (fastStage < REQUIRED_SUB_CATEGORY) {
                        clearSubStageSelection()
                        return@observe
                    }
                    viewModel.fastSubError.postValue(
                        viewModel.fastSubData.get().isNullOrEmpty()
                    )
                }
            }

            fastSubError.observe(viewLifecycleOwner) {
                val group = requireView().findViewById<ChipGroup>(R.id.subStageChipGroup)
                updateGroupErrorState(group, it)
            }

            // Resets both groups and both error flags together, so no chip keeps an error marker
            // after a clear.
            clearSelection.observe(viewLifecycleOwner) {
                if (it) {
                    clearFastSelection()
                    clearSubStageSelection()
                    fastError.postValue(false)
                    fastSubError.postValue(false)
                }
            }

            // Focus validation only runs when hosted by VitalSignsEditScreenActivity; any other
            // host counts as valid. Digits-only chip text is taken as a fast stage, other text as
            // a sub-stage, and a failed validation clears everything. The flag is then posted back
            // to false.
            validateOnFastChipSelection.observe(viewLifecycleOwner) {
                if (it) {
                    var isRecyclerCellValid = true
                    activity?.let { activity ->

                        if (activity is VitalSignsEditScreenActivity) {
                            isRecyclerCellValid = activity.validateFocusedView()
                        }

                    }
                    if (isRecyclerCellValid && TextUtils.isDigitsOnly(viewModel.getSelectedChipText())) {
                        viewModel.onSelectedFast(viewModel.getSelectedChipText().toInt())
                        setFastGroupListener()
                    } else if (isRecyclerCellValid) {
                        viewModel.setSubStageData(viewModel.getSelectedChipText())
                    } else
                        viewModel.onClearClicked()

                    viewModel.validateOnFastChipSelection.postValue(false)


                }
            }
        }

    }

    /**
     * On each check change, finds the child whose id equals the checked id. A checked child sends
     * its text to setFastData, and otherwise the chip is clicked again. Every matched child is
     * cast to HChip.
     */
    private fun setFastGroupListener() {
        requireView().findViewById<ChipGroup>(R.id.fastChipGroup)
            .setOnCheckedChangeListener { group, _ ->
                for (index in 0 until group.childCount) {
                    val nextChild = group[index]
                    if (nextChild.id == group.checkedChipId) {
                        (nextChild as HChip).run {
                            if (isChecked) {
                                viewModel.setFastData(this.text.toString())
                            } else performClick()
                        }
                    }
                }
            }
    }

    /**
     * Same matching as the fast group, except that a cleared group (checkedChipId -1) sets the
     * sub-stage data to an empty string.
     */
    private fun setSubGroupListener() {
        requireView().findViewById<ChipGroup>(R.id.subStageChipGroup)
            .setOnCheckedChangeListener { group, _ ->
                for (index in 0 until group.childCount) {
                    val nextChild = group[index]
                    if (group.checkedChipId == -1) {
                        viewModel.setSubStageData("")
                    } else if (nextChild.id == group.checkedChipId) {
                        (nextChild as HChip).run {
                            if (isChecked) {
                                viewModel.setSubStageData(this.text.toString())
                            } else performClick()
                        }
                    }
                }
            }
    }

    /**
     * Unchecks every chip directly and empties fastSubData, so the view and the view model agree
     * on no sub-stage.
     */
    private fun clearSubStageSelection() {
        val subStageChipGroup = requireView().findViewById<ChipGroup>(R.id.subStageChipGroup)
        for (index in 0 until subStageChipGroup.childCount) {
            val nextChild = subStageChipGroup[index]
            (nextChild as HChip).isChecked = false
        }
        viewModel.fastSubData.set("")
    }

    /**
     * Applies the same error flag to every chip in the group. Each child must be an HChip.
     */
    private fun updateGroupErrorState(group: ChipGroup, hasError: Boolean) {
        for (index in 0 until group.childCount) {
            val nextChild = group[index]
            (nextChild as HChip).setHasError(hasError)
        }
    }

    /**
     * Setting fastData to null triggers its observer, which ignores null. The sub-stage data is
     * also nulled and the sub-stage group disabled.
     */
    private fun clearFastSelection() {
        val fastChipGroup = requireView().findViewById<ChipGroup>(R.id.fastChipGroup)
        for (index in 0 until fastChipGroup.childCount) {
            val nextChild = fastChipGroup[index]
            (nextChild as HChip).isChecked = false
        }
        viewModel?.fastData?.value = null
        viewModel?.fastSubData?.set(null)
        viewModel.subStageEnabled.set(false)
    }

    /**
     * Matches on the displayed chip text and returns the first matching id. It returns null for a
     * null number or when no chip matches.
     */
    private fun getChipId(group: ChipGroup, chipNumber: String?): Int? {
        chipNumber?.let {
            for (index in 0 until group.childCount) {
                val nextChild = group[index] as HChip
                if (nextChild.text.toString() == chipNumber) {
                    return nextChild.id
                }
            }
        }
        return null
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before any
        // lifecycle code reads the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Child fragments are injected through this injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * The registry picks the layout for FAST, and the binding class depends on which resource
     * qualifier applies (sw600dp, large or default). Any binding other than the first two is cast
     * to the large one, and the cast fails for an unexpected type.
     */
    private fun loadDetailsLayout() {
        val layoutID = VitalSignsCardDetailsLayoutRegistry.getLayoutID(vitalSignsType = VitalSigns.FAST)
        val inflater = LayoutInflater.from(context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutID, null, false)
        if (binding is VitalSignFastEditCardDetailsBindingSw600dpImpl)
            binding.viewModel = viewModel
        else if (binding is VitalSignFastEditCardDetailsBindingImpl)
            binding.viewModel = viewModel
        else
            (binding as VitalSignFastEditCardDetailsBindingLargeImpl).viewModel = viewModel

        val frameLayout = this.binding.vitalSignEditCardDetail
        // Clearing first keeps exactly one details view if onCreateView runs again for this
        // fragment.
        frameLayout.removeAllViews()
        frameLayout.addView(binding.root)

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current readings in the view model. onViewStateRestored reads them back
        // through localFastReading.
        viewModel.saveLocalReadings()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only runs when recreated from saved state. When no local reading was kept, it falls back
        // to new readings built from the FAST type code and 0.
        savedInstanceState?.let {
            viewModel.apply {
                setVitalSignReadings(
                    localFastReading ?: VitalSignReadings(
                        VitalSigns.FAST.TypeCode, 0
                    )
                )
            }
        }
    }
}
