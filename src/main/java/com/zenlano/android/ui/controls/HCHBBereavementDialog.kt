/*
 * Shows a three-option bereavement prompt in an AlertDialog and records the choice as a
 * BereavementDialogSelection. The constructor inflates the layout and wires its listeners through
 * configureDialog, but the dialog itself exists only after show(), which creates it and pre-checks
 * the radio button at selectedIndex; dismiss() and cancelable() do nothing before that. Checking a
 * radio button updates the response button text, the due-date line and editAlertResult together.
 * Both buttons set the result, dismiss, then signal BaseView.ThreadLock, and callers read
 * getResult().
 */
package com.zenlano.android.ui.controls

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenlano.android.ui.base.BaseView
import com.zenlano.core.Logger
import com.zenlano.interfaces.BereavementDialogSelection

class HCHBBereavementDialog(activity: AppCompatActivity, var episodeSOCDate: String?, selectedIndex:Int=0):
    DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private var dialogCancelButton: TextView? = null
    private var dialogDueDate: TextView? = null
    private var dialogResponseButton: TextView? = null
    private var activity: AppCompatActivity? = null
    private var radioGroup: RadioGroup? = null
    private var alertDialog: AlertDialog? = null
    private var builder: AlertDialog.Builder? = null
    private var selectedIndex:Int = 0
    /**
     * Set by dismiss() just before it closes a showing dialog, so onDismiss can tell that
     * dismissal from one started any other way.
     */
    private var tempDismissed = false

    /**
     * Becomes true only for a dismissal not made through dismiss(), such as a cancel; once set,
     * resume() does nothing.
     */
    private var alreadyDismissed = false

    // Child positions of the options inside the radio group
    var YES = 0
        private set
    val NO_BEREAVEMENT_NEEDS = 1
    val COMPLETE_LATER = 2


    /**
     * Stays UNKNOWN until a checked button matches one of the three child positions or the cancel
     * button is pressed.
     */
    var editAlertResult = BereavementDialogSelection.UNKNOWN

    init {
        this.activity = activity

        // A negative index is ignored and the default of 0 is kept, so show() pre-checks the first
        // option instead.
        if(selectedIndex >= 0)
            this.selectedIndex = selectedIndex

        configureDialog(activity, episodeSOCDate, selectedIndex)
    }

    fun configureDialog(activity: AppCompatActivity, episodeSOCDate: String?,selectedIndex:Int=0) {

        // The builder is replaced on each call, so the next show() creates its dialog from the
        // newest layout and listeners.
        builder = AlertDialog.Builder(activity)
        builder?.setOnCancelListener(this)
        builder?.setOnDismissListener(this)
        builder?.setCancelable(true)

        val customLayout = activity.layoutInflater.inflate(
            R.layout.bereavement_confirmation_dialog, null, false
        )

        builder?.setView(customLayout)

        // Fires on every check, including the programmatic ones made by show() and
        // updateSelection, so the button text and result always follow the checked option.
        customLayout.findViewById<RadioGroup>(R.id.radioGroup)?.setOnCheckedChangeListener { group, checkedId ->
            updateButtonText(checkedId)
        }

        radioGroup =  customLayout.findViewById(R.id.radioGroup)

        dialogResponseButton = customLayout.findViewById(R.id.bereavement_dialog_response_button)

        // The result is set and the dialog dismissed before the signal, so anything woken by it
        // already sees the final editAlertResult.
        dialogResponseButton!!.setOnClickListener {
            processesResponse()
            BaseView.ThreadLock.notifyBusiness()
        }

        dialogCancelButton = customLayout.findViewById(R.id.bereavement_dialog_cancel_button)
        dialogCancelButton!!.setOnClickListener {
            cancelCompleteVisit()
            BaseView.ThreadLock.notifyBusiness()
        }

        dialogDueDate = customLayout.findViewById(R.id.bereavement_due_date)

        // With no date, the due-date line starts hidden; otherwise it shows the formatted date.
        if(episodeSOCDate.isNullOrEmpty()){
            dialogDueDate!!.visibility =  View.GONE
        } else {
            dialogDueDate!!.text =  activity.getResources().getString(R.string.bereavement_risk_assessment_is_due_by, episodeSOCDate)
        }
    }

    private fun cancelCompleteVisit() {
        editAlertResult =  BereavementDialogSelection.CANCEL
        dismiss()
    }

    private fun processesResponse() {
        updateAlertResult()
        dismiss()
    }

    private fun updateAlertResult() {
        val selectedId = radioGroup!!.checkedRadioButtonId
        // Matches by the ids of the children at fixed positions; if nothing is checked (id -1) or
        // no child matches, editAlertResult is left as it was.
        if(selectedId == radioGroup!!.getChildAt(YES).id){
            editAlertResult = BereavementDialogSelection.ADD_RISK_ASSESSMENT
        }else if(selectedId == radioGroup!!.getChildAt(NO_BEREAVEMENT_NEEDS).id){
            editAlertResult = BereavementDialogSelection.NO_BEREAVEMENT_NEEDS
        }else if(selectedId == radioGroup!!.getChildAt(COMPLETE_LATER).id){
            editAlertResult = BereavementDialogSelection.COMPLETE_LATER
        }
    }

    private fun updateButtonText(checkedId:Int){
        if(activity != null) {
            // "No bereavement needs" always hides the due date, while the other two options show
            // it again only when episodeSOCDate is non-empty.
            when (checkedId) {
                R.id.radio_yes -> {
                    dialogResponseButton!!.text = activity!!.getResources().getString(R.string.bereavement_add_risk_assessment)
                    dialogDueDate!!.text =  activity!!.getResources().getString(R.string.bereavement_risk_assessment_is_due_by, episodeSOCDate)
                    updateVisitDateVisibility()
                }
                R.id.radio_no_bereavement_needs -> {
                    dialogResponseButton!!.text = activity!!.getResources().getString(R.string.bereavement_add_coordination_note)
                    dialogDueDate!!.visibility = View.GONE
                }

                R.id.radio_complete_later -> {
                    dialogResponseButton!!.text = activity!!.getResources().getString(R.string.bereavement_save)
                    dialogDueDate!!.text =  activity!!.getResources().getString(R.string.bereavement_risk_assessment_is_due_by, episodeSOCDate)
                    updateVisitDateVisibility()
                }
            }
        }
        // Runs even without an activity, so the stored result still follows the checked button.
        updateAlertResult()

    }

    private fun updateVisitDateVisibility() {
        if(episodeSOCDate.isNullOrEmpty()){
            dialogDueDate!!.visibility = View.GONE
        }else{
            dialogDueDate!!.visibility = View.VISIBLE
        }
    }

    fun updateSelection(selectedIndex:Int){
        this.selectedIndex = selectedIndex
        radioGroup!!.check(radioGroup!!.getChildAt(this.selectedIndex).id)
        updateButtonText(selectedIndex)
    }

    fun getSelectedIndex():Int{
        return editAlertResult.ordinal
    }

    fun getResult():BereavementDialogSelection{
        return editAlertResult
    }

    fun show() {
        // A new AlertDialog is created on every call from the current builder.
        alertDialog = builder!!.create()
        alertDialog?.setOwnerActivity(activity as Activity)
        try {
            // Checking happens before showing so the listener has already set the button text and
            // result; for example, selectedIndex 2 with three children checks the third button,
            // while an index at or beyond childCount leaves the default selection. Any exception
            // is logged and the dialog is not shown.
            if(selectedIndex < radioGroup!!.childCount) {
                radioGroup!!.check(radioGroup!!.getChildAt(this.selectedIndex).id)
            }
            alertDialog?.show()
        } catch (ex: java.lang.Exception){
            Logger.warning("HCHBBereavementDialog", ex.message)
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Dismissing on cancel makes onDismiss run with tempDismissed false, which marks the
        // dialog as finished and signals BaseView.ThreadLock.
        if(dialog != null){
            dialog!!.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (!tempDismissed)
        {
            alreadyDismissed = true
            BaseView.ThreadLock.notifyBusiness()
        }
        // Reset on every dismissal so a later outside dismissal is counted again.
        tempDismissed = false
    }

    fun dismiss(){
        // The flag is raised only while showing, because a hidden dialog does not call onDismiss
        // to clear it again.
        if (alertDialog?.isShowing == true)
            tempDismissed = true
        if(alertDialog != null ){
            try {
                alertDialog!!.dismiss();
            }catch (ex: java.lang.Exception){
                Logger.warning("HCHBBereavementDialog", ex.message)
            }

        }
    }

    fun resume(activity:AppCompatActivity) {
        // Once fully dismissed, resume does nothing; otherwise later resource lookups use the new
        // activity, and a new activity gets the dialog built again for it.
        if (alreadyDismissed) return
        // Compared by reference, so the same activity instance just re-shows the existing dialog
        // without rebuilding it.
        if (alertDialog != null && activity !== this.activity) {
            this.activity = activity
            configureDialog(activity, episodeSOCDate, selectedIndex)
            show()
            return
        }
        this.activity = activity
        alertDialog?.show()
    }

    /**
     * Only affects a dialog already created by show(); before that the builder's cancelable(true)
     * applies.
     */
    fun cancelable(canCancel:Boolean){
        alertDialog?.setCancelable(canCancel)
    }

}
