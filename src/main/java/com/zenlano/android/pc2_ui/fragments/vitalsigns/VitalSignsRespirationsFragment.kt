/*
 * Shows and edits a respirations vital sign inside a shared edit card. onCreateView inflates the
 * base card and puts a details layout into it, and that layout is bound to the respirations view
 * model. onActivityCreated then links the model to the host activity and chooses, from the
 * arguments and the saved state, whether to load existing readings, create new ones or restore
 * held view data. Last, it attaches observers that push the model's row id, errors, history
 * requests and type list to the views. onAttach must inject first, because the viewModel delegate
 * reads the injected factory.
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
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsEditCardDetailsBindingLandImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignRespirationsEditCardDetailsBindingSw600dpImpl
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel
import com.zenlano.android.ui.controls.HMaterialSelection
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VitalSignsRespirationsFragment : VitalSignBaseFragment(), Injectable, HasSupportFragmentInjector {

    companion object {
        /**
         * Passes no arguments, so on its first creation the fragment takes the path that creates
         * new readings.
         */
        fun newInstance(): VitalSignsRespirationsFragment {
            return VitalSignsRespirationsFragment()
        }
    }

    /**
     * Assigned in onCreateView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: VitalSignsEditBaseCardBinding

    /*******************************
     * Dependency injections
     *******************************/
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Fragment-scoped and created lazily on first access, which comes after onAttach has injected
     * viewModelFactory.
     */
    private val viewModel: VitalSignsRespirationsViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null unless the host activity implements VitalSignsViewModelReferenceListener.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    /*******************************
     * Abstract VitalSignBaseFragment methods
     *******************************/

    override fun getRowId(): Int = viewModel.rowId

    /*******************************
     * Overridden Fragment implementation
     *******************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.vital_signs_edit_base_card, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Must run after binding is set, because it adds views into
        // binding.vitalSignEditCardDetail.
        loadDetailsLayout()

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.apply {
            binding.vitalsignsviewmodel = viewModel

            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity!! as VitalSignsViewModelReferenceListener
                // The reference is added only when the activity is not being recreated for a
                // configuration change. A rotation therefore does not register the same model
                // twice.
                if (!this!!.isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }

            // Hands the same model to the base fragment's baseViewModel property.
            baseViewModel = viewModel

            //Update the screen with data.
            setupObservers(savedInstanceState)

            /**
             *  Fragment arguments have the following use cases.
             *  1/ 'null' : New Resp Vital Sign
             *  2/ Readings key : existing vital-sign readings are handed over.
             *  3/ Temp key : new readings are created and the held view data is restored.
             */
            var viewModelSet = false
            // Any non-null bundle sets viewModelSet, even one that holds neither key. In that case
            // the fallback creation below is skipped.
            arguments?.apply {
                // Both key checks apply only on first creation; after recreation the view model
                // keeps the state it already holds.
                if (savedInstanceState == null && containsKey("vistalSignsReadingsKey")) {
                    viewModel.setVitalSignReadings(getSerializable("vistalSignsReadingsKey") as VitalSignReadings)
                } else if (savedInstanceState == null && containsKey("vitalSignsTempKey")) {
                    viewModel.createSetNewReadings(VitalSigns.RESPIRATIONS.TypeCode)
                    restoreViewData(viewModel)
                    //Now populate all temp holding VM data into the UI elements.
                }
                viewModelSet = true
            }

            // For example, newInstance() with no saved state reaches this line and creates empty
            // respirations readings.
            if (!viewModelSet && savedInstanceState == null) {
                //This is when a new vital-sign is about to be created with no historical data .
                viewModel.createSetNewReadings(VitalSigns.RESPIRATIONS.TypeCode)
            }

            //If the activity that hosts this fragment is the VitalSignEditScreenActivity
            //pass its allowNextFocus for the pre-launch validation
            if(activity is VitalSignsEditScreenActivity) {
                // Lets the type selection use the edit activity's allowNextFocus for its
                // pre-launch validation.
                binding.vitalSignEditCardDetail.findViewById<HMaterialSelection>(R.id.respTypesMaterialSelection).
                    setPreLaunchValidation ((activity as VitalSignsEditScreenActivity).allowNextFocus)
            }

            binding.editCardTittleTextview.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.RESPIRATIONS.TypeCode)

            // Starts disabled; the observeData observer enables it once a type list arrives.
            binding.vitalSignEditCardDetail.findViewById<HMaterialSelection>(R.id.respTypesMaterialSelection).
                setSelectionEnabled(false)
        }
    }


    /*******************************
     * private/helper methods
     *******************************/

    private fun setupObservers(savedInstanceState: Bundle?) {

        // The closure captures savedInstanceState, so after recreation the list re-enables the
        // selection without rebuilding it.
        viewModel.observeData().observe(viewLifecycleOwner, Observer { list ->
            binding.vitalSignEditCardDetail.findViewById<HMaterialSelection>(R.id.respTypesMaterialSelection).
                setSelectionEnabled(true)

            if (savedInstanceState == null) {
                //The selection screen is to be built only on the first entry
                viewModel.buildRespTypeSelections(list)
            }
        })

        viewModel.vitalSignRowId.observe(viewLifecycleOwner, Observer {
            //It has to be done here both for newly created VS as well as existing vital-sign
            if (it > 0) {
                // Only positive ids reach liveRowId and the readings; zero or negative values are
                // ignored.
                viewModel.liveRowId.value = it
                viewModel.respReadings?.setROWID(it)
            }
        })

        viewModel.showHistoryData.observe(viewLifecycleOwner, Observer { show ->
            if (!validateFocusedViewData()) {
                // The flag stays set when validation fails, so it can take effect again once the
                // value is valid.
                return@Observer
            }
            if (show) {
                // The flag is cleared before history opens, because LiveData sends its last value
                // again to a new observer and would reopen history after recreation.
                viewModel.showHistoryData.value = false
                viewModel.respReadings?.let { showHistory(it.getvitalsigncode()) }
            }
        })

        viewModel.respResultsError.observe(viewLifecycleOwner, Observer { respError ->
            binding.vitalSignEditCardDetail.findViewById<TextInputLayout>(R.id.respResultsTextInputLayout).also {
                // An empty string clears the error shown on the layout.
                it.error = if (respError) getString(R.string.required) else ""
            }
        })

        viewModel.respTypesError.observe(viewLifecycleOwner, Observer { respTypeError ->
            binding.vitalSignEditCardDetail.findViewById<HMaterialSelection>(R.id.respTypesMaterialSelection).also {
                it.setError(if (respTypeError) getString(R.string.required) else "")
            }
        })

    }

    /** Inject this fragment's dependencies before it is attached **/
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready before any later
        // lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }



    /**
     * Child fragments of this fragment get their injections from this injector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    private fun loadDetailsLayout() {

        // The registry maps the respirations type to a layout id; resource qualifiers then choose
        // the variant that is inflated.
        val layoutId = VitalSignsCardDetailsLayoutRegistry.getLayoutID(VitalSigns.RESPIRATIONS)
        val layoutInflater =  LayoutInflater.from(context)

        // The layout is inflated without a parent and added to the card at the end of this method.
        val bindingDetails = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, null, false)

        // The generated binding class differs by variant (landscape, sw600dp or default), and each
        // one gets the same view model. Any other type fails the final cast with
        // ClassCastException.
        if (bindingDetails is VitalSignRespirationsEditCardDetailsBindingLandImpl) {
            bindingDetails.setViewModel(viewModel)
        }else if(bindingDetails is VitalSignRespirationsEditCardDetailsBindingSw600dpImpl) {
            bindingDetails.setViewModel(viewModel)
        }else {
            (bindingDetails as VitalSignRespirationsEditCardDetailsBinding).setViewModel(viewModel)
        }

        binding.vitalSignEditCardDetail.apply {
            // Removes placeholder or earlier content so that repeated view creation does not stack
            // detail layouts.
            removeAllViews()
            addView(bindingDetails.root)
        }
    }

}
