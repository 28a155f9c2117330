/*
 * Hosts the vital sign parameters screen. onCreate builds the view model from a data source chain
 * plus pcState, shows VitalParametersFragment, then picks edit or view mode from the visit state
 * and the "requestCode" extra. Button presses and back navigation read the view model's
 * requestCode and mHasChanged to choose an exit. A successful save either finishes, returns to a
 * new order, or opens VitalSignsSelectionsActivity, and that activity's result then decides what
 * this one hands back to its caller.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc.datasource.PresenterDataSource
import com.zenlano.android.pc2_data.repository.VitalSignsParameterDataSource
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.factory.VitalSignParametersViewModelFactory
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment
import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.core.Logger
import com.zenlano.interfaces.IBaseView
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.constants.PCConstants
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Vital Sign Parameter Activity
 *
 */
 class VitalSignParametersActivity : VitalActivity() {

    /**
     * Filled by AndroidInjection.inject; the catch block in onCreate checks isInitialized to tell
     * a failed injection apart from other errors.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Both are set in onCreate; handleButtonPressed, processStatus and the back handler assume
     * they are initialized.
     */
    private lateinit var viewModelFactory: VitalSignParametersViewModelFactory
    private lateinit var viewModel: VitalSignParametersViewModel

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Injection has to run before the factory below reads ioDispatcher.
            AndroidInjection.inject(this)
            super.onCreate(savedInstanceState)
            viewModelFactory = VitalSignParametersViewModelFactory(
                VitalSignsParameterModel(
                    VitalSignsParameterDataSource(PresenterDataSource(BusinessApplication.getApplication().database, BusinessApplication.getApplication())),
                    pcState),
                ioDispatcher
            )
            // ViewModelProvider keeps one view model per activity across configuration changes, so
            // the factory is only used when none exists yet.
            viewModel = ViewModelProvider(this, viewModelFactory)
                .get(VitalSignParametersViewModel::class.java)
            this.applicationContext.setTheme(R.style.Base_AppTheme)
            // Editing is allowed only inside a visit whose format does not mark parameters
            // read-only; the new order branch below can force it to true.
            viewModel.canEditParameters = pcState.isInVisit && !pcState.Visit.visitFormat.isReadOnlyVitalSignParametersFormat

            changeFragment(VitalParametersFragment())

            val extras = intent.extras
            // Without a "requestCode" extra the view model keeps its default request code, and
            // neither bottom bar is toggled here, so the layout's own visibility stays.
            if (extras != null && extras.containsKey("requestCode")) {
                viewModel.requestCode = extras.getInt("requestCode")

                // opened while creating a new order
                if (viewModel.requestCode == PCConstants.NEW_ORDER_WORKFLOW_REQUEST) {
                    // A new order always opens in edit mode, whatever the visit state, with the
                    // next button relabelled "Save"; a missing NewOrderId becomes an empty string.
                    viewModel.canEditParameters = true
                    findViewById<TextView>(R.id.parameters_next_btn).text = "Save"
                    viewModel.newOrderId = extras.getString("NewOrderId") ?: ""
                }
                // onBackPressedHandler later reads the view bar's visibility to tell view mode
                // from edit mode, so these two bars must stay opposite.
                if (viewModel.canEditParameters) {
                    findViewById<RelativeLayout>(R.id.parameters_view_bottom_nav).visibility = View.INVISIBLE
                    findViewById<RelativeLayout>(R.id.parameters_bottom_nav).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.parameterHeader).text = getString(R.string.parameter_set_header)
                } else {
                    findViewById<RelativeLayout>(R.id.parameters_view_bottom_nav).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.parameters_bottom_nav).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.parameterHeader).text = getString(R.string.parameter_view_header)
                }
            }
            hideKeyboard()
        } catch (e: Exception) {
            // Only the two restart cases finish the activity; any other error is logged and shown
            // while the screen stays open.
            when {
                (e is NullPointerException) && (!this::ioDispatcher.isInitialized)-> {
                    Logger.error(
                        this.javaClass.name,
                        "ioDispatcher is not initialized"
                    )
                    finish()
                    BusinessApplication.getApplication().restartApplication(500, null)
                }
                (e is RuntimeException) && (e.message != null) && (e.message.toString().contains("Unmarshalling unknown type code")) -> {
                    Logger.error(
                        this.javaClass.name,
                        "PCBaseActivity In Invalid State, Possibly From Relaunch: ${e.message}"
                    )
                    finish()
                    BusinessApplication.getApplication().restartApplication(500, null)
                }
                else -> {
                    Logger.wtf("Uncaught PC2_UI Exception", e)
                    BusinessApplication.getApplication().showUnCaughtExceptionErrorMessage(e)
                }
            }
        }
    }

    /**
     * Method is called on all button pressed on the UI of the parameters activity
     *
     * @param view View-->button pressed
     */
    fun handleButtonPressed(view: View) {
        // The pressed view is matched against views looked up by id, so each text button and its
        // icon share a branch; any other view does nothing.
        when {
            ((view == findViewById<TextView>(R.id.parameters_back_button)) || (view == findViewById<ImageView>(R.id.parameters_back_nav))) -> onBackPressedHandler()
            ((view == findViewById<TextView>(R.id.parameters_next_btn)) || (view == findViewById<ImageView>(R.id.parameters_forward_nav))) -> {
                // The observer is added only on the first save press, so repeated presses do not
                // register duplicate callbacks; the result of saveData arrives through
                // processStatus.
                if (!viewModel.saveStatus.hasObservers()) viewModel.saveStatus.observe(this, {processStatus(it)})
                viewModel.saveData()
            }
            (view == findViewById<TextView>(R.id.parameters_close_btn))-> {
                // When opened from the list screen no result is set; every other caller gets
                // CLOSE_WORKFLOW_NO_ACTION with presenter tag -1.
                if (viewModel.requestCode != PCConstants.WORKFLOW_FROM_LISTSCREEN) {
                    val intent = Intent()
                    intent.putExtra(
                        "BaseView_PresenterTag",
                        -1
                    )
                    setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
                }
                finish()
            }
        }
    }

    /**
     * SUCCESS is routed by requestCode: the list screen just finishes, a new order returns to its
     * caller, and any other code opens the selection screen. EXCEPTION shows an error box; other
     * statuses are ignored.
     */
    private fun processStatus(responseStatus: Constants.ResponseStatus){
        if (responseStatus == Constants.ResponseStatus.SUCCESS) {
            if (viewModel.requestCode == PCConstants.WORKFLOW_FROM_LISTSCREEN) {
                finish()
            } else {
                if (viewModel.requestCode == PCConstants.NEW_ORDER_WORKFLOW_REQUEST) {
                    newOrderFinish()
                } else {
                    startSelectionActivity()
                }
            }
        }
        if (responseStatus == Constants.ResponseStatus.EXCEPTION) {
            HCHBMsgBox(
                this,
                "",
                "Error occurred during save",
                arrayOf("DISMISS"),
                IBaseView.IconType.ERROR.ordinal
            ).show(this)
        }
    }

    private fun newOrderFinish(){
        val intent = Intent()
        // This is the only exit that passes presenter tag 110 rather than -1.
        intent.putExtra("BaseView_PresenterTag", 110)
        setResult(PCConstants.NO_ACTION, intent)
        finish()
    }

    private fun startSelectionActivity(){
        val bundle = Bundle()
        bundle.putInt(
            "requestCode",
            PCConstants.SOC_ROC_WORKFLOW
        )
        val intent = Intent(this, VitalSignsSelectionsActivity::class.java)
        intent.putExtras(bundle)
        // Its result returns to onActivityResult under SOC_ROC_WORKFLOW.
        startActivityForResult(intent, PCConstants.SOC_ROC_WORKFLOW)
    }

    /**
     * When app is navigated back to it via backwards navigation from next activity.
     *
     * @param requestCode Int -->request code
     * @param resultCode Int -->  result code
     * @param data Intent?  -->  intent value..
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the selection screen are handled; any other result code leaves this
        // screen open.
        if (requestCode == PCConstants.SOC_ROC_WORKFLOW) {
            when {
                resultCode == PCConstants.CLOSE_WORKFLOW_NO_ACTION -> finish()
                resultCode in listOf(
                    PCConstants.CLOSE_WORKFLOW_COMPLETED,
                    PCConstants.RESET_COMPLETED
                ) -> {
                    val intent = Intent()
                    intent.putExtra(
                        "BaseView_PresenterTag",
                        -1
                    )
                    setResult(resultCode, intent)
                    // The caller gets the same result code; markTaskCompleted receives true for
                    // CLOSE_WORKFLOW_COMPLETED and false for RESET_COMPLETED.
                    viewModel.markTaskCompleted(resultCode == PCConstants.CLOSE_WORKFLOW_COMPLETED)
                    finish()
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Every exit path, including both dialogs, ends here and gets the fade transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Confirmation dialog on back press
     *
     * @param intent Intent value
     */
    fun showConfirmationDialog(intent: Intent) {
        // The dialog cannot be cancelled by tapping outside it. Cancel only dismisses it, while
        // Discard sets CLOSE_WORKFLOW_NO_ACTION before finishing.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setMessage(getString(R.string.selection_parameter_dialog_message))
            .setNegativeButton(R.string.cancel) { _, _: Int -> }
            .setPositiveButton(R.string.discard) { _, _: Int ->
                setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
                finish()
            }
            .show()
    }

    /**
     * Show confirmation when changes have been made

     */
    fun showConfirmationDialogSOC() {
        // Unlike showConfirmationDialog, Discard here finishes without setting any result.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setMessage(getString(R.string.selection_parameter_dialog_message))
            .setNegativeButton(R.string.cancel) { _, _: Int -> }
            .setPositiveButton(R.string.discard) { _, _: Int ->
                finish()
            }
            .show()
    }

    /**
     * Back pressed confirmation
     */
    override fun onBackPressed() {
        // The system back key follows the same path as the on-screen back buttons.
        onBackPressedHandler()
    }

    /**
     * Back Pressed Handler
     *
     */
    private fun onBackPressedHandler() {
        val intent = Intent()
        intent.putExtra(
            "BaseView_PresenterTag",
            -1
        )
        val mHasChanged = viewModel.mHasChanged
        // A visible view bar means view-only mode, where there is nothing to discard, so the
        // screen closes at once.
        if (findViewById<RelativeLayout>(R.id.parameters_view_bottom_nav).visibility == View.VISIBLE) {
            setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
            finish()
        } else {
            // SUBSEQUENT_WORKFLOW is checked first. With changes it asks without setting a result,
            // any other positive code with changes asks and sets a result, and no changes or a
            // code of zero or below closes immediately.
            if ((viewModel.requestCode == PCConstants.SUBSEQUENT_WORKFLOW)
                && (mHasChanged)
            ) {
                showConfirmationDialogSOC()
            } else if (viewModel.requestCode > 0 && mHasChanged) {
                showConfirmationDialog(intent)
            } else {
                setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
                finish()
            }
        }
    }
}
