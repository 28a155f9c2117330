/*
 * Drives the height edit card: it inflates a base card, fills its detail area with the height
 * layout bound to VitalSignsHeightViewModel, and connects that view model to the hosting activity.
 * In onActivityCreated it may register the view model with the activity, observes readings, row
 * id, button and history LiveData against the view lifecycle, and then seeds the view model from
 * the arguments or with a new height reading. Feet and inches callbacks clear their error messages
 * once a value is entered. They are kept in fields so onDestroyView can detach them from the view
 * model, which outlives each view.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignHeightEditCardDetailsBinding
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerPresenterListener
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignsCardDetailsLayoutRegistry
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel
import com.zenlano.android.ui.utilities.toTitleCase
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VitalSignsHeightFragment :
    VitalSignBaseFragment(),
    Injectable,
    HasSupportFragmentInjector {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: VitalSignsEditBaseCardBinding

    companion object {
        fun newInstance(): VitalSignsHeightFragment {
            return VitalSignsHeightFragment()
        }

    }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Created lazily through the injected factory, so it must not be read before onAttach has run
     * injection.
     */
    private val viewModel: VitalSignsHeightViewModel by viewModels { viewModelFactory }


    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>


    /**
     * Listener communicate with activity.
     */
    private var listener: VitalSignsViewModelReferenceListener? = null

    /**
     * Held so onDestroyView can remove these exact instances; otherwise each recreated view would
     * add one more callback to the view model's fields.
     */
    private var feetCallback: Observable.OnPropertyChangedCallback? = null
    private var inchesCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Updates the UI when LiveData data is changed from the repository.
     */
    private val vitalSignsObserver =
        Observer<List<VitalSignReadings>> { vitalSigns -> updateData(vitalSigns) }


    override fun getRowId(): Int {
        // Falls back to -1 when the view model has no row id yet.
        return viewModel.getRowId() ?: -1
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vital_signs_edit_base_card,
            container,
            false
        )
        // Lets LiveData-backed expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // Updates the content section.
        loadDetailsLayout()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.apply {
            binding.vitalsignsviewmodel = viewModel
            if (activity is VitalSignsViewModelReferenceListener) {
                listener = activity as VitalSignsViewModelReferenceListener
                // Registration is skipped while the activity is being recreated for a
                // configuration change, so the reference is only added on a fresh start.
                if (!isChangingConfigurations) {
                    listener?.onAddViewModelReference(viewModel)
                }
            }

            if (this is IFormRunnerPresenterListener) {
                this.onAddViewReference(this@VitalSignsHeightFragment)
                // Inside apply, `this` is the activity. Readings are observed against the
                // fragment's view lifecycle and only for activities that implement
                // IFormRunnerPresenterListener.
                viewModel.getVitalSigns().observe(this@VitalSignsHeightFragment.viewLifecycleOwner, vitalSignsObserver)
            }
        }


        // Hands the same view model to the base class field baseViewModel.
        baseViewModel = this.viewModel


        // Only positive ids are copied. For example, 12 sets both liveRowId and the height
        // reading's rowid to 12, while 0 or a negative id is ignored.
        viewModel.getVitalSignRowId().observe(viewLifecycleOwner, {
            if (it > 0) {
                viewModel.liveRowId.value = it
                viewModel.getHeightReadings()?.rowid = it
            }
        })

        updateUIState()

        setErrorMessageLiteners()


        viewModel.showHistoryData.observe(viewLifecycleOwner, {
            if (activity is VitalSignsEditScreenActivity && !validateFocusedViewData()) {
                return@observe
            }
            // History opens only when the focused field validates. The flag is reset to false
            // first, so the observer call that this set triggers finds false and does nothing.
            if (!validateFocusedViewData()) {
                return@observe
            }

            if (it) {
                viewModel.showHistoryData.value = false
                viewModel.getHeightReadings()?.let {
                    showHistory(it.getvitalsigncode())
                }
            }

        })


        val bundle = arguments

        bundle?.let {
            // Seeding happens only on first creation. A passed reading is loaded as is, and the
            // temp key creates a fresh height reading and then restores view data. After a restore
            // the view model keeps its own state.
            if (savedInstanceState == null && bundle.containsKey("vistalSignsReadingsKey")) {

                viewModel.setVitalSignReadings(
                    bundle.getSerializable("vistalSignsReadingsKey") as VitalSignReadings
                )

            } else if (savedInstanceState == null && bundle.containsKey("vitalSignsTempKey")) {


                viewModel.createSetNewReadings(VitalSigns.HEIGHT.TypeCode)

                restoreViewData(viewModel)

            }

        } ?: run {
            // Without arguments, a fresh height reading is created on first creation only.
            if (savedInstanceState == null) {
                viewModel.createSetNewReadings(VitalSigns.HEIGHT.TypeCode)
            }
        }

        binding.editCardTittleTextview.text =
            VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.HEIGHT.TypeCode)

    }


    private fun updateUIState() {
        viewModel.maxButtonLiveData.observe(viewLifecycleOwner, { btnId ->
            btnId?.let {
                // With button id 'C', both fields lose focus, and other ids are ignored. The
                // view!! calls rely on the observer being tied to viewLifecycleOwner, so it only
                // runs while the view exists.
                if (it == 'C') {
                    view!!.findViewById<TextInputEditText>(R.id.edittextFeet)
                        .clearFocus()
                    view!!.findViewById<TextInputEditText>(R.id.edittextInches)
                        .clearFocus()
                }
            }
        })
    }

    private fun updateData(vitalSignReadingsList: List<VitalSignReadings>) {

        Log.d("updateData", "height = $vitalSignReadingsList")

        // The repository picks the last height reading from the list, and null leads to a newly
        // created and saved reading.
        val vitalSignReadings = viewModel.repo.getLastVitalSignReadings(vitalSignReadingsList, VitalSigns.HEIGHT)

        if (vitalSignReadings == null) {
            viewModel.createNewSaveVitalSignReadings(VitalSigns.HEIGHT.TypeCode)
        } else {
            // If a height has already been typed, its reading string replaces the fetched
            // reading's value before the view model adopts it, so an entry in progress survives a
            // repository update.
            if (viewModel.getVitalSignHeight()?.isNotEmpty() == true) {
                vitalSignReadings.setreading(viewModel.constructReadingString())
            }
            viewModel.setVitalSignReadings(vitalSignReadings)
        }
        // Replaces the display title set in onActivityCreated with the title-cased vital sign
        // code, or with null when there is no height reading.
        binding.editCardTittleTextview.text = viewModel.getHeightReadings()?.getvitalsigncode()?.toTitleCase()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before viewModel is
        // first accessed.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * Instantiates the Edit Card's content section using the VistalSignCode.
     * <p>
     * The DataBinding library is used to inflate the layout for the content section.
     */
    private fun loadDetailsLayout() {
        val layout = VitalSignsCardDetailsLayoutRegistry.getLayoutID(
            VitalSigns.HEIGHT
        )

        val inflater = LayoutInflater.from(context)
        // The cast throws ClassCastException if the registry returns a layout for HEIGHT that does
        // not generate VitalSignHeightEditCardDetailsBinding.
        val expandableBinding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
                    as VitalSignHeightEditCardDetailsBinding
        expandableBinding.viewModel = viewModel

        val layoutContainer = binding.vitalSignEditCardDetail
        // Clearing first ensures the container holds only this details view.
        layoutContainer.removeAllViews()
        layoutContainer.addView(expandableBinding.root)
    }

    private fun setErrorMessageLiteners() {

        viewModel.feet.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The error is cleared only for non-empty text. Typing "5" into feet sets
                // feetErrorMessage to "", while emptying the field leaves any existing message.
                val temp = (sender as ObservableField<String>).get()
                if (!temp.isNullOrEmpty()) {
                    viewModel.feetErrorMessage.set("")
                }
            }
        }.also { feetCallback = it })
        viewModel.inches.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val temp = (sender as ObservableField<String>).get()
                if (!temp.isNullOrEmpty()) {
                    viewModel.inchesErrorMessage.set("")
                }
            }
        }.also { inchesCallback = it })

    }

    override fun onDestroyView() {
        // Callbacks are detached before super.onDestroyView so the view model's fields stop
        // holding references tied to the destroyed view.
        feetCallback?.let { viewModel.feet.removeOnPropertyChangedCallback(it) }
        inchesCallback?.let { viewModel.inches.removeOnPropertyChangedCallback(it) }
        feetCallback = null
        inchesCallback = null
        super.onDestroyView()
    }
}
