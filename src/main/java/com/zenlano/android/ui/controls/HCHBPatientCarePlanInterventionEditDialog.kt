/*
 * Shows an editable dialog for an intervention's text plus a wound-related checkbox, and records
 * which button closed it as an IPatientCarePlanInterventionDialogSelection. The constructor
 * prepares the builder and view; show() creates the dialog, seeds the defaults and, once it is
 * visible, wires listeners that keep the positive button's enabled state in step with validation.
 * The button handler fills the result, and onDismiss calls BaseView.ThreadLock.notifyBusiness()
 * unless dismiss() was called while the dialog was showing. resume() shows the dialog again for an
 * activity unless it has already been closed for real.
 */
package com.zenlano.android.ui.controls

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenlano.android.ui.base.BaseView
import com.zenlano.android.ui.base.HCharactersInputFilter
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.business.PatientCarePlanInterventionDialogSelection
import com.zenlano.core.Logger
import com.zenlano.core.Utilities
import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection
import com.zenlano.interfaces.ITextInputValidator

class HCHBPatientCarePlanInterventionEditDialog(
    var activity: AppCompatActivity,
    var interventionText: String?,
    var woundRelated: Boolean?,
    var isSwiftActivated: Boolean,
    var editTextMaxLength: Int,
    var textInputValidator: ITextInputValidator?,
    var title: String,
    var positiveButtonText: String,
    var inputFilterRegex: String) : DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {


    /**
     * Dialog from the latest show(); once it is non-null, a later show() runs configureDialog
     * again before creating a new dialog.
     */
    private var _alertDialog: AlertDialog? = null
    /**
     * Read through result; stays at the default value 1 with nulls unless a button click replaces
     * it.
     */
    private var _editAlertResult: IPatientCarePlanInterventionDialogSelection? = null
    private var _editTextField: HTextInputEditText? = null
    private var _woundRelatedField: CheckBox? = null
    /**
     * Set by a button click or by an onDismiss that was not requested through dismiss(); once
     * true, resume() does nothing.
     */
    private var _alreadyDismissed: Boolean = false
    /**
     * Set only when dismiss() closes a showing dialog, so onDismiss skips clearing and notifying
     * for that one call; onDismiss resets it each time.
     */
    private var _tempDismissed: Boolean = false
    private var _builder: AlertDialog.Builder? = null

    private val sNegativeButtonText = "CANCEL"

    init {
        configureDialog()
    }

    val result: IPatientCarePlanInterventionDialogSelection?
        get() = _editAlertResult

    private fun configureDialog() {
        _builder = AlertDialog.Builder(activity).setOnCancelListener(this)
        _builder!!.setCancelable(true)
        _builder!!.setTitle(title)
        val v = activity.layoutInflater
                .inflate(R.layout.patient_careplan_intervention_edit_dialog, null)
        _builder!!.setView(v)
        _editTextField = v.findViewById(R.id.patient_careplan_intervention_edit_dialog_edittext)
        _woundRelatedField = v.findViewById(R.id.patient_careplan_intervention_edit_dialog_woundrelatedcheckbox)

        if (_editTextField != null)
            configureEditText(inputFilterRegex, editTextMaxLength)
        // Default before any click is value 1 with no text, the same as the negative button, so
        // cancelling or closing without a click yields the negative result.
        _editAlertResult = PatientCarePlanInterventionDialogSelection(1, null, null)
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            _editAlertResult = PatientCarePlanInterventionDialogSelection()
            _alreadyDismissed = true

            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Value 0 marks confirmation; the text and checkbox state are read at click
                    // time, and each stays null if its view was not found.
                    _editAlertResult?.resultValue = 0

                    val editable = if (_editTextField != null) _editTextField!!.text else null
                    _editAlertResult?.resultText = editable?.toString()
                    _editAlertResult?.resultWoundRelated = if (_woundRelatedField != null) _woundRelatedField!!.isChecked else null
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    _editAlertResult?.resultValue = 1
                    _editAlertResult?.resultText = null
                    _editAlertResult?.resultWoundRelated = null
                }

                else -> _editAlertResult = PatientCarePlanInterventionDialogSelection(1, null, null)
            }

            // This dismissal is not marked as temporary, so onDismiss still clears the validator
            // and notifies BaseView.ThreadLock.
            dialog.dismiss()
        }

        _builder?.setPositiveButton(positiveButtonText, dialogClickListener)
        _builder?.setNegativeButton(sNegativeButtonText, dialogClickListener)
    }

    private fun configureEditText(inputFilterRegex: String, maxCharacterLength: Int) {
        // A new HCharactersInputFilter is added only if the field has no filter of that class yet.
        val hasContainsNumber = UIUtilities.hasInputFilter(_editTextField, HCharactersInputFilter::class.java)
        if (!hasContainsNumber) {
            UIUtilities.addInputFilter(_editTextField, HCharactersInputFilter(inputFilterRegex))
        }

        _editTextField?.setMaxLength(maxCharacterLength)
    }

    fun show(parent: AppCompatActivity) {
        // A new AlertDialog is built on every show; after the first show the view and its fields
        // are inflated again for it.
        if (_alertDialog != null) {
            this.activity = parent
            configureDialog()
        }
        // The dialog is created only after the view is configured, so it carries the freshly
        // inflated fields.
        _alertDialog = if (_builder != null) _builder?.create() else null
        this.activity = parent
        if (_alertDialog != null)
            _alertDialog?.setOwnerActivity(parent)

        if (_alertDialog != null) _alertDialog!!.setOnDismissListener(this)

        // Set defaults
        if (_editTextField != null && !Utilities.isNullOrEmpty(interventionText)) {
            _editTextField?.setText(interventionText)
        }

        if (_woundRelatedField != null) {
            // The checkbox is shown only when isSwiftActivated, but its checked state is still
            // set; a null woundRelated counts as unchecked.
            _woundRelatedField!!.visibility = if (isSwiftActivated) View.VISIBLE else View.GONE
            _woundRelatedField?.isChecked = if (woundRelated != null) woundRelated!! else false
        }

        // show() throws BadTokenException when the activity window is gone; it is logged, and the
        // post-show setup is skipped.
        try {
            if (_alertDialog != null)
                _alertDialog?.show()

            setDefaultsPostShow()
        } catch (ex: WindowManager.BadTokenException) {
            Logger.warning("PatientCarePLanInterventionEditDialog",
                "BadTokenException: Unable to add window -- token is not valid; is your activity running?")
        }

    }

    /**
     * getButton only returns buttons once the dialog has been shown, which is why this step runs
     * after show().
     */
    private fun setDefaultsPostShow() {
        val positiveButton = if (_alertDialog != null) _alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE) else null
        val negativeButton = if (_alertDialog != null) _alertDialog?.getButton(DialogInterface.BUTTON_NEGATIVE) else null

        // The positive button stays disabled until the first text or checkbox change, even when
        // the field is prefilled.
        positiveButton?.isEnabled = false

        val textColor = activity.resources.getColorStateList(R.color.material_design_alert_dialog_selector)
        positiveButton?.setTextColor(textColor)
        negativeButton?.setTextColor(textColor)

        if (_editTextField != null) {
            addTextChangeListeners(_editTextField, positiveButton)
            setupSoftInputFocus(_editTextField)
            if (textInputValidator != null)
                UIUtilities.setValidator(_editTextField, textInputValidator!!)
        }

        if (_woundRelatedField != null) {
            addCheckboxChangeListeners(_woundRelatedField, positiveButton)
        }
    }

    private fun addTextChangeListeners(editText: HTextInputEditText?, positiveButton: Button?) {
        // With no validator, the text counts as an error when it is empty after trimming chars up
        // to ' ', so "  " disables the button.
        editText?.addTextChangedListener { text, _: Int, _: Int, _: Int ->
            val hasError = if (textInputValidator != null) {
                textInputValidator?.hasError()
            } else Utilities.isEmpty(text.toString().trim { it <= ' ' })

            updateUIState(positiveButton, hasError ?: false)
        }
    }

    private fun addCheckboxChangeListeners(checkbox: CheckBox?, positiveButton: Button?) {
        // With no validator, a checkbox toggle always enables the positive button, even if the
        // text is empty.
        checkbox?.setOnCheckedChangeListener { _, _ ->
            val hasError = if (textInputValidator != null) {
                textInputValidator?.hasError()
            } else false

            updateUIState(positiveButton, hasError ?: false)
        }
    }

    private fun updateUIState(positiveButton: Button?, hasError: Boolean) {
        if (hasError) {
            positiveButton?.isEnabled = false
        } else {
            positiveButton?.isEnabled = true
        }
    }

    private fun setupSoftInputFocus(editText: HTextInputEditText?) {
        editText?.requestFocus()
        val inputMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced to open so the user can type straight into the focused field.
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Only a real close clears validator errors and wakes BaseView.ThreadLock; a temporary
     * dismiss() skips both.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!_tempDismissed) {
            _alreadyDismissed = true
            clearValidationError()
            BaseView.ThreadLock.notifyBusiness()
        }
        _tempDismissed = false
    }

    fun dismiss() {
        // The temporary flag is set only if the dialog is showing, so dismissing a hidden dialog
        // does not mark the next onDismiss.
        if (_alertDialog?.isShowing == true)
            _tempDismissed = true
        if (_alertDialog != null) {
            try {
                _alertDialog!!.dismiss()
            } catch (exception: Exception) {
                Logger.warning("PatientCarePlanInterventionEditDialog", exception.message)
            }
        }
    }

    private fun clearValidationError() {
        if (textInputValidator != null) {
            textInputValidator?.clearError()
        }
    }

    /**
     * An already closed dialog is never brought back; for a different activity instance the dialog
     * is rebuilt through show(), and otherwise the existing one is shown again.
     */
    fun resume(activity: AppCompatActivity) {
        if (_alreadyDismissed)
            return
        if (_alertDialog != null && activity !== this.activity) {
            show(activity)
            return
        }
        this.activity = activity
        if (_alertDialog != null) _alertDialog?.show()
    }

    /**
     * A back press or outside touch only dismisses; the result keeps its default value 1 because
     * no click handler ran.
     */
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
