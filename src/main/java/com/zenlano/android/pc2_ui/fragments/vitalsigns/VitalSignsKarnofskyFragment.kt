/*
 * Provides the editing card for a Karnofsky performance reading. It inflates a base card and fills
 * its detail area with a layout chosen by a registry, binding both to one view model. Dagger
 * injects the fields in onAttach; onCreateView builds the views; onActivityCreated wires the view
 * model, reports it to the activity, starts the observers and seeds the readings from the
 * arguments. A chip group mirrors the view model's selected value, and an error flag is shown on
 * every chip.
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
import com.zenlano.android.pc2_ui.databinding.VitalSignKarnofskyEditCardDetailsBindingImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignKarnofskyEditCardDetailsBindingLandImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel
import com.zenlano.android.ui.controls.wheel.HChip
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.Karnofsky
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsKarnofskyFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Set only when the hosting activity implements the listener interface.
     */
    private var listener : VitalSignsViewModelReferenceListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: VitalSignsEditBaseCardBinding

    /**
     * Built lazily through the injected factory, so it must not be read before onAttach has run
     * injection.
     */
    private val viewModel: VitalSignsKarnofskyViewModel by viewModels { viewModelFactory }

    override fun getRowId():Int {
        return viewModel.rowId
    }

    companion object {
        fun newInstance(): VitalSignsKarnofskyFragment {
            return VitalSignsKarnofskyFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The container is passed so layout params resolve, but attachToParent is false because
        // the fragment manager adds the root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vital_signs_edit_base_card,
            container,
            false
        )

        // Ties layout LiveData bindings to the view's lifecycle, so they update while the view
        // exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // This first touches viewModel, which is safe because onAttach has already injected the
        // factory.
        loadDetailsLayout()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val hasActivity = activity != null
        if (!hasActivity) return

        binding.vitalsignsviewmodel = viewModel

        if (activity is VitalSignsViewModelReferenceListener) {
            listener = (activity as VitalSignsViewModelReferenceListener)
            // A configuration change keeps the same view model, so it is reported to the activity
            // only on a fresh start.
            if (!activity!!.isChangingConfigurations) {
                listener?.onAddViewModelReference(viewModel)
            }
        }

        baseViewModel = viewModel

        setupObservers()

        val arguments = arguments
        if (arguments != null) {
            // Both argument branches run only on first creation; after a recreation the view model
            // already holds its data.
            if (savedInstanceState == null && arguments.containsKey("vistalSignsReadingsKey")) {
                viewModel.setVitalSignReadings(arguments.getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
            } else  if (savedInstanceState == null && arguments.containsKey("vitalSignsTempKey")) {
                // A new empty Karnofsky reading is created first, so that restoreViewData has a
                // target to fill.
                viewModel.createSetNewReadings(VitalSigns.KARNOFSKY.TypeCode)
                restoreViewData(viewModel)
            }
        }

        // Without arguments, a new reading is created only when the view model reports an empty
        // new vital sign, so existing data is not replaced.
        if (arguments == null && savedInstanceState == null && viewModel.isNewEmptyVitalSign()) {
            viewModel.createSetNewReadings(VitalSigns.KARNOFSKY.TypeCode)
        }

        binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.KARNOFSKY.TypeCode)
    }

    private fun setupObservers(){
        viewModel.getVitalSignRowId().observe(viewLifecycleOwner, Observer{
            // Values of zero or below are ignored; a positive id is copied to liveRowId and to the
            // readings object.
            if(it > 0){
                viewModel.liveRowId.value = it
                viewModel.karnofskyReadings?.setROWID(it)
            }
        })

        viewModel.showHistoryData.observe(viewLifecycleOwner, Observer {
            // If the focused field fails validation, the request is dropped and the flag stays as
            // it was.
            if(!validateFocusedViewData()) return@Observer

            if(it){
                // The flag is reset before history opens, so a later re-delivery of true does not
                // open it twice.
                viewModel.showHistoryData.value = false
                viewModel.karnofskyReadings?.let { showHistory(it.getvitalsigncode()) }
            }
        })

        viewModel.chipGroupLiveData.observe(viewLifecycleOwner, Observer{
            // For example, a value equal to Karnofsky.SEVENTY.performance gives
            // chipSeventyPercent, while null or an unlisted value gives null.
            val chipId = getChipId(it)
            val checkedChip = view?.findViewById<ChipGroup>(R.id.karnofskyChipGroup)?.checkedChipId
            // Selecting the chip that is already checked clears the selection
            if(checkedChip == chipId) {
                view?.findViewById<ChipGroup>(R.id.karnofskyChipGroup)?.clearCheck()
            } else if(chipId != null) {
                view?.findViewById<ChipGroup>(R.id.karnofskyChipGroup)?.check(chipId)
                // chipId is non-null here, so it cannot be null; the view model is told only when
                // a chip is newly checked.
                viewModel.onKarnofsky(it ?: return@Observer)
            }
        })

        // One flag marks all ten chips as in error or clears them together.
        viewModel.karnofskyError.observe(viewLifecycleOwner, Observer {isError ->
            view?.findViewById<HChip>(R.id.chipOneHundredPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipNinetyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipEightyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipSeventyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipSixtyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipFiftyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipFortyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipThirtyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipTwentyPercent)?.setHasError(isError)
            view?.findViewById<HChip>(R.id.chipTenPercent)?.setHasError(isError)
        })


    }


    /**
     * Maps a performance value to the matching chip id in the details layout, or to null when no
     * chip matches.
     */
    private fun getChipId(chipNumber: Int?): Int? {
        return when (chipNumber) {
            Karnofsky.ONE_HUNDRED.performance -> R.id.chipOneHundredPercent
            Karnofsky.NINETY.performance -> R.id.chipNinetyPercent
            Karnofsky.EIGHTY.performance -> R.id.chipEightyPercent
            Karnofsky.SEVENTY.performance -> R.id.chipSeventyPercent
            Karnofsky.SIXTY.performance -> R.id.chipSixtyPercent
            Karnofsky.FIFTY.performance -> R.id.chipFiftyPercent
            Karnofsky.FORTY.performance -> R.id.chipFortyPercent
            Karnofsky.THIRTY.performance -> R.id.chipThirtyPercent
            Karnofsky.TWENTY.performance -> R.id.chipTwentyPercent
            Karnofsky.TEN.performance -> R.id.chipTenPercent
            else -> null
        }
    }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are set before the base
        // fragment's attach logic runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        // Child fragments of this fragment are injected through this injector.
        return childFragmentInjector
    }


    private fun loadDetailsLayout(){

        val vitalSignCard = VitalSigns.KARNOFSKY
        // The registry returns one layout id, and resource qualifiers pick the landscape, sw600dp
        // or default variant, each with its own generated binding class.
        val vitalSignCardLayout = VitalSignsCardDetailsLayoutRegistry.getLayoutID(vitalSignCard)
        val layoutInflater = LayoutInflater.from(context)
        val viewData = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, vitalSignCardLayout, null, false)
        if(viewData is VitalSignKarnofskyEditCardDetailsBindingLandImpl){
            viewData.viewModel = viewModel
        }else  if(viewData is VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl){
            viewData.viewModel = viewModel
        } else
            (viewData as VitalSignKarnofskyEditCardDetailsBindingImpl).viewModel = viewModel

        // Existing children are cleared first, so calling this again replaces the detail view
        // instead of stacking a second copy.
        binding.vitalSignEditCardDetail.removeAllViews()
        binding.vitalSignEditCardDetail.addView(viewData.root)

    }
}
