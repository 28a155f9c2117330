/*
 * Runs the vital-sign entry screen. It reads intent extras to decide which vital cards to build,
 * then adds one fragment per vital into a numbered FrameLayout inside the cards layout. Each child
 * fragment registers its own VitalSignsBaseViewModel through the listener callbacks. The activity
 * looks those view models up by vital code to range-check whichever input has focus before it
 * opens pickers, toggles the "unable to collect all" switch or saves. The focused input is kept in
 * currentSelectedEditView on the VitalSignsEditScreenViewModel class, so it is shared beyond this
 * instance; it is reset to -1 on a fresh start and on back. Saving runs field validation, then
 * isValid, then the visit or encounter time checks, and then waits for closeActivity before
 * returning.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsEditScreenBinding
import com.zenlano.android.pc2_ui.factory.VitalSignsFragmentFactory
import com.zenlano.android.pc2_ui.interfaces.VitalSignsViewModelReferenceListener
import com.zenlano.android.pc2_ui.model.VitalSignReadingsSerialized
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.utils.VitalSignActions
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.ui.base.BaseView
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.android.ui.material.controls.TimePickerFragment
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.interfaces.IBaseView
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.business.presenters.ClientMenuPresenter
import com.zenlano.pc.business.presenters.reports.VitalSignsHistoryReportPresenter
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.ViewTypes
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.IPCApplication
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the cancel listener for the TimePickerFragment it shows, and forwards a chosen hour and
 * minute from onTimeSet to the view model.
 */
