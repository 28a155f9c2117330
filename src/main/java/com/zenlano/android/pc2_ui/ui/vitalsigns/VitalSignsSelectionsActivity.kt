/*
 * Lets the user pick which vital-sign measures to collect, then sends the chosen ids to
 * VitalSignsEditScreenActivity and turns that screen's result into this activity's own result.
 * onCreate copies launch flags into the view model and builds rows only once the view model
 * reports it is initialized. Each row is inflated by addVital and cached in vitalHashMap by type
 * id, so the selection observer can set its checkbox. Clicks go through onFieldClick into
 * viewModel.updateSelectedById. onActivityResult reads both the request code and the result code
 * to decide what result to set before finishing.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsSelectionsScreenBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.android.ui.base.BaseView
import com.zenlano.android.ui.controls.databinding.ComponentVitalSelectionBinding
import com.zenlano.core.Utilities
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.ClientMenuPresenter
import com.zenlano.pc.business.presenters.reports.VitalSignsHistoryReportPresenter
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.ViewTypes
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignsSelections

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VitalSignsSelectionsActivity : PCBaseActivity() {

    /**
     * Assigned in onCreate by setContentView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : VitalSignsSelectionsScreenBinding
    @Inject
    lateinit var viewModel : VitalSignsSelectionsViewModel

    /**
     * Keyed by vitalSignTypeId and pointing at the row most recently inflated for that id; a
     * rebuild overwrites entries but never removes them. Systolic and diastolic ids never get an
     * entry, so the observer's safe calls skip them.
     */
    private val vitalHashMap =  HashMap<Int, ComponentVitalSelectionBinding>()
    /**
     * Sent to the edit screen under "vitalSignsTempListKey" and replaced by the list it sends back
     * under the same key, so entered values survive repeated trips.
     */
    var currentList: ArrayList<ViewDataVitalSign> = ArrayList()

    /**
     * Builds a new presenter from the current PCState each time a menu item is chosen, not once
     * per activity.
     */
    private fun getVitalSignsHistoryReportPresenter() : VitalSignsHistoryReportPresenter {
        return VitalSignsHistoryReportPresenter(PCState.getCurrentPCState())
    }
    private fun getMedicalMenuPresenter() : ClientMenuPresenter {
        return ClientMenuPresenter(PCState.getCurrentPCState())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.vital_signs_selections_screen)
        // Pushes the view model into the layout at once, before the rows that depend on it are
        // added.
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // Only keys that are present are copied, so missing extras leave the view model's defaults
        // in place.
        intent.extras?.let {
            if (it.containsKey("requestCode")) viewModel.workflowCode = it.getInt("requestCode")
            if(it.containsKey("StartVitalsFromVisitAction"))  viewModel.isVitalsCompleted = it.getBoolean("StartVitalsFromVisitAction")
            if(it.containsKey("SenderIsDashboard"))  viewModel.isSenderDashboard = it.getBoolean("SenderIsDashboard")
        }
        // A missing extras bundle or a missing "requestCode" key makes this false, because a null
        // never equals the constant.
        val outOfVisit = intent.extras != null && intent.extras!!["requestCode"]  == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST
        if (outOfVisit) {
            binding.preSelectedLayout.visibility = View.GONE
            binding.lblOtherSelected.text = "Select Measures"
        }

        // Rows are built only after initialization is reported true; initSelections below is what
        // starts that work.
        viewModel.isInitialized().observe(this){
           if(it) setupBinding(outOfVisit)
        }
        viewModel.initSelections()

    }

    /**
     * Rebuilds every row on each emission of the selection list. In a visit, required measures
     * come first in list order, then the rest sorted by description. Out of visit, all measures go
     * into nonRequiredLayout in list order.
     */
    private fun setupBinding(outOfVisit : Boolean){
        viewModel.vitalSignSelections.observe(this)
        {
            if (!outOfVisit) {
                binding.requiredLayout.removeAllViews()
                if(viewModel.isSenderDashboard){
                    binding.requiredLayout.visibility = View.GONE
                    binding.lblPreSelected.visibility = View.GONE
                    binding.lblCollectPeds.visibility = View.GONE
                    binding.switchCollectPeds.visibility = View.GONE
                }

                binding.nonRequiredLayout.removeAllViews()
                it?.filter {  vs -> Utilities.toBoolean(vs.fieldRequired) }?.forEach { vsSelection ->
                    addVital(vsSelection,outOfVisit)
                    // Checked only when the measure is marked selected and the screen was not
                    // opened from the dashboard, which always starts unchecked.
                    vitalHashMap[vsSelection.vitalSignTypeId]?.checkBox?.isChecked = Utilities.toBoolean(vsSelection.selected) && !viewModel.isSenderDashboard
                }

                it?.filter {  vs -> !Utilities.toBoolean(vs.fieldRequired) }?.sortedBy { vs -> vs.vitalSignDescription }?.forEach { vsSelection ->
                    addVital(vsSelection,outOfVisit)
                    vitalHashMap[vsSelection.vitalSignTypeId]?.checkBox?.isChecked = Utilities.toBoolean(vsSelection.selected) && !viewModel.isSenderDashboard
                }
            } else {
                binding.nonRequiredLayout.removeAllViews()
                it?.forEach { vsSelection ->
                    addVital(vsSelection,outOfVisit)
                    vitalHashMap[vsSelection.vitalSignTypeId]?.checkBox?.isChecked = Utilities.toBoolean(vsSelection.selected) && !viewModel.isSenderDashboard
                }
            }
        }
    }

    /**
     * Does nothing when no vital is selected. A negative workflowCode becomes SUBSEQUENT_WORKFLOW,
     * which is also the request code that onActivityResult later matches.
     */
    private fun onNextClicked() {
        val bundle= Bundle()
        val selectedVitals : ArrayList<Int?>? = viewModel.getSelectedVitals()

        if( selectedVitals.isNullOrEmpty()){
            return
        }
        val i = Intent(this, VitalSignsEditScreenActivity::class.java)
        bundle.putIntegerArrayList("SelectedVitalSigns", viewModel.getSelectedVitals() )

        if (viewModel.workflowCode<0){
            viewModel.workflowCode = PCConstants.SUBSEQUENT_WORKFLOW
        }
        bundle.putInt("requestCode",viewModel.workflowCode)
        bundle.putSerializable("vitalSignsTempListKey",currentList )
        // Bundle.getInt gives 0 when "EncounterId" is absent from the launching intent.
        intent.extras?.let {
            bundle.putInt("EncounterId", it.getInt("EncounterId"))
        }
        i.putExtras(bundle)
        // Blocks a second launch, for example from a double tap, until onActivityResult resets the
        // flag.
        if(!viewModel.editScreenStarted)
        {
            viewModel.editScreenStarted = true
            startActivityForResult(i, viewModel.workflowCode)
        }
    }

    private fun finishAndReturn() {
        finish()
    }

    /**
     * A start-of-care workflow that is not yet completed closes at once, with no dialog and no
     * result set here. Every other case asks the user first.
     */
    override fun onBackPressed() {
        if (viewModel.workflowCode == PCConstants.SOC_ROC_WORKFLOW && !viewModel.isVitalsCompleted) {
            finish()
        } else {
            showConfirmationDialog()
        }
    }

    /**
     * Every finish path in this class goes through here, so each exit fades out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.add_vital_signs_options_menu, menu)
        return true
    }

    /**
     * Handled items still return the base class's result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when{
            (item.itemId == R.id.medical_records_item) -> {
                // The launch runs on the main thread and is not tied to this activity's lifecycle;
                // failures go to coroutineExceptionHandler.
                GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                    startMVPView(ViewTypes.ClientMenu, getMedicalMenuPresenter())
                }
            }
            (item.itemId == R.id.vital_signs_history_item) -> {
                GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                    startMVPView(ViewTypes.VitalSignsHistoryReport, getVitalSignsHistoryReportPresenter())
                }
            }
        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Clears editScreenStarted first so Next works again. Example: request SUBSEQUENT_WORKFLOW
     * with result CLOSE_WORKFLOW_COMPLETED calls markTaskCompleted(true), then returns
     * CLOSE_WORKFLOW_NO_ACTION with presenter tag -1. The same result under SOC_ROC_WORKFLOW with
     * a non-negative workflowCode returns CLOSE_WORKFLOW_COMPLETED instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        viewModel.editScreenStarted = false
        if(data != null && data.getSerializableExtra("vitalSignsTempListKey") != null)
        {
            currentList = data.extras?.getSerializable("vitalSignsTempListKey") as ArrayList<ViewDataVitalSign>
        }
        // From the list screen, NO_ACTION keeps this screen open. Any result other than
        // back-from-edit asks the caller to refresh its cache.
        if (requestCode == PCConstants.WORKFLOW_FROM_LISTSCREEN && resultCode != PCConstants.WORKFLOW_BACK_FROM_EDIT_SCREEN)
        {
            if (resultCode == PCConstants.NO_ACTION) {
                return
            }
            setResult(PCConstants.REFRESH_CACHE)
            finish()
        }
        else if(requestCode == PCConstants.SUBSEQUENT_WORKFLOW  || requestCode ==  PCConstants.SOC_ROC_WORKFLOW || requestCode ==  PCConstants.WORKFLOW_FROM_SELECTIONSCREEN)
        {
            if(resultCode == PCConstants.CLOSE_WORKFLOW_NO_ACTION)
            {
                setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION)
                finish()
            }
            if( resultCode in listOf(PCConstants.CLOSE_WORKFLOW_COMPLETED, PCConstants.RESET_COMPLETED)) {


                        if (requestCode == PCConstants.SUBSEQUENT_WORKFLOW  || viewModel.workflowCode < 0  ) {
                            viewModel.markTaskCompleted(resultCode == PCConstants.CLOSE_WORKFLOW_COMPLETED)
                            Intent().also {
                                it.putExtra("BaseView_PresenterTag", -1)
                                setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, it)
                                finish()
                            }
                        }
                        else {
                            setResult(PCConstants.CLOSE_WORKFLOW_COMPLETED)
                            finish()
                        }
            }
        }
        // This is a separate if, not an else-if, so an out-of-visit request always ends with
        // RESULT_OK whatever result the edit screen returned.
        if(requestCode == BaseView.OUT_OF_VISIT_WORKFLOW_REQUEST )
        {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it, and Cancel does nothing. Discard
     * returns CLOSE_WORKFLOW_NO_ACTION with presenter tag -1. When the sender is the dashboard,
     * that is replaced by a plain NO_ACTION with no intent.
     */
    private fun showConfirmationDialog() {
        Intent().also {
            it.putExtra("BaseView_PresenterTag", -1)

            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
                    .setCancelable(false)
                    .setMessage(getString(R.string.selection_parameter_dialog_message))
                    .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int -> }
                    .setPositiveButton(R.string.discard) { _: DialogInterface, _: Int ->
                        setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, it)

                        if(viewModel.isSenderDashboard) setResult(PCConstants.NO_ACTION)
                        finish()
                    }
                    .show()
        }
    }

    /**
     * Same dialog, but Discard only finishes and sets no result.
     */
    private fun showConfirmationDialogSOC() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setMessage(getString(R.string.selection_parameter_dialog_message))
            .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int -> }
            .setPositiveButton(R.string.discard) { _: DialogInterface, _: Int ->
                finish()
            }
            .show()
    }

    /**
     * Matches the clicked view by identity against the views looked up by id. The text buttons and
     * the image buttons lead to the same actions.
     */
    fun handleButtonPressed(view: View) {
        when(view) {
            findViewById<TextView>(R.id.btnBack),
            findViewById<ImageView>(R.id.btnBack_nav) -> onBackPressed()
            findViewById<TextView>(R.id.btnNext),
            findViewById<ImageView>(R.id.btnNext_nav) -> onNextClicked()
        }
    }

    /**
     * Blood pressure is skipped here, so systolic and diastolic never get a row or a vitalHashMap
     * entry.
     */
    private fun addVital(vsSelection : VitalSignsSelections, outOfVisit : Boolean)
    {
        // Systolic and diastolic entries get no row of their own
        if(listOf(VitalSigns.BPSYSTOLIC.TypeCode,VitalSigns.BPDIASTOLIC.TypeCode).contains(vsSelection.vitalSignCode)) return

        // Inflated without a parent and cached before being placed, so the caller can find it
        // right after this returns.
        val vitalBinding =
            ComponentVitalSelectionBinding.inflate(layoutInflater).
                also { vitalHashMap[vsSelection.vitalSignTypeId] = it }
        vitalBinding.labelVital.text  = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(vsSelection.vitalSignCode)
        vitalBinding.apply{
            val isRequired = Utilities.toBoolean(vsSelection.fieldRequired)
            // A required measure is locked as checked only during a visit and when not opened from
            // the dashboard. In every other case it behaves like an optional row.
            if(isRequired && !viewModel.isSenderDashboard && !outOfVisit )
            {
                binding.requiredLayout.addView(vitalBinding.root)
                checkBox.isEnabled = false
                checkBox.isChecked = true
                // Records the locked row as selected in the view model, because the user can never
                // tick it.
                viewModel.updateSelectedById(true,vsSelection.vitalSignTypeId)
                if(vsSelection.vitalSignCode == VitalSigns.HEIGHT.TypeCode
                    || vsSelection.vitalSignCode == VitalSigns.WEIGHT.TypeCode
                    || vsSelection.vitalSignCode == VitalSigns.WEIGHTKGS.TypeCode)
                    // Height and the two weight codes also show the requiredOasis marker.
                    requiredOasis.visibility = View.VISIBLE

            } else {
                checkBox.setOnClickListener {
                    onFieldClick(vitalBinding, vsSelection.vitalSignTypeId, true)
                }
                labelVital.setOnClickListener {
                    onFieldClick(vitalBinding, vsSelection.vitalSignTypeId,false)
                }
                binding.nonRequiredLayout.addView(vitalBinding.root)
            }
        }
    }

    /**
     * By the time a checkbox click listener runs, the box has already toggled itself, so its state
     * is read as it is. A label click flips it by hand. Example: the box is unchecked and the
     * label is tapped, so isChecked becomes true, the box is checked, and updateSelectedById(true,
     * id) is called.
     */
    private fun onFieldClick(view: ComponentVitalSelectionBinding, vitalId: Int,fromCheckBox : Boolean) {
        var isChecked = view.checkBox.isChecked
        if(!fromCheckBox) {
             isChecked = !isChecked
                 view.checkBox.isChecked = isChecked
        }
         viewModel.updateSelectedById(isChecked,vitalId)
    }
}
