/*
 * Shows the vital sign readings held by an injected VitalSignsViewModel in a RecyclerView and
 * turns row actions (delete, edit, add) and header buttons into confirmation dialogs or child
 * screens started for a result. Leaving the screen, by back or by the Done button, does not close
 * it at once: it asks the view model to validate all readings, and the validation LiveData decides
 * whether to finish with a result code, show a message, or open a notes-entry or alerts screen.
 * Those screens report back through onActivityResult, which checks the type of mLaunchedPresenter
 * to decide how to continue. The validationProcessing flag on the shared state stops validations
 * from overlapping, and mVerifiedTypes carries the types the user has already accepted into each
 * new validation pass.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.FragmentVitalSignListListBinding
import com.zenlano.android.pc2_ui.model.VitalSignReadingsSerialized
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignRecyclerViewAdapter
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.utils.VitalSignActions
import com.zenlano.android.pc2_ui.utils.VitalSignsListIntentAction
import com.zenlano.android.pc2_ui.utils.VitalSignsListIntentActivity
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignReadingsAction
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel
import com.zenlano.android.ui.base.BaseView
import com.zenlano.android.ui.controls.HButton
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.business.BasePresenter
import com.zenlano.core.Logger
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.interfaces.IBaseView
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.business.presenters.ClientMenuPresenter
import com.zenlano.pc.business.presenters.PCTextEntryPresenter
import com.zenlano.pc.business.presenters.reports.VitalSignsHistoryReportPresenter
import com.zenlano.pc.business.presenters.vitalsigns.VitalSignAlertsPresenter
import com.zenlano.pc.business.vitalsigns.VitalSignsValidationResponse
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.ViewTypes
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VitalSignsListActivity : PCBaseActivity(), HasSupportFragmentInjector {


    /**
     * Handed out by supportFragmentInjector for fragments hosted by this activity.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Supplies the readings, the row and header selection LiveData, the workflow code and
     * validation; onCreate also binds it into the layout.
     */
    @Inject
    lateinit var mainActivityViewModel: VitalSignsViewModel

    /**
     * Only used here as an argument to the repository delete call.
     */
    @Inject
    lateinit var bmiModel: BMIModel

    private lateinit var binding: FragmentVitalSignListListBinding
    // Keep a reference to the adapter so that we can tell it what data has changed
    private lateinit var mAdapter: VitalSignRecyclerViewAdapter
    private lateinit var recView: RecyclerView
    // The observer that waits for changes/updates to the LiveData and then updates the UI
    private val dataObserver = Observer<List<VitalSignReadings>> { temp -> updateData(temp) }
    /**
     * Holds the notes-entry or alerts presenter last launched from handleValidationResponse.
     * onActivityResult checks its type to pick how to continue, and sets it back to null only
     * after a notes entry.
     */
    private var mLaunchedPresenter: BasePresenter? = null
    /**
     * Records the last list action taken; this class only writes it.
     */
    private var mVitalSignActions: VitalSignActions? = null
    /**
     * Types the user accepted in this session, either by choosing Continue on an ErrorWithAction
     * message or by being asked for a note. The whole list is passed to every validateAllReadings
     * call.
     */
    private val mVerifiedTypes: MutableList<VitalSignTypes> = ArrayList()
    /**
     * Set when a child screen returned CLOSE_WORKFLOW_NO_ACTION, so that setResponse passes that
     * same code up. It is cleared whenever validation returns a response that needs the user.
     */
    private var mPassThroughResult = false
    /**
     * Each access builds a new presenter from whatever PCState is current at that moment, and the
     * getter below does the same.
     */
    private val vitalSignsHistoryReportPresenter: VitalSignsHistoryReportPresenter
        get() = VitalSignsHistoryReportPresenter(PCState.getCurrentPCState())
    private val medicalMenuPresenter: ClientMenuPresenter
        get() = ClientMenuPresenter(PCState.getCurrentPCState())

    /**
     * Stores a non-null list in the view model LiveData, reads it back and hands it to the
     * adapter, then redraws every row. A null list leaves the adapter as it was.
     */
    private fun updateData(temp: List<VitalSignReadings>?) {
        Log.d("updateData", "temperature = $temp")
        if (temp != null) {
            mainActivityViewModel.livedataVitalSignReading.value = temp
            val lst = mainActivityViewModel.livedataVitalSignReading.value
            if (lst != null) {
                mAdapter.setItems(lst)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * mAdapter is created before the readings LiveData is observed, because the observer calls
     * updateData, which uses mAdapter once LiveData delivers its value to the started activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_vital_sign_list_list)
        binding.viewmodel = mainActivityViewModel

        val extras = intent.extras
        // getInt returns 0 for a missing key, so this is null only when the intent has no extras
        // at all.
        val processingCode = extras?.getInt("requestCode")
        if (processingCode != null) {
            // Outside a visit the set-parameters button is hidden and the workflow code is passed
            // on to the view model.
            if (processingCode == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST) {
                binding.setParameterButton.visibility = View.GONE
                mainActivityViewModel.setWorkflow(processingCode)
            }
        }

        recView = findViewById(R.id.list)
        mAdapter = VitalSignRecyclerViewAdapter(mainActivityViewModel)
        recView.adapter = mAdapter
        // Observe the LiveData from the ViewModel
        mainActivityViewModel.getVitalSigns().observe(this, dataObserver)
        // workflowCode has to be set before setupListClick runs, because updateButtonText reads it
        // there.
        extras?.let {
            if (it.containsKey("requestCode")) {
                mainActivityViewModel.workflowCode = it.getInt("requestCode")
            }
            if (it.containsKey("StartVitalsFromVisitAction")) {
                mainActivityViewModel.setVitalSignsCompleted(it.getBoolean("StartVitalsFromVisitAction"))
            }
        }

        setupListClick()
        // Validation is started by launchValidation, and its result comes back here later through
        // LiveData.
        mainActivityViewModel.getValidationResponse().observe(this) { vitalSignValidationResponse: VitalSignsValidationResponse ->
            handleValidationResponse(vitalSignValidationResponse)
        }
    }

    override fun onPermissionResult(permissionGranted: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Attaches observers for row actions and header buttons. If either LiveData is null, no
     * observer is attached for it. onResume calls the matching reset methods on the view model.
     */
    fun setupListClick() {
        updateButtonText()
        mainActivityViewModel.selected?.observe(this
        ) { action: VitalSignReadingsAction ->
            if (action.action == VitalSignActions.DELETE.ordinal) {
                if (action.action == VitalSignActions.DELETE.ordinal) {
                    // The dialog returns an index into this array, so the listener looks up the
                    // label to see which button was pressed.
                    val choices = arrayOf(ResourceString.ACTION_DELETE.toString(), ResourceString.ACTION_CANCEL.toString())
                    val confirmationPopup = HCHBMsgBox(
                            this,
                            "Delete",
                            getString(R.string.Delete_Confirmation),
                            choices,
                            IBaseView.IconType.NONE.ordinal)

                    // Only Delete removes the reading at action.position; Cancel just closes the
                    // dialog.
                    confirmationPopup.setOnClickListener { buttonType: Int ->
                        if (choices[buttonType] == ResourceString.ACTION_DELETE.toString())
                        {
                            mainActivityViewModel.repo.deleteVitalSigns(action.position, bmiModel)
                            mVitalSignActions = VitalSignActions.DELETE
                        }
                    }
                    confirmationPopup.show(this)
                }
            } else if (action.action == VitalSignActions.EDIT.ordinal) {
                editVitalSignReadings()
                mVitalSignActions = VitalSignActions.EDIT
            } else if (action.action == VitalSignActions.ADD.ordinal) {
                mVitalSignActions = VitalSignActions.ADD
                // The vital sign type comes from the reading held in the selected LiveData.
                mainActivityViewModel.selected?.value?.vitalSignReadings?.let { addVital(it.getvitalsigncode()) }
            }
        }

        // Header buttons start the parameters or measure-selection screen under
        // WORKFLOW_FROM_LISTSCREEN, so a close request from either one is handled in
        // onActivityResult.
        mainActivityViewModel.headerButtonSelected?.observe(this
        ) { action: VitalSignsListIntentAction ->
            if (action.action == VitalSignsListIntentActivity.SET_PARAMETERS.ordinal) {
                val mIntent = Intent(this, VitalSignParametersActivity::class.java)
                val mBundle = Bundle()
                mBundle.putInt("requestCode", PCConstants.WORKFLOW_FROM_LISTSCREEN)
                // Parameters can only be edited in the SOC/ROC workflow.
                mBundle.putBoolean("canEditVitalParameters", mainActivityViewModel.workflowCode == PCConstants.SOC_ROC_WORKFLOW)
                mIntent.putExtras(mBundle)
                startActivityForResult(mIntent, PCConstants.WORKFLOW_FROM_LISTSCREEN)
            } else if (action.action == VitalSignsListIntentActivity.SELECT_MEASURES.ordinal) {
                val mIntent = Intent(this, VitalSignsSelectionsActivity::class.java)
                val mBundle = Bundle()
                mBundle.putBoolean("SenderIsDashboard", true)
                mBundle.putInt("requestCode", PCConstants.WORKFLOW_FROM_LISTSCREEN)
                mIntent.putExtras(mBundle)
                startActivityForResult(mIntent, PCConstants.WORKFLOW_FROM_LISTSCREEN)
            } else if (action.action == VitalSignsListIntentActivity.DONE_VIEWING.ordinal) {
                // Done goes through onBackPressed, so closing still waits for validation.
                onBackPressed()
            }
        }
    }

    /**
     * Builds a one-item reading list for the chosen type, with 0 as the second constructor
     * argument, and opens the edit screen with it. The out-of-visit request code is passed on so
     * the edit screen knows the workflow.
     */
    private fun addVital(vitalType: String) {
        val vitalSignReading = VitalSignReadingsSerialized()
        val vitalReadingsList = listOf(VitalSignReadings(vitalType, 0))
        vitalSignReading.listOfVitalSignsReading = vitalReadingsList

        val mBundle = Bundle()
        mBundle.putSerializable("AddVitalReading", vitalSignReading)
        val extras = intent.extras
        val processingCode = extras?.getInt("requestCode")
        if (processingCode != null) {
            if (processingCode == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST) {
                mBundle.putInt("requestCode", BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST)
            }
        }
        val mIntent = Intent(this, VitalSignsEditScreenActivity::class.java)
        mIntent.putExtras(mBundle)
        startActivityForResult(mIntent, PCConstants.EDIT_SCREEN_LAUNCH)
    }

    /**
     * The flag is cleared first so that a later back press can start validation again after any
     * child screen returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mainActivityViewModel.currentState.validationProcessing = false

        super.onActivityResult(requestCode, resultCode, data)
        // NO_ACTION skips both the cache refresh and the close check below.
        if (resultCode != PCConstants.NO_ACTION) {
            if (resultCode == PCConstants.REFRESH_CACHE) {
                mainActivityViewModel.refreshVitalSignCache()
            }

            // When the parameters or measures screen asks to close with no action, this screen
            // sets the same code and starts to close. mPassThroughResult makes setResponse keep
            // that code, and the actual finish still waits for the validation response.
            if (requestCode == PCConstants.WORKFLOW_FROM_LISTSCREEN && resultCode == PCConstants.CLOSE_WORKFLOW_NO_ACTION) {
                setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION)
                mPassThroughResult = true
                onBackPressed()
            }
        }
        // This runs on every result, including results from the edit screen, as long as a
        // presenter is still stored.
        mLaunchedPresenter?.let {
            if (it is PCTextEntryPresenter) {
                // A null result means the user left the notes screen without entering a note.
                val result = it.result
                Logger.info("VitalSignTypesPresenter", "DSM Validation Response: $result")

                //save a clinically significant note if applicable
                if (result != null) {
                    // If the note is saved, validation runs again. If saving throws, a message is
                    // shown and the screen closes with CLOSE_WORKFLOW_NO_ACTION. Any other status
                    // does nothing.
                    mainActivityViewModel.saveClinicalExceptionNote(result).observe(this) { result: Constants.ResponseStatus ->
                        when (result) {
                            Constants.ResponseStatus.SUCCESS -> {
                                launchValidation()
                            }
                            Constants.ResponseStatus.EXCEPTION -> {
                                val infoMessage = HCHBMsgBox(
                                        this,
                                        "",
                                        resources.getString(R.string.vital_sign_note_save_error),
                                        arrayOf("DISMISS"),
                                        IBaseView.IconType.INFO.ordinal
                                )
                                infoMessage.setOnClickListener {
                                    setResponse(false, closeNoAction = true)
                                    finish()
                                }
                                infoMessage.show(this)
                            }
                            else -> {
                            }
                        }
                    }
                }

                // The type added to mVerifiedTypes just before the notes screen opened is removed,
                // so it is not sent as verified in the next validation.
                if (result == null) {
                    //remove the latest type from list
                    mVerifiedTypes.removeAt(mVerifiedTypes.size - 1)
                }

                // Cleared so that later child results do not handle the note again.
                mLaunchedPresenter = null
            } else {
                // Any presenter that is not a notes entry is treated as the alerts presenter. A
                // true result closes the screen through setResponse(false); otherwise the list
                // stays open.
                if ((it as VitalSignAlertsPresenter).result) {
                    Logger.info("VitalSignsListActivity", "Vital Sign Alerts Saved")
                    setResponse(false)
                    finish()
                } else {
                    Logger.info("VitalSignsListActivity", "No Vital Sign Alerts Saved, Continue")
                }
            }

        }
    }

    /**
     * Only runs when workflowCode is above 0; with 0 the button keeps the label from the layout.
     * During a visit whose format has read-only vital sign parameters, the button says view;
     * otherwise it says set.
     */
    private fun updateButtonText() {
        if (mainActivityViewModel.workflowCode > 0) {
            val patientVisit = mainActivityViewModel.repo.getPcState().Visit
            if ( mainActivityViewModel.repo.getPcState().isInVisit && patientVisit.visitFormat.isReadOnlyVitalSignParametersFormat()) {
                                findViewById<HButton>(R.id.setParameterButton).text = getText(R.string.vital_sign_view_parameters)
            }
            else
            {
                findViewById<HButton>(R.id.setParameterButton).text =
                    getText(R.string.vital_sign_set_parameters)
            }
        }
    }



    /**
     * Sends the whole current reading list to the edit screen under VitalEditData. If the list is
     * empty, no screen is started.
     */
    fun editVitalSignReadings() {
        val mBundle :Bundle
        val vitalSignReading: VitalSignReadingsSerialized = VitalSignReadingsSerialized()
        if (mainActivityViewModel.vitalSignReadingsList.size > 0)
        {
            vitalSignReading.listOfVitalSignsReading = mainActivityViewModel.vitalSignReadingsList
            mBundle = Bundle()
            mBundle.putSerializable("VitalEditData", vitalSignReading)

            val extras = intent.extras
            val processingCode = extras?.getInt("requestCode")
            if (processingCode != null) {
                if (processingCode == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST) {
                    mBundle.putInt("requestCode", BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST)
                }
            }
            val mIntent = Intent(this, VitalSignsEditScreenActivity::class.java)
            mIntent.putExtras(mBundle)
            startActivityForResult(mIntent, PCConstants.EDIT_SCREEN_LAUNCH)

        }
    }
    /**
     * Clears the last row and header actions through the view model when the screen comes back
     * into view.
     */
    override fun onResume() {
        super.onResume()
        mainActivityViewModel.resetHeaderButtonSelectedAction()
        mainActivityViewModel.resetSelected()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Back never closes the screen directly; the validation response decides. While a validation
     * is already running, the press does nothing.
     */
    override fun onBackPressed() {
        launchValidation()
    }

    /**
     * The result intent carries -1 as the presenter tag and the completed flag. unableToCollect is
     * false when the extra or the extras are missing.
     */
    private fun setResponse(resetCompleted: Boolean, closeNoAction: Boolean = false) {
        val data = Intent()
        data.putExtra("BaseView_PresenterTag", -1)
        data.putExtra("StartVitalsFromVisitAction", mainActivityViewModel.getisVitalsCompleted())
        val extras = intent.extras
        val unableToCollect = extras?.getBoolean("vitalSignsUnableToCollect") ?: false
        // Result codes work like this: resetCompleted with unableToCollect false gives 20008 and
        // marks the task not completed. The 10002 case, which includes a 10002 passed on from
        // the parameters or measures screen, leaves the task flag alone. Every other case gives
        // 10003 and marks the task completed.
        if (resetCompleted && !unableToCollect && !mPassThroughResult) {
            mainActivityViewModel.markTaskCompleted(false)
            setResult(PCConstants.RESET_COMPLETED, data)
        } else if (closeNoAction || mPassThroughResult || mainActivityViewModel.getisVitalsCompleted() && !unableToCollect) {
            setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, data)
        } else {
            mainActivityViewModel.markTaskCompleted(true)
            setResult(PCConstants.CLOSE_WORKFLOW_COMPLETED, data)
        }
    }

    /**
     * Closes with a fade. If finishing throws, the flag is cleared so validation can be tried
     * again, and the exception is then rethrown.
     */
    override fun finish() {
        try {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            super.finish()
        } catch (ex: Exception) {
            mainActivityViewModel.currentState.validationProcessing = false
            throw(ex)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.add_vital_signs_options_menu, menu)
        return true
    }

    /**
     * Each item launches its MVP view on the main dispatcher with the base exception handler, and
     * uses a new presenter from the getters. The super result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.medical_records_item) {
            GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                startMVPView(ViewTypes.ClientMenu, medicalMenuPresenter)
            }
        } else if (item.itemId == R.id.vital_signs_history_item) {
            GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                startMVPView(ViewTypes.VitalSignsHistoryReport, vitalSignsHistoryReportPresenter)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The flag makes this do nothing while a validation is pending. For example, two quick back
     * presses start only one validation. The flag is cleared by onActivityResult, by a failing
     * finish, or by a response that needs the user.
     */
    fun launchValidation() {
        if (!mainActivityViewModel.currentState.validationProcessing)
        {
            mainActivityViewModel.currentState.validationProcessing = true
            mainActivityViewModel.validateAllReadings(mVerifiedTypes)
        }
    }

    /**
     * Validated calls setResponse(false). Incomplete calls setResponse(true), which takes the
     * RESET_COMPLETED path unless unableToCollect is set or a pass-through is pending. Both then
     * finish.
     */
    fun handleValidationResponse(vitalSignValidationResponse : VitalSignsValidationResponse) {
        if ((vitalSignValidationResponse.validationResponseType == VitalSignsValidationResponse.ResponseType.Validated)
            || (vitalSignValidationResponse.validationResponseType == VitalSignsValidationResponse.ResponseType.Incomplete))
        {
            setResponse((vitalSignValidationResponse.validationResponseType == VitalSignsValidationResponse.ResponseType.Incomplete), false)
            finish()
        }
        else
        {
            // Every other response needs the user, so validation is allowed again and any pending
            // pass-through code is dropped. A later close then works out its result code from
            // scratch.
            mainActivityViewModel.currentState.validationProcessing = false
            mPassThroughResult = false
            val messageBox: HCHBMsgBox
            val choices: Array<String>
            val message = vitalSignValidationResponse.ReponseMessage
            when (vitalSignValidationResponse.validationResponseType) {
                // Only a Dismiss button is offered, so the list stays open.
                VitalSignsValidationResponse.ResponseType.ErrorWithMessage,
                VitalSignsValidationResponse.ResponseType.VSParametersNull -> {
                    choices = arrayOf("DISMISS")
                    messageBox = HCHBMsgBox(this, "", message, choices, IBaseView.IconType.INFO.ordinal)
                    messageBox.show(this)
                }
                // Continue marks the reported type as verified and validates again; Go Back leaves
                // the list open.
                VitalSignsValidationResponse.ResponseType.ErrorWithAction ->{
                    choices = arrayOf(ResourceString.ACTION_CONTINUE.toString(), ResourceString.ACTION_GO_BACK.toString())
                    messageBox = HCHBMsgBox(this, "", message, choices, IBaseView.IconType.INFO.ordinal)
                    messageBox.setOnClickListener { buttonType: Int ->
                        if (choices[buttonType] == ResourceString.ACTION_CONTINUE.toString()) {
                            //mark the responding type as verified and revalidate
                            val type: VitalSignTypes? = vitalSignValidationResponse.responseVitalSignType
                            if (type != null)
                                mVerifiedTypes.add(type)

                            launchValidation()
                        }
                    }
                    messageBox.show(this)
                }
                // The type counts as verified before the note screen opens. onActivityResult
                // removes it again if no note comes back, or starts validation again after the
                // note is saved.
                VitalSignsValidationResponse.ResponseType.RequestNotesEntry -> {
                    //prompt for notes
                    mLaunchedPresenter = PCTextEntryPresenter(
                        PCState.getCurrentPCState(), ResourceString.VitalSignDSMNonCritical.toString(),
                        Constants.SQLCE_MAX_TEXT_LENGTH,
                        message)

                        val type: VitalSignTypes? = vitalSignValidationResponse.responseVitalSignType
                        if (type != null)
                            mVerifiedTypes.add(type)

                        GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                            startMVPView(ViewTypes.PCTextEntry, mLaunchedPresenter as PCTextEntryPresenter)
                        }
                } VitalSignsValidationResponse.ResponseType.VSParametersNullReadOnly -> {
                    choices = arrayOf(ResourceString.ACTION_CONTINUE.toString(), ResourceString.ACTION_RETURN_TO_VITAL_SIGNS.toString())
                    messageBox = HCHBMsgBox(this, "", message, choices, IBaseView.IconType.WARNING.ordinal)
                    messageBox.setOnClickListener { buttonType: Int ->
                        if (choices[buttonType] == ResourceString.ACTION_CONTINUE.toString()) {
                            setResponse(false, false)
                            finish()
                        }
                    }
                    messageBox.show(this)
                }
                // The alerts screen gets the generated alerts with true as its third argument, and
                // its outcome is handled in onActivityResult.
                VitalSignsValidationResponse.ResponseType.DisplayVSAlert -> {
                    //go to alert screen
                    mLaunchedPresenter = VitalSignAlertsPresenter(
                        PCState.getCurrentPCState(),
                        vitalSignValidationResponse.generatedAlerts,
                        true
                    )
                    GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                        startMVPView(ViewTypes.VitalSignAlerts, mLaunchedPresenter as VitalSignAlertsPresenter)
                    }
                }
                else -> {
                    //do nothing
                }
            }
        }
    }
}