class VitalSignsEditScreenActivity : PCBaseActivity(), VitalSignsViewModelReferenceListener,
        HasSupportFragmentInjector, TimePickerDialog.OnTimeSetListener, DialogInterface.OnCancelListener {

    private lateinit var binding: ActivityVitalSignsEditScreenBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * The getter builds a new presenter from the current PCState on every access, so each menu tap
     * gets a fresh one.
     */
    private val vitalSignsHistoryReportPresenter: VitalSignsHistoryReportPresenter
        get() = VitalSignsHistoryReportPresenter(PCState.getCurrentPCState())

    /**
     * Like the history presenter, this is rebuilt on every read rather than cached.
     */
    private val medicalMenuPresenter: ClientMenuPresenter
        get() = ClientMenuPresenter(PCState.getCurrentPCState())

    /**
     * Temporary per-vital view data passed in under "vitalSignsTempListKey". Both loaders match it
     * by vitalSignCode so each fragment can receive its entry as arguments.
     */
    var currentList: ArrayList<ViewDataVitalSign> = ArrayList()
    private lateinit var vitalSignReadingsParcelable: VitalSignReadingsSerialized
    private var vitalSignReadingsList: List<VitalSignReadings>? = null

    @Inject
    lateinit var viewModel: VitalSignsEditScreenViewModel

    /**
     * Reads the shared class-level selection, so it reflects whatever setCurrentViewInFocusId
     * stored last; -1 means no input has focus.
     */
    val currentViewInFocusId: Int
        get() = VitalSignsEditScreenViewModel.currentSelectedEditView.currentViewID

    /**
     * When true, startListActivityForResult finishes with REFRESH_CACHE instead of opening
     * VitalSignsListActivity.
     */
    private var launchedFromDashboard: Boolean = false
    private val TAG = "Edit Screen"

    private var selectedVitalsList: ArrayList<Int> = arrayListOf()

    // Result code that onBackPressed returns to the caller.
    private var backResultCode: Int = PCConstants.WORKFLOW_BACK_FROM_EDIT_SCREEN

    // True when no vital input currently holds focus (id -1).
    val allowNextFocus: () -> Boolean = { currentViewInFocusId == -1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vital_signs_edit_screen)
        // Only a fresh start clears the focused input; after recreation the stored selection is
        // kept so validation still targets the same field.
        if (savedInstanceState == null) {
            setCurrentViewInFocusId(-1,"")
        }
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("vitalSignsTempListKey")) {
                currentList = extras.getSerializable("vitalSignsTempListKey") as ArrayList<ViewDataVitalSign>

            }
            if (extras.containsKey("AddVitalAction")) {
                viewModel.mVitalSignAction = extras.getSerializable("AddVitalAction") as VitalSignActions
            }
            // "VitalEditData" and "AddVitalReading" are handled identically. "SelectedVitalSigns"
            // is read only when neither of them is present.
            if (extras.containsKey("VitalEditData")){
                with(extras.getSerializable("VitalEditData") as VitalSignReadingsSerialized){
                    this@VitalSignsEditScreenActivity.vitalSignReadingsParcelable = this
                    vitalSignReadingsList = this.listOfVitalSignsReading
                }
                // Passing whether state was restored makes the loader rebuild only the numbered
                // containers, letting the fragment manager reattach restored fragments to the same
                // ids instead of adding duplicates.
                loadVitalsFragments(vitalSignReadingsList, savedInstanceState != null)
                launchedFromDashboard = true
            }
            else if (extras.containsKey("AddVitalReading")) {
                with(extras.getSerializable("AddVitalReading") as VitalSignReadingsSerialized){
                    this@VitalSignsEditScreenActivity.vitalSignReadingsParcelable = this
                    vitalSignReadingsList = this.listOfVitalSignsReading
                }
                loadVitalsFragments(vitalSignReadingsList, savedInstanceState != null)
                launchedFromDashboard = true
            }
            else if (extras.containsKey("SelectedVitalSigns")) {
                selectedVitalsList = extras.getIntegerArrayList("SelectedVitalSigns") as ArrayList<Int>
                if (selectedVitalsList.isNotEmpty()) {
                    loadSelectedVitalsFragments(selectedVitalsList, savedInstanceState != null)
                }
            }
            // WORKFLOW_FROM_LISTSCREEN also routes a later close back to the caller. The
            // out-of-visit workflow hides the switch and forces "unable to collect all" on.
            if (extras.containsKey("requestCode")) {
                viewModel.workflowCode = extras.getInt("requestCode")
                if (viewModel.workflowCode == PCConstants.WORKFLOW_FROM_LISTSCREEN)
                    launchedFromDashboard = true
                if (viewModel.workflowCode == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST) {
                    findViewById<Switch>(R.id.unableToCollectAll).visibility = View.GONE
                    viewModel.unableToCollectAllChecked.postValue(true)
                }
            }
            if (extras.containsKey("EncounterId")) {
                viewModel.encounterId = extras.getInt("EncounterId")
                viewModel.loadEncounters()
            }
        }
        // With no extras at all, cards for every VitalSigns type are shown, but only in dev, QA or
        // staging environments.
        if (extras == null && BusinessApplication.getApplication() != null) {
            val application = BusinessApplication.getApplication() as IPCApplication
            if(application.appAPI.isDevQAorStagingEnvironment) {
                selectedVitalsList = getAllVitalSignTypes()
                loadSelectedVitalsFragments(selectedVitalsList, savedInstanceState != null)
            }
        }
        binding.viewmodel = viewModel

        viewModel.backgroundProcessResult.observe(this, Observer {
        })

        viewModel.mVitalEditException.observe(this, Observer {
            showError(it)
        })

        // The date picker opens only when no input has focus or the focused value passes its range
        // check. A positive click stores the picker's header text, and any dismissal resets the
        // selection flag in the view model.
        viewModel.datePickerSelected.observe(this, Observer {
            if (currentViewInFocusId < 0 || validateRange(VitalSignsEditScreenViewModel.currentSelectedEditView.currentVitalSignCode)) {
                val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
                val picker = builder.build()
                picker.show(supportFragmentManager, "MATERIALCALENDAR")
                picker.addOnPositiveButtonClickListener {
                    viewModel.setFormattedDate(picker.headerText)
                }
                picker.addOnDismissListener {
                    viewModel.resetDatePickerSelected()
                }
            }
        })

        // Uses the same focus gate as the date picker; a cancelled time picker reaches onCancel on
        // this activity.
        viewModel.timePickerSelected.observe(this, Observer {
            if (currentViewInFocusId < 0 || validateRange(VitalSignsEditScreenViewModel.currentSelectedEditView.currentVitalSignCode)) {
                val timePicker = TimePickerFragment()
                timePicker.show(supportFragmentManager, "time picker")
                timePicker.setOnCancelListener(this)
            }
        })

        // A switch change is accepted only if the focused input validates. Otherwise the view
        // model value and the switch are both forced back to unchecked. Checking it also clears
        // the existing errors.
        viewModel.unableToCollectAllChecked.observe(this, Observer {
            if (validateFocusedView()) {
                viewModel.unableToCollectAll = it
                if (it) viewModel.clearErrors()
            } else {
                viewModel.unableToCollectAll = false
                binding.unableToCollectAll.isChecked = false
            }
        })

        viewModel.initDate()

        viewModel.initTime()


        binding.listItems.parent.requestChildFocus(binding.listItems, binding.listItems)

    }

    override fun onAddViewModelReference(vm: VitalSignsBaseViewModel) {
        viewModel.addVitalSignViewModel(vm)
    }

    override fun onRemoveViewModelReference(vm: VitalSignsBaseViewModel) {
        viewModel.removeVitalSignViewModel(vm)
    }

    /**
     * Any button on the error box calls startListActivityForResult, so an error always leaves this
     * screen, either by finishing or by opening the list.
     */
    fun showError(e: Exception) {
        val box = HCHBMsgBox(this, "", "Error: ${e.message}"
                , arrayOf("DISMISS")
                , IBaseView.IconType.ERROR.ordinal)
        box.show(this)
        box.setOnClickListener {
            startListActivityForResult()
        }
    }

    /**
     * Container ids come from a counter starting at 1. For readings [temperature, systolic,
     * diastolic, pulse], containers 1, 2 and 3 get temperature, systolic and pulse. Diastolic adds
     * no container and does not advance the counter. A reading the factory has no fragment for
     * still advances the counter but adds no container.
     */
    private fun loadVitalsFragments(vitalSignReadings: List<VitalSignReadings>?, isConfigChange: Boolean) {
        // Each fragment gets its own FrameLayout container whose id is the running counter.
        var i: Int = 1
        vitalSignReadings?.forEach {

            val vitalSignsTempObj = currentList.find { tempVitalSign ->
                tempVitalSign.vitalSignCode == it.getvitalsigncode()
            }
            // Diastolic readings share the systolic card, so no separate fragment is added.
            if (!it.getvitalsigncode().equals(VitalSigns.BPDIASTOLIC.TypeCode)) {
                val vitalSignFragment = VitalSignsFragmentFactory.instance.getVitalSignFragmentByType(VitalSigns.getByTypeCode(it.getvitalsigncode()), null)
                if (vitalSignFragment != null) {
                    val b = Bundle()
                    b.putSerializable("vistalSignsReadingsKey", it)
                    b.putSerializable("vitalSignsTempKey", vitalSignsTempObj)
                    vitalSignFragment.setArguments(b)
                    val ft = supportFragmentManager.beginTransaction()
                    val container = FrameLayout(this)
                    container.id = i
                    binding.vitalCardsLayout.addView(container)
                    // On recreation the container is still added so the restored fragment has a
                    // view with this id to attach to.
                    if (!isConfigChange) {
                        ft.add(i, vitalSignFragment)
                        ft.commit()
                    }
                }
                i++
            }
        }
    }

    /**
     * The encounter's workflow code and the "unable to collect" flag are forwarded only when
     * workflowCode is positive. The list's answer comes back through onActivityResult with
     * WORKFLOW_FROM_EDITSCREEN.
     */
    private fun startListActivityForResult() {
        if (launchedFromDashboard) {
            setResult(PCConstants.REFRESH_CACHE)
            finish()
        } else {
            val intent = Intent(this@VitalSignsEditScreenActivity, VitalSignsListActivity::class.java)
            if (viewModel.workflowCode > 0) {
                val extras = Bundle().apply {
                    putInt("requestCode", viewModel.workflowCode)
                    putBoolean("vitalSignsUnableToCollect", viewModel.unableToCollectAll)
                }
                intent.putExtras(extras)
            }
            startActivityForResult(intent, PCConstants.WORKFLOW_FROM_EDITSCREEN)
        }
    }

    /**
     * Clears the shared focus selection, then returns the current view data list under
     * "vitalSignsTempListKey" with backResultCode, which defaults to
     * WORKFLOW_BACK_FROM_EDIT_SCREEN.
     */
    override fun onBackPressed() {
        VitalSignsEditScreenViewModel.currentSelectedEditView = VitalSignsEditScreenViewModel.VitalSignEditView(-1,"")
        val resultIntent = Intent()
        resultIntent.putExtra("vitalSignsTempListKey", viewModel.getViewDataList())
        setResult(backResultCode, resultIntent)
        finish()
        super.onBackPressed()
    }

    /**
     * Every exit path goes through here, so all closes use the fade transition.
     */
    override fun finish() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.finish()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Collects the TypeId of every VitalSigns entry in declaration order, for the environment-only
     * fallback in onCreate.
     */
    private fun getAllVitalSignTypes(): ArrayList<Int> {
        val selectedVitalsList = ArrayList<Int>()
        val allVitalSigns = VitalSigns.values().map {it.TypeId}
        selectedVitalsList.addAll(allVitalSigns.toList())
        return selectedVitalsList
    }

    /**
     * Unlike loadVitalsFragments, the counter advances for every type, even when the factory
     * returns null. For types [a, b, c] where b has no fragment, containers 1 and 3 are created.
     * Arguments are set only when matching temporary data exists.
     */
    private fun loadSelectedVitalsFragments(selectedVitalSignTypes: List<Int>, isConfigChange: Boolean) {
        var i: Int = 1
        selectedVitalSignTypes.forEach {
            val vitalFragment = VitalSignsFragmentFactory.instance.getVitalSignFragmentByType(VitalSigns.getByTypeId(it), null)
            if (vitalFragment != null) {
                val matchingTempViewData = currentList.find { tempVitalSign ->
                    tempVitalSign.vitalSignCode == VitalSigns.getByTypeId(it).TypeCode
                }
                if (matchingTempViewData != null) {
                    val b = Bundle()
                    b.putSerializable("vitalSignsTempKey", matchingTempViewData)
                    vitalFragment.arguments = b
                }

                val ft = supportFragmentManager.beginTransaction()

                val container = FrameLayout(this)
                container.setPadding(0, 0, 0 , 0)
                container.id = i
                binding.vitalCardsLayout.addView(container)
                if (!isConfigChange) {
                    ft.add(i, vitalFragment)
                    ft.commit()
                }
            }
            i++
        }

    }

    /**
     * Reacts only to results from the list screen. CLOSE_WORKFLOW_NO_ACTION updates backResultCode
     * first, so the following onBackPressed reports it rather than the default. Completed and
     * reset codes pass straight through, and result 20011 is converted to RESULT_OK with an empty
     * intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PCConstants.WORKFLOW_FROM_EDITSCREEN) {
            if (resultCode == PCConstants.CLOSE_WORKFLOW_NO_ACTION) {
                backResultCode = PCConstants.CLOSE_WORKFLOW_NO_ACTION
                setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION)
                onBackPressed()
            }
            if (listOf(PCConstants.CLOSE_WORKFLOW_COMPLETED, PCConstants.RESET_COMPLETED)
                            .contains(resultCode)) {
                setResult(resultCode)
                finish()
            }
            if (resultCode == 20011) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    /**
     * Back and back-nav report NO_ACTION to the caller; save and forward-nav run the save flow.
     */
    fun handleButtonPressed(view: View) {
        if (view == binding.backButton || view == binding.backNav) {
            backResultCode = PCConstants.NO_ACTION
            setResult(PCConstants.NO_ACTION)
            onBackPressed()
        } else if (view == binding.saveButton || view == binding.forwardNav) {
            onNextTapped()
        }
    }

    /**
     * If the focused input fails its range check, the validation dialog is already showing and
     * nothing more happens.
     */
    private fun onNextTapped() {
        if (!validateFocusedView()) return
        // Every slot is first filled with "use current time", then index 1 is replaced, giving
        // ["use current time", "edit time"].
        val options = Array(2) { ResourceString.ACTION_USE_CURRENT_TIME.toString() }
        options[1] = ResourceString.ACTION_EDIT_TIME.toString()

        val options2 = Array(1) { ResourceString.ACTION_DISMISS.toString() }

        // When isValid fails, no dialog is shown here and nothing is saved.
        if (viewModel.isValid()) {
            if (pcState.isInVisit() && !viewModel.isSelectedDateComplientWithVisit()) {
                val box = HCHBMsgBox(this
                        , "Reading time out of compliance..."
                        , "The vital sign time for this reading is out of compliance with the visit time.\n\nWould you like to edit?"
                        , options
                        , R.drawable.dialog_question)
                // Only "use current time" saves. "Edit time" just closes the box so the user can
                // change the date or time.
                box.setOnClickListener { whichButton ->
                    if (options[whichButton] == ResourceString.ACTION_USE_CURRENT_TIME.toString()) {
                        doSaveVitals()
                    }
                    box.dismiss()
                }
                box.show(this)
            } else if (!pcState.isInVisit() && viewModel.doesSelectedEncounterOverlap()) {
                val box = HCHBMsgBox(this
                        , "Reading time out of compliance..."
                        , ResourceString.patientencounters_overlap.toString()
                        , options2
                        , R.drawable.dialog_question)
                box.setOnClickListener { whichButton ->
                    if (options2[whichButton] == ResourceString.ACTION_DISMISS.toString()) {
                        box.dismiss()
                    }
                }
                box.show(this)
            } else {
                doSaveVitals()
            }
        }
    }

    /**
     * Earlier observers are removed before observing again, so repeated save taps do not stack
     * several navigation callbacks. The flag is reset before navigating, so a stale true does not
     * trigger again.
     */
    private fun doSaveVitals() {
        viewModel.saveChangesToDb()
        viewModel.closeActivity.removeObservers(this)
        viewModel.closeActivity.observe(this, Observer {
            if (it) {
                viewModel.resetCloseActivity()
                startListActivityForResult()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.add_vital_signs_options_menu, menu)
        return true
    }

    /**
     * Both items launch their MVP view on the main dispatcher with a newly built presenter. The
     * base implementation still runs and supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.medical_records_item) {
            GlobalScope.launch(Dispatchers.Main) { startMVPView(ViewTypes.ClientMenu, medicalMenuPresenter) }
        } else if (item.itemId == R.id.vital_signs_history_item) {
            GlobalScope.launch(Dispatchers.Main) { startMVPView(ViewTypes.VitalSignsHistoryReport, vitalSignsHistoryReportPresenter) }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        viewModel.setFormattedTime(hourOfDay, minute)
    }

    override fun onCancel(dialog: DialogInterface?) {
        viewModel.resetTimePickerButtonSelected()
    }

    /**
     * Replaces the shared selection with a new VitalSignEditView rather than mutating it.
     */
    fun setCurrentViewInFocusId(viewId: Int, vitalCode: String) {
        VitalSignsEditScreenViewModel.currentSelectedEditView = VitalSignsEditScreenViewModel.VitalSignEditView(viewId, vitalCode)
    }

    /**
     * Returns true when nothing has focus or the focused EditText is empty. If a child view model
     * matches the code and the view is an EditText, the text is range-checked; out of range shows
     * the dialog and returns false. If the view is not an EditText or no view model matches, focus
     * is cleared, the selection resets to -1, and the result is true.
     */
    fun validateRange(vitalCode: String): Boolean {
        if (currentViewInFocusId < 0) return true
        val vitalView = findViewById<View>(currentViewInFocusId)
        val isEditTextView = vitalView is EditText
        vitalView.let {
            if (it is EditText) {
                if (it.text.isNullOrEmpty()) return true
            }

        }
        val vm: VitalSignsBaseViewModel? = getViewModelForCode(vitalCode)

        vm?.let {
            if (isEditTextView) {
                // This cast assumes every focused EditText here is a TextInputEditText.
                val currentValue: String = (vitalView as TextInputEditText).text.toString()
                if (!vm.isValueInRange(currentValue, vitalCode)) {
                    showValidationDialog(it, vitalCode, vitalView)
                    return false
                }
                return true
            }
        }
        vitalView.clearFocus()
        setCurrentViewInFocusId(-1, "")
        return true
    }

    /**
     * Checks a value that does not come from a text field. When no child view model has this code,
     * the value is accepted.
     */
    fun validateRangeWithChips(vitalCode: String, currentValue: String): Boolean {
        val vm: VitalSignsBaseViewModel? = getViewModelForCode(vitalCode)
        vm?.let {
            return it.isValueInRange(currentValue, vitalCode)
        }
        return true
    }

    /**
     * Matching ignores case. If several registered view models share a code, the last one in the
     * list wins.
     */
    private fun getViewModelForCode(vitalCode: String): VitalSignsBaseViewModel? {
        val vmList = viewModel.viewModelReferenceList
        if (vmList.isNullOrEmpty()) return null
        var vM: VitalSignsBaseViewModel? = null
        for (vm in vmList!!) {
            if (vm.vitalSignCode.equals(vitalCode, true)) vM = vm
        }
        return vM
    }

    /**
     * The message is filled with the code, minimum and maximum. A missing type or bound prints as
     * a single space.
     */
    private fun showValidationDialog(viewModel: VitalSignsBaseViewModel, vitalCode: String, vitalView: View? = null) {

        val options = Array(1) { ResourceString.ACTION_OK.toString() }.toList()
        val vitalSignTypes: VitalSignTypes? = viewModel.getVitalSignType(vitalCode)
        val message = String.format(this.getString(R.string.SANITY_MESSAGE)
                , vitalCode
                , vitalSignTypes?.minReading?:" "
                , vitalSignTypes?.maxReading?:" ")
        val hchbMsgBox = HCHBMsgBox(this
                , this.getString(R.string.invalid_entry)
                , message
                , options.toTypedArray()
                , IBaseView.IconType.NONE.ordinal, false)
        hchbMsgBox.setOnClickListener { whichButton ->
            if (options[whichButton] == ResourceString.ACTION_OK.toString()) {
                hchbMsgBox.dismiss()
                vitalView?.let { view ->
                    showSoftKeyboard(view)
                    view.requestFocus()
                    (view.parent.parent as TextInputLayout).error = "  "
                    // Scroll once layout has settled so the invalid field is visible.
                    binding.listItems.post {
                        val top = (view.parent.parent as View).top + view.top
                        binding.listItems.scrollTo(0, top)
                        view.parent.requestChildFocus(view, view)
                    }
                    setCurrentViewInFocusId(view.id, vitalCode)
                }
            }
        }
        hchbMsgBox.show(this)
    }

    fun requestFocus() {
        binding.saveButton.requestFocus()
    }

    private fun showSoftKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    /**
     * Unlike validateRange, this treats an empty focused field as valid before any view-model
     * lookup. Both the switch observer and onNextTapped gate on it.
     */
    fun validateFocusedView(): Boolean {
        if (VitalSignsEditScreenViewModel.currentSelectedEditView.currentViewID == -1){
            return true
        }
        val textView = findViewById<TextInputEditText>(VitalSignsEditScreenViewModel.currentSelectedEditView.currentViewID)
        if (textView != null) {
            if (textView.text.isNullOrEmpty()) return true
        }
        return validateRange(VitalSignsEditScreenViewModel.currentSelectedEditView.currentVitalSignCode)
    }

}
