/*
 * Runs the detail form for one medication and shares MedicationDetailsViewModel with the parent
 * fragment. onCreateView inflates a data-bound layout, registers LiveData observers and wires the
 * text watchers, checkboxes and date and time pickers. User edits flow into the view model through
 * its setters and the onFreq, onDoseUom and onFinResp callbacks. The view model sends back
 * dropdown lists, the current medication and a set of MedicationError values. The setupError chain
 * turns that set into field errors and scrolls to the first failing field, working top to bottom.
 * The lateinit binding is assigned first in onCreateView, so every listener and observer depends
 * on that order.
 */
package com.zenlano.android.pc2_ui.ui.medications.medkits

import android.app.Activity
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.MedicationDetailsFragmentBinding
import com.zenlano.android.pc2_ui.model.medications.MedicationError
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.ArrayAdapterNoFilter
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel
import com.zenlano.android.ui.controls.HButton
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.reports.HTMLTextPresenter
import com.zenlano.pc.constants.ViewTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * Holds no form state of its own: the values live in the view model and in binding.model, and this
 * class only relays them to and from the views.
 */
class MedicationFragment : Fragment() {

    /**
     * The owner is the parent fragment, so this fragment and any sibling fragment under the same
     * parent get one shared MedicationDetailsViewModel instance.
     */
    private val mViewModel by viewModels<MedicationDetailsViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Assigned at the start of onCreateView; any listener or helper that runs before then would
     * throw.
     */
    private lateinit var binding: MedicationDetailsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.medication_details_fragment,
                container,
                false
            )
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // bound views.
        binding.lifecycleOwner = this
        binding.viewModel = mViewModel

        observeViewModel(binding)

        // Each pair is a layout and its input; once a non-blank value is typed, the layout's
        // visible error is cleared.
        setupFieldError(binding.medicationDose, binding.medicationDoseEditText)
        setupFieldError(binding.frequency, binding.frequencyTypeAutoCompleteTextView)
        setupFieldError(binding.financialResponsibility, binding.financialResponsibilityTypeAutoCompleteTextView)
        setupFieldError(binding.financialResponsibilityReason, binding.financialResponsibilityEditText)
        setupFieldError(binding.doseUom, binding.doseUmoTypeAutoCompleteTextView)
        setupFieldError(binding.instructions, binding.instructionsTypeAutoCompleteTextView)

        // The dose input also gets a second watcher that clears its error and hides the dose error
        // icon.
        setupErrorImageVisibility(binding.medicationDose, binding.medicationDoseEditText)

        // The two checkboxes act as an either-or pair: checking one unchecks the other, but
        // unchecking does nothing, so both may end up unchecked.
        binding.newMedication.setOnClickListener { view ->
            if (view is CheckBox) {
                val isChecked = view.isChecked
                if(isChecked) binding.changedMedication.isChecked = false
            }
        }

        binding.changedMedication.setOnClickListener { view ->
            if (view is CheckBox) {
                val isChecked = view.isChecked
                if(isChecked) binding.newMedication.isChecked = false
            }
        }

        // Only a dropdown selection notifies the view model; typing into the field does not.
        binding.financialResponsibilityTypeAutoCompleteTextView.setOnItemClickListener { _, _, _, _ ->
            mViewModel.onFinResp()
        }

        // On every frequency text change, the onFreq result drives the PRN box: true checks it and
        // locks it, false unchecks it and enables it.
        binding.frequencyTypeAutoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val onFreq = mViewModel.onFreq()
                binding.prn.isChecked = onFreq
                binding.prn.isEnabled = !onFreq
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // On every unit-of-measure change, the view model is told first and then the dose and
        // instructions hints are swapped.
        binding.doseUmoTypeAutoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel.onDoseUom()

                // The match against the per_instruction string ignores case. On a match, the dose
                // hint becomes med_dose and instructions becomes required. Otherwise any
                // INSTRUCTIONS error is dropped and the dose hint becomes med_dose_required.
                s.toString().equals(other = getString(R.string.per_instruction), ignoreCase = true).let {
                    if(it) {
                        binding.medicationDose.hint = getString(R.string.med_dose)
                        binding.instructions.hint = getString(R.string.instructions_required)
                    } else {
                        mViewModel.removeMedError(MedicationError.INSTRUCTIONS)
                        binding.medicationDose.hint = getString(R.string.med_dose_required)
                        binding.instructions.hint = getString(R.string.instructions)
                    }
                }
                binding.model?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        /**
         * These onClickListeners display the DatePicker.
         */
        binding.medicationStartDate.setOnClickListener {
            // true selects the start date; false, below, selects the end date.
            materialDatePicker(true)
        }

        binding.medicationEndDate.setOnClickListener {
            materialDatePicker(false)
        }

        /**
         *  Setting up click listener to display the Dose Error Message.
         */
        binding.infoImage.setOnClickListener { requireActivity()
            .showDoseErrorDialog() }


        /**
         * Following onClickListeners allow the user to clear an
         * end date or/and time and set the UI controlling them back
         * to their initial state.
         */
        binding.btnMedClearEndDate.setOnClickListener {
            // Clearing sets the stored end date to null, puts the placeholder text back and
            // removes the error styling.
            mViewModel.setEndDate(null)
            binding.medicationEndDate.setText(resources.getString(R.string.endDate))
            changeDateStyle(binding.medicationEndDate, binding.txtviewEndDateError, false)
        }


        binding.btnMedClearTimeDate.setOnClickListener {
            // Clearing the time leaves the end date untouched; the empty message has no effect,
            // because hasError is false.
            mViewModel.setEndDateTime(null)
            binding.medicationEndTime.setText(resources.getString(R.string.end_time))
            changeDateStyle(binding.medicationEndTime, binding.txtviewTimeError ,  false, "")
        }


        binding.medicationEndTime.setOnClickListener {
            val mCalendar = Calendar.getInstance()
            // The dialog opens at the stored end time if there is one; otherwise it opens at the
            // current hour and minute.
            val hour = mViewModel.getEndDateTime()?.hours ?: mCalendar[Calendar.HOUR_OF_DAY]
            val minute = mViewModel.getEndDateTime()?.minutes ?: mCalendar[Calendar.MINUTE]
            val dateTimeListener = TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->
                val mDate = HDate.valueOf(mViewModel.getEndDate()?.mmddyyyyFormat ?: UIUtilities.getDefaultDate())
                mViewModel.setEndDateTime(HDateTime(mDate, selectedHour, selectedMinute, 0))
                // The label is read back from the view model, so it shows what was actually
                // stored.
                binding.medicationEndTime.text = mViewModel.getEndDateTime()?.hhmmFormat ?: resources.getString(R.string.end_time)
                changeDateStyle(binding.medicationEndTime, binding.txtviewTimeError, false)
            }

            // The last argument, false, opens the dialog in 12-hour mode.
            val timePickerDialog = TimePickerDialog(requireContext(), R.style.MedKitPickerDialogTheme,
                                                    dateTimeListener, hour, minute, false)
            timePickerDialog.show()
        }

        return binding.root
    }

    /**
     * This function shows Patient Education Monograph.
     */
    private fun showPatientEducationMonograph(medId: Int, view:View) {

        // Tied to the view lifecycle and started on Dispatchers.Default, so the availability check
        // and the monograph build run off the main thread. Only the screen change and the Snackbar
        // switch back to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // If the host activity is not a PCBaseActivity, the built monograph is silently
            // dropped.
            if(mViewModel.isFDBAvailableForPEM()){
                val monograph = mViewModel.buildEducationMonograph(medId)
                withContext(Dispatchers.Main) {
                    (activity as? PCBaseActivity)
                        ?.startMVPView(ViewTypes.HtmlTextView,
                                      HTMLTextPresenter(PCState.getCurrentPCState(), monograph))
                }
            } else withContext(Dispatchers.Main) {
                // The view passed in only anchors the Snackbar; the caller passes the binding
                // root.
                Snackbar.make(view, R.string.medications_FDB_EMs_not_available, Snackbar.LENGTH_LONG).show()
            }
        }
    }


    /**
     * The OK button has an empty handler, so both it and a cancel simply dismiss the dialog.
     */
    private fun Activity.showDoseErrorDialog() {
        // Color of title and message is handled by styles that are referenced by Theme.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(true)
            .setTitle(R.string.dose_error_title)
            .setMessage(R.string.dose_error_message)
            .setPositiveButton(R.string.ok) { _, _ ->}
            .show()
    }


    /**
     *  These two helper methods are used with the following setupError overloads.
     */
    private fun scrollTo(scrollView: NestedScrollView, layout: TextInputLayout,
                         display: Boolean, scrolled: Boolean): Boolean = when {
            // The Boolean is a running "already scrolled" flag passed along the error chain. Once
            // it is true, later fields never scroll, so only the first failing field in the chain
            // is brought into view.
            scrolled -> true
            display -> {
                // The layout's top is relative to its parent, so this assumes the layout sits
                // directly inside the scroll view's content.
                scrollView.scrollTo(0, layout.top)
                scrollView.requestFocus()
                scrollView.clearFocus()
                true
            }
            else -> false
        }

    private fun scrollTo(scrollView: NestedScrollView, button: HButton,
                         display: Boolean, scrolled: Boolean): Boolean = when {
            // Same flag logic as the overload above, but keyed to a date or time button; unlike
            // that overload, it does not clear focus afterwards.
            scrolled -> true
            display -> {
                scrollView.scrollTo(0, button.top)
                scrollView.requestFocus()
                true
            }
            else -> false
    }

    /**
     * This function hides the input field error when
     * a text is entered in the field.
     */
    private fun setupFieldError(layout: TextInputLayout, text: EditText) {
        // The error is cleared only when one is showing and the new text is non-blank. Deleting
        // the text again does not bring the error back; only the next errors emission does.
        text.doAfterTextChanged { inputText ->
            if (!layout.error.isNullOrEmpty() &&!inputText.isNullOrBlank()) {
                layout.error = ""
            }
        }
    }

    /**
     * This function hides the doseErrorIcon when user enters
     * text to the medication dose field.
     */
    private fun setupErrorImageVisibility(layout: TextInputLayout, text: EditText) {
        // Fires on any non-blank dose text, including text set by code, so a programmatic setText
        // also hides the icon.
        text.doAfterTextChanged { inputText ->
            if (!inputText.isNullOrBlank()) {
                layout.error = ""
                mViewModel.setDoseErrorVisibility(false)
            }
        }
    }

    private fun setupError(textInputLayout: TextInputLayout, editText: EditText,
                           scrollView: NestedScrollView, hasError: Boolean, scrolled: Boolean): Boolean {
        val text = editText.text
        // With an error and empty text, the message is "required". With an error on the dose field
        // that has text, it is invalid_entry. Any other field with text gets an empty message.
        // With no error, the message is always empty.
        val errorMessage =
            if (hasError && (text.isNullOrEmpty())) resources.getString(R.string.required)
            else if (hasError) when {
                (editText.id == binding.medicationDoseEditText.id) -> resources.getString(R.string.invalid_entry)
                else -> ""
            } else ""
        textInputLayout.error = errorMessage

        // Scrolling only happens for empty required fields. An invalid but non-empty dose shows
        // its message and returns the incoming flag unchanged, so the next failing field in the
        // chain may take the scroll instead.
        val showError = hasError && editText.text.isNullOrEmpty()

        return scrollTo(scrollView, textInputLayout, showError, scrolled)
    }

    /**
     * Date and time buttons scroll on any error, because they have no text of their own to check.
     */
    private fun setupError(
        textInputLayout: HButton,
        scrollView: NestedScrollView,
        errorView: TextView,
        hasError: Boolean,
        scrolled: Boolean,
        errorMsg: String
    ): Boolean {

        when{
            hasError -> changeDateStyle(textInputLayout, errorView, hasError, errorMsg)
            else -> changeDateStyle(textInputLayout, errorView, hasError)
        }

        return scrollTo(scrollView, textInputLayout, hasError, scrolled)
    }

    /**
     * Setting a valid state hides the error label but leaves its old text in place; the next error
     * call overwrites it.
     */
    private fun changeDateStyle(textBox:HButton, errorView: TextView, hasError: Boolean, errorMsg: String = ""){

        when{
           hasError -> {
               textBox.setBackgroundResource(R.drawable.med_kit_dashboard_button_error_background)
               errorView.visibility = View.VISIBLE
               errorView.text = errorMsg
            }
            else -> {
                textBox.setBackgroundResource(R.drawable.vitalsign_dashboard_button_background)
                errorView.visibility = View.GONE
            }
        }

    }

    /**
     * The picker opens preselected on the stored start or end date in milliseconds.
     */
    private fun materialDatePicker(startDateEdit: Boolean): MaterialDatePicker<*> {
        val builder = MaterialDatePicker.Builder.datePicker()
        if(startDateEdit)builder.setSelection(mViewModel.getStartDate()?.dateInMillis)
        else builder.setSelection(mViewModel.getEndDate()?.dateInMillis)
        val picker = builder.build()
        picker.show(requireActivity().supportFragmentManager, "MATERIALCALENDAR")
        // The picker's header text is normalised by setFormattedDate, and the result goes to both
        // the button label and the view model, keeping them in step.
        picker.addOnPositiveButtonClickListener {
            val formattedDate = mViewModel.setFormattedDate(picker.headerText)

            if (startDateEdit) {
                binding.medicationStartDate.text = formattedDate
                mViewModel.setStartDate(formattedDate)

                changeDateStyle(binding.medicationStartDate, binding.txtviewStartDateError, false)
            } else {
                binding.medicationEndDate.text = formattedDate
                mViewModel.setEndDate(formattedDate)

                changeDateStyle(binding.medicationEndDate, binding.txtviewEndDateError, false)

            }
        }
        return picker
    }

    private fun observeViewModel(binding: MedicationDetailsFragmentBinding){
        // Dropdowns show only each item's description; the lists are rebuilt in place on every
        // emission.
        mViewModel.observeFrequencies().observe(viewLifecycleOwner) {
            binding.frequencyTypeAutoCompleteTextView.updateAdapterList(it.map { it.description })
        }

        mViewModel.observeFinancialResponsibilities().observe(viewLifecycleOwner) {
            requireView().findViewById<AutoCompleteTextView>(R.id.financialResponsibilityTypeAutoCompleteTextView).updateAdapterList(it.map { it.description })
        }

        /**
         * Shows or hides the doseErrorIcon.
         */
        mViewModel.observeShowDoseErrorImage().observe(viewLifecycleOwner){ show ->
            if (show) binding.infoImage.visibility = View.VISIBLE
                else binding.infoImage.visibility = View.GONE
        }

        // setText fires the dose watchers, so a non-empty pushed value also clears the dose error
        // and hides the error icon. The value is mirrored into model.medDose only when it is
        // non-empty.
        mViewModel.observeMedDoseText().observe(viewLifecycleOwner){
            if (!it.isNullOrEmpty()){
                binding.model?.medDose = it
                binding.medicationDoseEditText.setText(it)
            } else  binding.medicationDoseEditText.setText("")
        }

        mViewModel.observeAltRoutes().observe(viewLifecycleOwner) {
            requireView().findViewById<AutoCompleteTextView>(R.id.alternateRouteTypeAutoCompleteTextView).updateAdapterList(it.map { it.description })
        }

        mViewModel.observeDoseUOMs().observe(viewLifecycleOwner) {
            requireView().findViewById<AutoCompleteTextView>(R.id.doseUmoTypeAutoCompleteTextView).updateAdapterList(it.map { it.doseUOM })
        }

        // Each setupError returns whether scrolling has already happened, and that flag is fed to
        // the next call. Example: with errors {ENDDATE, DOSE}, start date returns false and end
        // date scrolls and returns true. Dose then shows its message but does not scroll. All
        // later fields still get their error state updated.
        mViewModel.observeErrors().observe(viewLifecycleOwner) { errors ->

            // WARNING: Order of errors binding is important for scrolling to work!
            // The data binding is top to bottom.
                setupError(
                    binding.medicationStartDate,
                    binding.parametersLayout,
                    binding.txtviewStartDateError,
                    errors.contains(MedicationError.STARTDATE),
                    false,
                    resources.getString(R.string.required)
                ).let {
                    setupError(
                        binding.medicationEndDate,
                        binding.parametersLayout,
                        binding.txtviewEndDateError,
                        errors.contains(MedicationError.ENDDATE),
                        it,
                        getErrorMsg(errors.contains(MedicationError.ENDDATE))
                    )
                }.let {
                    setupError(
                        binding.medicationEndTime,
                        binding.parametersLayout,
                        binding.txtviewTimeError,
                        errors.contains(MedicationError.TIME),
                        it,
                        resources.getString(R.string.required)
                    )
                }.let {
                    setupError(
                        binding.medicationDose,
                        binding.medicationDoseEditText,
                        binding.parametersLayout,
                        errors.contains(MedicationError.DOSE),
                        it,
                    )
                }.let {
                    setupError(
                        binding.doseUom,
                        binding.doseUmoTypeAutoCompleteTextView,
                        binding.parametersLayout,
                        errors.contains(MedicationError.UOM),
                        it,
                    )
                }.let {
                    setupError(
                        binding.frequency,
                        binding.frequencyTypeAutoCompleteTextView,
                        binding.parametersLayout,
                        errors.contains(MedicationError.FREQ),
                        it,
                    )
                }.let {
                    setupError(
                        binding.instructions,
                        binding.instructionsTypeAutoCompleteTextView,
                        binding.parametersLayout,
                        errors.contains(MedicationError.INSTRUCTIONS),
                        it,
                    )
                }.let {
                    setupError(
                        binding.financialResponsibility,
                        binding.financialResponsibilityTypeAutoCompleteTextView,
                        binding.parametersLayout,
                        errors.contains(MedicationError.FIN_RES),
                        it,
                    )
                }.let {
                    setupError(
                        binding.financialResponsibilityReason,
                        binding.financialResponsibilityEditText,
                        binding.parametersLayout,
                        errors.contains(MedicationError.FIN_RES_REASON),
                        it
                    )
                }
        }

        // The view model decides whether a reason is needed; here the hint only gains the required
        // symbol to show it.
        mViewModel.observeFinRespReasonRequired().observe(viewLifecycleOwner) { reasonRequired ->
            // Change the hint to include the required symbol if a reason is required.
            binding.financialResponsibilityReason.hint =
                getString(R.string.financial_responsibility_reason).let {
                    if (reasonRequired) "${it}${getString(R.string.symbol_required)}"
                    else it
                }
        }

        // A new current medication resets the form: focus is cleared so the old field's watchers
        // stop reacting, the view scrolls to the top and the button labels fall back to
        // placeholders for null values.
        mViewModel.observeCurrentMed().observe(viewLifecycleOwner) {
            binding.parametersLayout.findFocus()?.also { focusedField ->
                focusedField.clearFocus()
            }

            binding.parametersLayout.scrollTo(0, 0)

            binding.model = it
            binding.medicationStartDate.text = it.startDate?.mmddyyyyFormat ?: resources.getString(R.string.startDate)
            binding.medicationEndDate.text = it.endDate?.mmddyyyyFormat ?: resources.getString(R.string.endDate)
            binding.medicationEndTime.text = it.endDateTime?.hhmmFormat ?: resources.getString(R.string.end_time)


            // The listener is replaced on each emission so it captures the current medication's
            // medId rather than a stale one.
            binding.btnMedUnderstanding.setOnClickListener {_ ->
                showPatientEducationMonograph(it.medId, binding.root)
            }
        }

        // updateFields runs only when loading is reported true and a model is already bound; a
        // false or null value, or a missing model, does nothing.
        mViewModel.isLoaded().observe(viewLifecycleOwner){
            binding.model?.let { model ->
                if (it == true) mViewModel.updateFields(model)
            }
        }

    }

    /**
     * Example: with an ENDDATE error and both dates set, the message is endDateErrorMsg, taken as
     * an ordering problem. If either date is missing, it is "required". With no error it is empty,
     * and changeDateStyle ignores it anyway.
     */
    private fun getErrorMsg(hasEndDateError: Boolean) : String{
       return when{
           hasEndDateError && mViewModel.getStartDate() != null && mViewModel.getEndDate() != null ->
                                    resources.getString(R.string.endDateErrorMsg)
            hasEndDateError -> resources.getString(R.string.required)
             else -> ""

        }
    }

    /**
     * The adapter is created lazily on first use. An empty list leaves the previous entries in
     * place rather than clearing the dropdown.
     */
    private fun AutoCompleteTextView.updateAdapterList(list: List<String>) {
        if (this.adapter == null) this.setAdapter(createAdapter())
        if (list.isNotEmpty()) {
            (this.adapter as ArrayAdapterNoFilter).apply {
                clear()
                addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each call builds a new adapter backed by its own empty mutable list, so the dropdowns never
     * share entries.
     */
    private fun createAdapter() =
        ArrayAdapterNoFilter(
            requireActivity(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf<String>()
        )
}
