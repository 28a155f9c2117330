/*
 * Shows an editable NYHA vital-sign card: it inflates a shared base card layout, then puts a
 * NYHA-specific details layout from a registry into the card's detail container, with both bound
 * to a NYHA view model built by an injected factory. Injection runs in onAttach, so the factory is
 * ready before the lazy view model is first read. onActivityCreated wires the view model to the
 * binding, the base class and a listening host activity, then installs observers. On first
 * creation it also seeds the readings. The observers turn view-model state into chip selection,
 * chip error marks, row-id updates, history display and range-failure clearing.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.ChipGroup
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignNyhaEditCardDetailsBindingImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.NyhaClassification
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsNyhaCardFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    /**
     * Assigned in onCreateView and read later by loadDetailsLayout and onActivityCreated, so
     * neither may run before inflation.
     */
    private lateinit var binding: VitalSignsEditBaseCardBinding
    private var listener: VitalSignsViewModelReferenceListener? = null

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access. Reading it before onAttach has injected viewModelFactory
     * throws, because the factory is lateinit.
     */
    private val viewModel: VitalSignsNyhaViewModel by viewModels { viewModelFactory }

    companion object {
        fun newInstance() = VitalSignsNyhaCardFragment()
    }

    override fun getRowId(): Int {
        return viewModel.rowId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vital_signs_edit_base_card,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        // Must follow the binding assignment, since the details layout is added into
        // binding.vitalSignEditCardDetail.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // Registration is skipped while the activity is being recreated for a
                // configuration change. Only a normal creation passes the view model to the
                // listener.
                if (!it.isChangingConfigurations) {
                    viewModel?.let {
                        listener!!.onAddViewModelReference(it)
                    }
                }
            }

            baseViewModel = viewModel
            setupObservers()
            // Seeding happens only without saved state. A readings argument loads those readings.
            // The temp key makes a new NYHA record and then restores view data. No arguments at
            // all makes a new record. Arguments holding neither key seed nothing.
            if (arguments != null) {
                if (savedInstanceState == null && arguments!!.containsKey("vistalSignsReadingsKey")) {
                    viewModel.setVitalSignReadings(arguments!!.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                } else if (savedInstanceState == null && arguments!!.containsKey(
                        "vitalSignsTempKey"
                    )
                ) {
                    viewModel.createSetNewReadings(VitalSigns.NYHA.TypeCode)
                    restoreViewData(viewModel)
                }
            } else {
                if (savedInstanceState == null) {
                    viewModel.createSetNewReadings(VitalSigns.NYHA.TypeCode)
                }
            }
            binding.editCardTittleTextview.text =
                VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.NYHA.TypeCode)
        }
    }

    private fun setupObservers() {
        // Only positive row ids are applied. Each one is copied into liveRowId and into the
        // current readings, if there are any.
        viewModel.getVitalSignRowId().observe(viewLifecycleOwner, Observer {
            if (it > 0) {
                viewModel.liveRowId.value = it
                viewModel.nyhaReadings?.setROWID(it)
            }
        })

        viewModel.showHistoryData.observe(viewLifecycleOwner, Observer {
            // The focused view is validated on every emission, including false ones. If validation
            // fails, the flag is left unchanged. The flag is reset to false before history opens,
            // so a later re-emission does not open it again.
            val isValid = validateFocusedViewData()
            if (!isValid) {
                return@Observer
            } else if (it) {
                viewModel.showHistoryData.value = false
                viewModel.nyhaReadings?.let { vs ->
                    showHistory(vs.getvitalsigncode())
                }
            }
        })

        viewModel.chipGroupLiveData.observe(viewLifecycleOwner, Observer {
            // Emitting the TWO value while chipTwo is already checked clears the group, which
            // works as a toggle-off. Emitting -1 also clears it. Emitting THREE while chipTwo is
            // checked checks chipThree and records THREE. A null value, or one matching no chip,
            // changes nothing.
            var chipId: Int? = getChipId(it)
            if ((chipId != null && requireView().findViewById<ChipGroup>(R.id.nyhaChipGroup)
                    .checkedChipId == chipId)
                || (it != null && it == -1)
            ) {
                requireView().findViewById<ChipGroup>(R.id.nyhaChipGroup).clearCheck()
            } else { // This allows us to click on one of the other existing chips without having to tap the first one to clear it before clicking ie: choose "3" but "2" was clicked before
                if (chipId != null) {
                    requireView().findViewById<ChipGroup>(R.id.nyhaChipGroup)
                        .check(chipId)
                    viewModel.onNyhaClassification(it)
                }
            }
        })

        viewModel.nyhaClassificationError.observe(viewLifecycleOwner, Observer {
            // The same error flag goes to all four chips together.
            requireView().findViewById<HChip>(R.id.chipOne).setHasError(it)
            requireView().findViewById<HChip>(R.id.chipTwo).setHasError(it)
            requireView().findViewById<HChip>(R.id.chipThree).setHasError(it)
            requireView().findViewById<HChip>(R.id.chipFour).setHasError(it)
        })

        viewModel.validateRangeNyha.observe(viewLifecycleOwner, Observer {
            // Validity defaults to true, so nothing is cleared when the flag is false or the host
            // is not the edit screen activity.
            var isValid = true
            if (it) {
                if (activity is VitalSignsEditScreenActivity) {
                    isValid = (activity as VitalSignsEditScreenActivity).validateFocusedView()
                }
            }

            if (!isValid) {
                viewModel?.let {
                    viewModel.onClearClicked()
                }
            }

            // Only a true flag is reset. Resetting after false would post false again and again.
            if (it) {
                viewModel.validateRangeNyha.postValue(false)
            }
        })
    }

    /**
     * Maps a classification value to its chip view id. Null or an unknown value returns null,
     * which the chip observer treats as no selection change.
     */
    private fun getChipId(chipNumber: Int?): Int? {
        if (chipNumber != null && chipNumber == NyhaClassification.ONE.classification) {
            return R.id.chipOne
        } else if (chipNumber != null && chipNumber == NyhaClassification.TWO.classification) {
            return R.id.chipTwo
        } else if (chipNumber != null && chipNumber == NyhaClassification.THREE.classification) {
            return R.id.chipThree
        } else if (chipNumber != null && chipNumber == NyhaClassification.FOUR.classification) {
            return R.id.chipFour
        }

        return null
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the injected fields exist before any later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    private fun loadDetailsLayout() {
        val layoutID: Int? = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.NYHA)
        val inflater = LayoutInflater.from(context)
        val nyhaDetailLayoutBinding: VitalSignNyhaEditCardDetailsBindingImpl =
            DataBindingUtil.inflate(inflater, layoutID!!, null, false)
        nyhaDetailLayoutBinding.viewModel = viewModel

        val vitalSignDetailBinding = binding.vitalSignEditCardDetail
        // Any previous children are removed, so the container holds only this details view.
        vitalSignDetailBinding.removeAllViews()
        vitalSignDetailBinding.addView(nyhaDetailLayoutBinding.root)
    }

}
