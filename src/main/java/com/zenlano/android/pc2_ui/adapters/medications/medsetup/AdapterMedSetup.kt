/*
 * Binds medication setup rows: the adapter inflates a row binding and hands each model to a
 * ViewHolder, which writes the user's choices straight back into that model. Tapping Yes or No,
 * picking a start or through date, or editing comments changes the model and redraws the date and
 * comment widgets from the model and its validation flags. It then reports through changesMade
 * whether any of four tracked edits differs from the value it replaced. Those four change flags
 * live in the holder, not in the model, and nothing is reported until the model has a setup
 * answer. Dates are stored as "MM/dd/yyyy" strings and converted to and from the Material date
 * picker's UTC day values.
 */
package com.zenlano.android.pc2_ui.adapters.medications.medsetup

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ItemMedSetupDocBinding
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import com.zenlano.android.pc2_ui.ui.base.BaseListAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter for the medication setup list; the three constructor values are only passed on to each
 * ViewHolder, and changesMade receives true when at least one edit in a row counts as a change.
 */
class AdapterMedSetup(private val lifecycleOwner: LifecycleOwner,
                      private val supportFragmentManager: FragmentManager,
                      private val changesMade: (Boolean) -> Unit) :
    BaseListAdapter<MedSetupModel>() {

    override fun inflateItem(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding: ItemMedSetupDocBinding = ItemMedSetupDocBinding.inflate(layoutInflater, parent, false)
        // The same lifecycle owner, fragment manager and callback are shared by every holder this
        // adapter creates.
        return ViewHolder(binding, lifecycleOwner, supportFragmentManager, changesMade)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // The cast assumes every holder came from inflateItem; a null viewItemLists is read as an
        // empty list.
        val viewHolder = holder as ViewHolder
        (viewItemLists ?: listOf())[position].let { item ->
            viewHolder.bind(item)
        }
    }

    /**
     * Holds one row and rebinds it to a new model whenever the RecyclerView recycles it.
     */
    class ViewHolder(private val binding: ItemMedSetupDocBinding,
                     private val lifecycleOwner: LifecycleOwner,
                     private val supportFragmentManager: FragmentManager,
                     private val changesMade: (Boolean) -> Unit): RecyclerView.ViewHolder(binding.root) {

        /**
         * The four change flags are combined with OR on every report, so one edit that still
         * differs keeps the row marked as changed after other edits are undone.
         */
        private var radioChange: Boolean = false
        private var startChange: Boolean = false
        private var endChange: Boolean = false
        private var commentChange: Boolean = false
        /**
         * Kept so the next bind can detach this watcher before adding a new one.
         */
        private var commentWatcher: TextWatcher? = null
        /**
         * The same pattern is used to parse and format every date, so stored strings round-trip
         * between the model and the picker.
         */
        val _datePattern = "MM/dd/yyyy"

        // region Colours
        private val btnTxtColor = ContextCompat.getColor(this.binding.root.context, R.color.button_text_color)
        /**
         * Colours and drawables are resolved once per holder from the row's context and reused on
         * every bind.
         */
        private val errColor =ContextCompat.getColor(this.binding.root.context, R.color.materialDesignErrorColor)
        private val grayColor = ContextCompat.getColor(this.binding.root.context, R.color.divider_gray)
        private val disabledColor = ContextCompat.getColor(this.binding.root.context, R.color.mtrl_textinput_default_box_stroke_color)
        private val btnBckErrColor = ContextCompat.getDrawable(this.binding.root.context, R.drawable.button_background_error)
        private val btnBckColor = ContextCompat.getDrawable(this.binding.root.context, R.drawable.button_background)
        // endregion

        fun bind(item: MedSetupModel) {

            // Gives the data binding a lifecycle and the current model so layout expressions can
            // read it.
            binding.lifecycleOwner = lifecycleOwner
            binding.viewData = item

            // Clears the previous check before populating the new values
            binding.radioGroup.clearCheck()

            // Draws the current model before the listeners are attached, so drawing the state does
            // not count as a user change.
            populateView(item)

            // Listeners are set again on each bind, replacing the earlier ones so their closures
            // capture the current item instead of the recycled one.
            binding.radioSetup.setOnClickListener {
                radioGroupFunctionality(item, R.id.radio_setup)
            }
            binding.radioNoSetup.setOnClickListener {
                radioGroupFunctionality(item, R.id.radio_no_setup)
            }
            binding.medicationStartDate.setOnClickListener {
                medicationStartDateFunctionality(item)
            }
            binding.medicationThroughDate.setOnClickListener {
                medicationThroughDateFunctionality(item)
            }
            // Touching the comment box clears the comment error straight away, before any text is
            // typed.
            binding.noteListText.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // Make 'Comments' regular again
                    resetComments(item)
                }
                // Returning false lets the text field still handle the touch for focus and cursor
                // placement.
                false
            }

            // Check if changes to comments are made
            val originalComments = item.medSetupComments
            // Without this removal, a recycled holder would keep watchers from earlier items and
            // report changes against their original comments.
            binding.noteListText.removeTextChangedListener(commentWatcher)
            commentWatcher = object: TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Compares against the comments captured at bind time, so typing text and then
                    // restoring it clears the flag.
                    commentChange = !(originalComments == s.toString())
                    // Changes are only reported once Yes or No has been chosen; before that, edits
                    // update the flag silently.
                    if(item.medSetup != null)
                        changesMade(radioChange || startChange || endChange || commentChange)
                }
            }
            binding.noteListText.addTextChangedListener(commentWatcher)
        }

        private fun medicationThroughDateFunctionality(item: MedSetupModel) {
            // The through date before this pick is the baseline for endChange.
            val endDate = item.medSetupEndDate
            materialDatePicker(supportFragmentManager, R.string.endDate, item.medSetupEndDate, "endDate") {
                // When no start date has been chosen yet, the picked through date is dropped and
                // nothing is redrawn or reported.
                item.medSetUpStartDate?.let { startDate ->
                    // Checks if Start date is before through date
                    val after = SimpleDateFormat(_datePattern, Locale.US).parse(startDate).after(SimpleDateFormat(_datePattern, Locale.US).parse(it))
                    // A through date on the same day as the start passes, because after is false
                    // for equal dates; a start two days after the picked date is rejected.
                    if(!after) {
                        item.medSetupEndDate = it
                        item.medSetupValidations.wrongDates = false
                    } else {
                        // A rejected through date is cleared, not kept, and wrongDates makes
                        // populateSetup show the ordering error on the through-date button.
                        item.medSetupEndDate = null
                        item.medSetupValidations.wrongDates = true
                    }
                    // Redraws only the radio and date widgets; the comment widgets keep their
                    // current state.
                    populateSetup(item)
                    // Compares with the value from before this pick, not with the value loaded at
                    // bind time.
                    endChange = !(item.medSetupEndDate == endDate)
                    if(item.medSetup != null)
                        changesMade(radioChange || startChange || endChange || commentChange)
                }
            }
        }

        private fun medicationStartDateFunctionality(item: MedSetupModel) {
            // The start date before this pick is the baseline for startChange.
            val startDate = item.medSetUpStartDate
            materialDatePicker(supportFragmentManager, R.string.startDate, item.medSetUpStartDate, "startDate") {
                // The start date is stored without checking it against the through date; only the
                // through-date picker checks the order.
                item.medSetUpStartDate = it
                populateSetup(item)
                startChange = !(item.medSetUpStartDate == startDate)
                if(item.medSetup != null)
                    changesMade(radioChange || startChange || endChange || commentChange)
            }
        }

        /**
         * Updates the model and the UI when one of the two options is chosen
         * The dates are reset with either option
         */
        private fun radioGroupFunctionality(item: MedSetupModel, radio: Int) {
            // The previous answer is captured before the model is changed so radioChange can
            // compare against it.
            val setup = item.medSetup
            // Both dates are cleared whichever option is chosen, even when the same option is
            // tapped again.
            item.medSetUpStartDate = null
            item.medSetupEndDate = null
            if(radio == R.id.radio_setup) {
                item.medSetup = 'Y'
            } else {
                item.medSetup = 'N'
            }
            // Clears every validation flag so earlier errors for the old answer are not shown
            // under the new one.
            resetValidationsAndPopulate(item)
            radioChange = !(item.medSetup == setup)
            if(item.medSetup != null)
                // medSetup is always 'Y' or 'N' here, so a report is always sent after a radio
                // tap.
                changesMade(radioChange || startChange || endChange || commentChange)
        }

        /**
         * Populates the view members with corresponding values
         * */
        private fun populateView(item: MedSetupModel) {
            // Redraws the setup-driven widgets first, then the comments, whose enabled state also
            // depends on the setup answer.
            populateSetup(item)
            populateComments(item)
        }

        /**
         * Disables the TextViews and changes their color based on if Set up is Yes or No
        */
        fun populateSetup(item: MedSetupModel) {
            with(binding) {
                // Neither button is checked while medSetup is null.
                radioSetup.isChecked = item.medSetup != null && item.medSetup == 'Y'
                radioNoSetup.isChecked = item.medSetup != null && item.medSetup == 'N'
                if(item.medSetup != null && item.medSetup == 'Y') {
                    // wrongDates takes priority: the start date shows normally, and the through
                    // date shows the required label with the ordering error message.
                    if(item.medSetupValidations.wrongDates) {
                        // Configure the start date
                        configureStartDate(item.medSetUpStartDate ?: "")

                        // Configure the end date
                        configureThroughDate(itemView.context.getString(R.string.through_date_required), true,
                            itemView.context.getString(R.string.med_setup_through_date_error))
                    } else {
                        // Configure the start date
                        if(item.medSetUpStartDate.isNullOrEmpty()) {
                            // An empty start date shows the required label, shown as an error only
                            // when datesRequired is set.
                            configureStartDate(itemView.context.getString(R.string.startDate_required), item.medSetupValidations.datesRequired)
                        } else {
                            configureStartDate(item.medSetUpStartDate ?: "")
                        }

                        // Configure the end date
                        if(item.medSetupEndDate.isNullOrEmpty()) {
                            configureThroughDate(itemView.context.getString(R.string.through_date_required), item.medSetupValidations.datesRequired)
                        } else {
                            // An existing through date is always shown without an error, whatever
                            // datesRequired says.
                            configureThroughDate(item.medSetupEndDate ?: "", false)
                        }
                    }
                } else {
                    // Dates are not required
                    // Set gray text for both start and through date
                    configureStartDate(itemView.context.getString(R.string.startDate), isEnabled = false)

                    // Disable configurations
                    configureThroughDate(itemView.context.getString(R.string.through_date), isError = false, isEnabled = false)
                }
            }
        }

        /**
         * Comments:
         * error - red hint + error message
         * set up is No - 'required' hint in gray
         * otherwise - regular gray hint
         */
        private fun populateComments(item: MedSetupModel) {
            binding.apply {
                // Comments can only be edited once a setup answer exists.
                noteMedItem.isEnabled = item.medSetup != null
                when {
                    // The error state is checked first, so a validation failure wins over the
                    // plain 'required' hint shown for 'N'.
                    item.medSetupValidations.commentRequired -> {
                        configureComments(itemView.context.getString(R.string.comments_required), true)
                    }
                    item.medSetup == 'N' -> {
                        configureComments(itemView.context.getString(R.string.comments_required), false)
                    }
                    else -> {
                        configureComments(itemView.context.getString(R.string.comments), false)
                    }
                }
            }
        }

        /**
         * This functions populated the configurations for the start date in Med Setup
         */
        private fun configureStartDate(text: String, isError: Boolean = false, isEnabled: Boolean = true) {
            // A disabled date button uses the disabled colour, and its error view is hidden.
            binding.medicationStartDate.isEnabled = isEnabled
            binding.medicationStartDate.text = text
            if(isError) {
                medicationStartDateColor(errColor, true)
                binding.medicationStartDateError.visibility = View.VISIBLE
            } else {
                // Without an error, enabled buttons use the normal text colour and disabled ones
                // the disabled colour.
                medicationStartDateColor(if(isEnabled) btnTxtColor else disabledColor, false)
                binding.medicationStartDateError.visibility = View.GONE
            }
        }

        /**
         * This functions populated the configurations for the through date in Med Setup
         */
        private fun configureThroughDate(text: String, isError: Boolean, error: String? = null, isEnabled: Boolean = true) {
            binding.medicationThroughDate.isEnabled = isEnabled
            binding.medicationThroughDate.text = text
            if(isError) {
                medicationThroughDateColor(errColor, true)
                binding.medicationThroughDateError.visibility = View.VISIBLE
                // With no message given, the error view falls back to the generic required text.
                if(error != null)
                    binding.medicationThroughDateError.text = error
                else
                    binding.medicationThroughDateError.setText(R.string.required)
            } else {
                medicationThroughDateColor(if(isEnabled) btnTxtColor else disabledColor, false)
                binding.medicationThroughDateError.visibility = View.GONE
            }
        }

        /**
         * This functions populated the configurations for the comments in Med Setup
         */
        private fun configureComments(hint: String, isError: Boolean) {
            // Only the hint changes here; any text already typed is left as it is.
            binding.noteListText.hint = hint
            if(isError) {
                binding.noteListText.setHintTextColor(errColor)
                // The error text is always the generic required string, whichever hint is shown.
                binding.noteMedItem.isErrorEnabled = true
                binding.noteMedItem.error = binding.root.context.getString(R.string.required)
            } else {
                binding.noteListText.setHintTextColor(grayColor)
                binding.noteMedItem.isErrorEnabled = false
            }
        }

        /**
         * Clears the validation flags of the model
         * And Populates the View Members
         * */
        private fun resetValidationsAndPopulate(item: MedSetupModel) {
            // Clears all four validation flags before redrawing, including setupRequired, which
            // this holder does not read.
            item.medSetupValidations.setupRequired = false
            item.medSetupValidations.wrongDates = false
            item.medSetupValidations.datesRequired = false
            item.medSetupValidations.commentRequired = false
            populateView(item)
        }

        /**
         * Resets a TextView to 'Comments'
         * */
        private fun resetComments(item: MedSetupModel) {
            // Only the error state is cleared; the hint text stays as it was, for example the
            // 'required' hint after choosing 'N'.
            item.medSetupValidations.commentRequired = false
            binding.noteListText.setHintTextColor(grayColor)
            binding.noteMedItem.isErrorEnabled = false
        }

        /**
         * Functions that changes the color off text, background and tint for the view member based on flag value
         * */
        private fun medicationStartDateColor(color: Int, isError: Boolean) {
            // The error and normal backgrounds are swapped as a whole, while the icon tint and
            // text share the one given colour.
            if(isError) { binding.medicationStartDate.background = btnBckErrColor }
            else { binding.medicationStartDate.background = btnBckColor }
            binding.medicationStartDate.compoundDrawableTintList = ColorStateList.valueOf(color)
            binding.medicationStartDate.setTextColor(color)
        }

        /**
         * Functions that changes the color off text, background and tint for the view member based on flag value
         * */
        private fun medicationThroughDateColor(color: Int, isError: Boolean) {
            // Same treatment as the start-date button, applied to the through-date button.
            if(isError) { binding.medicationThroughDate.background = btnBckErrColor }
            else { binding.medicationThroughDate.background = btnBckColor }
            binding.medicationThroughDate.compoundDrawableTintList = ColorStateList.valueOf(color)
            binding.medicationThroughDate.setTextColor(color)
        }

        /**
         * Shows the Material Date Picker and passes the selected date, formatted with _datePattern, to dateSelected
         * */
        private fun materialDatePicker(fragmentManager: FragmentManager, title: Int, defaultDate: String?, tag: String, dateSelected: (String) -> Unit) {
            val builder = MaterialDatePicker.Builder.datePicker().setTitleText(title)
            if (!defaultDate.isNullOrEmpty()) {
                // The stored string is parsed as UTC midnight, the form in which the picker takes
                // its selection.
                builder.setSelection(SimpleDateFormat( _datePattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(defaultDate).time)
            }
            val picker = builder.build()
            picker.addOnPositiveButtonClickListener { selection ->
                val timeZone = TimeZone.getDefault()
                // The picker returns UTC midnight; subtracting the local offset gives local
                // midnight of the same day, so a +2h zone turns it into 22:00 UTC the day before,
                // which formats as the picked day.
                val offset: Int = timeZone.getOffset(selection) * -1
                val date = Date(selection + offset)
                // Formats in the default zone, which matches the shifted instant, so the string
                // holds the day the user picked.
                val formatter = SimpleDateFormat(_datePattern, Locale.US).format(date)
                dateSelected(formatter)
            }
            // The tag is the fragment tag the picker is registered under in the fragment manager.
            picker.show(fragmentManager, tag)
        }
    }
}
