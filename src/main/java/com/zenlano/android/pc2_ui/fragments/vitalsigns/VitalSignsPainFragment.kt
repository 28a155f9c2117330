/*
 * Shows and edits a pain reading as a group of eleven chips, one per Pain level, inside a shared
 * vital-sign edit card. onCreateView inflates the base card and swaps in a details layout whose
 * binding gets the same VitalSignsPainViewModel. onActivityCreated then binds the view model,
 * registers it with the host activity, starts the LiveData observers and decides whether to load
 * passed readings or create new ones. From then on the view model drives the screen: its LiveData
 * selects or clears chips, flags errors on every chip, updates the row id, opens history and
 * resolves focus validation.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.chip.ChipGroup
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.android.pc2_ui.databinding.VitalSignPainEditCardDetailsBindingImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignPainEditCardDetailsBindingLandImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignPainEditCardDetailsBindingSw600dpImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.Pain
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject


class VitalSignsPainFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    /**
     * Assigned in onCreateView before loadDetailsLayout runs, because that method adds the details
     * view into this binding's container.
     */
    private lateinit var binding: VitalSignsEditBaseCardBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily through the injected factory, so it must not be touched before onAttach has
     * run injection.
     */
    private val viewModel: VitalSignsPainViewModel by viewModels { viewModelFactory }

    // Views of the details layout, found in this fragment's view.
    private val painChipGroup: ChipGroup get() = requireView().findViewById(R.id.painChipGroup)
    /**
     * Each chip getter looks the view up again on every access through requireView, so it throws
     * if used before onCreateView returns or after the view is destroyed.
     */
    private val chipZero: HChip get() = requireView().findViewById(R.id.chipZero)
    private val chipOne: HChip get() = requireView().findViewById(R.id.chipOne)
    private val chipTwo: HChip get() = requireView().findViewById(R.id.chipTwo)
    private val chipThree: HChip get() = requireView().findViewById(R.id.chipThree)
    private val chipFour: HChip get() = requireView().findViewById(R.id.chipFour)
    private val chipFive: HChip get() = requireView().findViewById(R.id.chipFive)
    private val chipSix: HChip get() = requireView().findViewById(R.id.chipSix)
    private val chipSeven: HChip get() = requireView().findViewById(R.id.chipSeven)
    private val chipEight: HChip get() = requireView().findViewById(R.id.chipEight)
    private val chipNine: HChip get() = requireView().findViewById(R.id.chipNine)
    private val chipTen: HChip get() = requireView().findViewById(R.id.chipTen)

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Stays null unless the host activity implements the reference interface.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    override fun getRowId(): Int {
        return viewModel.rowId
    }

    companion object {
        fun newInstance(): VitalSignsPainFragment {
            return VitalSignsPainFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false; the fragment manager adds the returned root to the container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.vital_signs_edit_base_card, container, false
        )
        // Lets binding expressions follow LiveData only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        // load details layout
        loadDetailsLayout()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // only create listener, observers, and bind the vital sign viewmodel if activity isn't null
        activity?.let {

            binding.vitalsignsviewmodel = viewModel

            // add a reference to this viewmodel in the parent activity
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // skip re-adding the viewmodel on configuration changes to avoid duplicates
                if (!it.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }

            // Handed to the base fragment before the observers and the focus listener are set up.
            baseViewModel = viewModel
            setupObservers()

            // Both branches run only on a first creation; after a configuration change
            // savedInstanceState is non-null and the view model keeps its current readings.
            // Arguments holding neither key leave the readings untouched.
            arguments?.let { bundleArg ->

                // With the readings key an existing reading is edited, so the passed readings are used.
                // With the temp key a new reading is created and the saved view data restored.
                if (savedInstanceState == null && bundleArg.containsKey("vistalSignsReadingsKey")) {
                    // The stored value must be a VitalSignReadings, otherwise this cast throws.
                    viewModel.setVitalSignReadings(bundleArg.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                } else if (savedInstanceState == null && bundleArg.containsKey("vitalSignsTempKey")) {
                    viewModel.createSetNewReadings(VitalSigns.PAIN.TypeCode)
                    // A new reading is created first so that the restored view data has readings
                    // to apply to.
                    restoreViewData(viewModel)
                }
            } ?: run {
                // Without arguments or saved state, it has to be a new vital sign reading
                if (savedInstanceState == null) {
                    viewModel.createSetNewReadings(VitalSigns.PAIN.TypeCode)
                }
            }

            binding.editCardTittleTextview.text =  VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.PAIN.TypeCode)

        }
    }

    private fun setupObservers() {
        // Only positive row ids are copied into liveRowId and the readings; zero or negative
        // values are ignored.
        viewModel.vitalSignRowId.observe(viewLifecycleOwner, Observer
        {
            if (it > 0) {
                viewModel.liveRowId.value = it
                viewModel.painReadings?.run { setROWID(it) }
            }
        })

        viewModel.showHistoryData.observe(viewLifecycleOwner, Observer {
            if (validateFocusedViewData()) {
                if (it) {
                    // The flag is reset before history opens, so a re-delivered true does not open
                    // it twice; the resulting false emission passes through this observer with no
                    // effect.
                    viewModel.showHistoryData.value = false
                    viewModel.painReadings?.apply {
                        showHistory(this.getvitalsigncode())
                    }
                }
            }
        })

        // Focus on the chip group is tracked under the pain type code.
        setFocusChangeListener(painChipGroup, VitalSigns.PAIN.TypeCode)

        viewModel.validateFocusView.observe(viewLifecycleOwner, Observer {
            if (it) {
                // A host that is not VitalSignsEditScreenActivity counts as valid through the
                // elvis default, so the selected chip is applied; a failed validation clears the
                // entry instead.
                if ((activity as? VitalSignsEditScreenActivity)?.validateFocusedView()
                        ?: true
                ) viewModel.onPain(viewModel.selectedChip)
                else viewModel.onClearClicked()
                // postValue resets the trigger asynchronously, so it lands after this callback has
                // finished.
                viewModel.validateFocusView.postValue(false)
            }
        })

        // Example: if chipNumber is 3 and a different chip is checked, the chip for Pain.THREE is
        // checked and onPain(3) is called. If 3 arrives while that chip is already checked, the
        // ids match and the else branch clears it, so the same number twice toggles the selection
        // off. A number with no chip gives a null id, so it differs from checkedChipId but nothing
        // is checked.
        viewModel.chipGroupLiveData.observe(viewLifecycleOwner, Observer { chipNumber ->
            val chipId = getChipId(chipNumber)

            // -1 clears the selection
            if (chipId != painChipGroup.checkedChipId && chipNumber != -1) {
                if (chipId != null) {
                    painChipGroup.check(chipId)
                    viewModel.onPain(chipNumber)
                }
            } else {
                painChipGroup.clearCheck()
            }
        })

        // The error state is set on all eleven chips together, so none of them can show an error
        // alone.
        viewModel.painError.observe(viewLifecycleOwner, Observer {
            chipZero.setHasError(it)
            chipOne.setHasError(it)
            chipTwo.setHasError(it)
            chipThree.setHasError(it)
            chipFour.setHasError(it)
            chipFive.setHasError(it)
            chipSix.setHasError(it)
            chipSeven.setHasError(it)
            chipEight.setHasError(it)
            chipNine.setHasError(it)
            chipTen.setHasError(it)
        })
    }

    /**
     * Maps a pain level to its chip view id; null, or any value matching no Pain constant, yields
     * null.
     */
    private fun getChipId(chipNumber: Int?) = when {
        chipNumber != null && chipNumber == Pain.ZERO.painLevel -> R.id.chipZero
        chipNumber != null && chipNumber == Pain.ONE.painLevel -> R.id.chipOne
        chipNumber != null && chipNumber == Pain.TWO.painLevel -> R.id.chipTwo
        chipNumber != null && chipNumber == Pain.THREE.painLevel -> R.id.chipThree
        chipNumber != null && chipNumber == Pain.FOUR.painLevel -> R.id.chipFour
        chipNumber != null && chipNumber == Pain.FIVE.painLevel -> R.id.chipFive
        chipNumber != null && chipNumber == Pain.SIX.painLevel -> R.id.chipSix
        chipNumber != null && chipNumber == Pain.SEVEN.painLevel -> R.id.chipSeven
        chipNumber != null && chipNumber == Pain.EIGHT.painLevel -> R.id.chipEight
        chipNumber != null && chipNumber == Pain.NINE.painLevel -> R.id.chipNine
        chipNumber != null && chipNumber == Pain.TEN.painLevel -> R.id.chipTen
        else -> null
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the factory and child injector are set
        // before any lifecycle code reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Child fragments of this fragment are injected through this dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    // Helper function to inflate a layout with binding
    private fun loadDetailsLayout() {

        // The registry picks the details layout resource for the pain type.
        val layoutID = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.PAIN)

        // inflate layout with binding
        val inflater = LayoutInflater.from(this@VitalSignsPainFragment.context)
        // The layout is inflated without a parent; it is added to the card below.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, layoutID, null, false
        )
        // The generated binding class depends on which resource variant was inflated (landscape,
        // sw600dp or default). Any binding other than these three makes the final cast throw.
        when (binding) {
            is VitalSignPainEditCardDetailsBindingLandImpl -> binding.viewModel = viewModel
            is VitalSignPainEditCardDetailsBindingSw600dpImpl -> binding.viewModel = viewModel
            else -> (binding as VitalSignPainEditCardDetailsBindingImpl).viewModel = viewModel
        }

        // load the inflated view
        val layout = binding.root
        // this.binding is the fragment's card binding, not the local details binding. Clearing the
        // container first keeps repeated calls from stacking several details views.
        with(this.binding.vitalSignEditCardDetail) {
            removeAllViews()
            addView(layout)
        }
    }
}
