/*
 * A LinearLayout-based control that inflates a text field inside a labelled layout and opens a
 * selection dialog over a list of DialogSelectItem entries. A click always opens the dialog;
 * gaining focus opens it only when the pre-launch validation passes. The dialog's result comes
 * back through OnItemsSelectedListener, which replaces the list, writes the selected descriptions
 * into the field and notifies data binding through the stored InverseBindingListener. The
 * companion's binding adapters push the list in, read it back, register that listener and set
 * error text. SavedState parcels the list with the superclass state so it survives view state
 * saving.
 */
package com.zenlano.android.ui.controls

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.ui.fragment.HCHBDialogFrament
import com.zenlano.core.Logger
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Provides a custom control that is essentially
 *    a Material Design text view that launches a new dialog when selected
 */
class HMaterialSelection: LinearLayout {
    private var mMaterialTextView: TextInputEditText
    private var mTextInputLayout: TextInputLayout
    /**
     * Null until setListItems or a dialog result sets it; while null, showOptions opens nothing
     * and selectedItemList returns "".
     */
    private var listItems: List<DialogSelectItem>? = null
    /**
     * Set only by setListener; it is called after each dialog result so two-way binding can read
     * the list back through getListItems.
     */
    private var mInverseBindingListener: InverseBindingListener? = null
    /**
     * The XML constructors fill this from dialogTitle or fall back to the hint; the one-argument
     * constructor leaves it "".
     */
    private var mDialogTitle: String = ""
    /**
     * Checked only by the focus listener, so a click opens the dialog whatever this returns; the
     * default always allows the launch.
     */
    var mPreLaunchValidation: (()->Boolean) = { true }

    /**
     * Code-only constructor: no styled attributes are read, so hint and dialog title stay empty
     * unless set later.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.material_selection_textview, this)
        mMaterialTextView = findViewById(R.id.selectedtext)
        mTextInputLayout = findViewById(R.id.selectionlabel)
        mMaterialTextView.setOnClickListener { _ ->
            showOptions()
        }
        // On focus gain with validation passing, opens the dialog, re-enables the field and asks
        // the InputMethodManager to hide the soft keyboard for this window.
        mMaterialTextView.setOnFocusChangeListener { view, b ->
            if (b && mPreLaunchValidation()) {
                showOptions()
                view.isEnabled = true
                val inputMethodManager: InputMethodManager =
                    view.context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }
    }

    constructor(context: Context, attrSet: AttributeSet): super(context, attrSet) {
        inflate(context, R.layout.material_selection_textview, this)
        mMaterialTextView = findViewById(R.id.selectedtext)
        mTextInputLayout = findViewById(R.id.selectionlabel)

        mMaterialTextView.setOnClickListener { _ ->
            showOptions()
        }
        mMaterialTextView.setOnFocusChangeListener { view, b ->
            if (b && mPreLaunchValidation()) {
                showOptions()
                view.isEnabled = true;
                val inputMethodManager: InputMethodManager =
                    view
                        .context
                        .getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)
                    as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }

        // This local TypedArray named context shadows the constructor parameter from here on and
        // must be recycled once read.
        val context: TypedArray = context.obtainStyledAttributes(attrSet, R.styleable.HMaterialSelection)
        setHintText(context.getString(R.styleable.HMaterialSelection_hint)?: "")

        // The fallback reads the hint set just above, so the hint must be applied first; e.g. hint
        // "Diagnoses" with no dialogTitle gives the title "Diagnoses".
        setDialogTitle(context.getString(R.styleable.HMaterialSelection_dialogTitle) ?: getHintText())
        context.recycle()
    }

    /**
     * Same wiring as the XML constructor; defStyleAttr goes only to the superclass and is not
     * passed to obtainStyledAttributes.
     */
    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int): super(context, attrSet, defStyleAttr) {
        inflate(context, R.layout.material_selection_textview, this)
        mMaterialTextView = findViewById(R.id.selectedtext)
        mTextInputLayout = findViewById(R.id.selectionlabel)

        mMaterialTextView.setOnClickListener { _ ->
            showOptions()
        }
        mMaterialTextView.setOnFocusChangeListener { view, b ->
            if (b && mPreLaunchValidation()) {
                showOptions()
                view.isEnabled = true;
                val inputMethodManager: InputMethodManager =
                    view
                        .context
                        .getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)
                    as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }

        val a: TypedArray = context.obtainStyledAttributes(attrSet, R.styleable.HMaterialSelection)
        setHintText(a.getString(R.styleable.HMaterialSelection_hint) ?: "")

        setDialogTitle(a.getString(R.styleable.HMaterialSelection_dialogTitle) ?: getHintText())
        a.recycle()
    }

    /**
     * Gets the custom pre-dialog-launch validation
     */
    fun getPreLaunchValidation(): (()->Boolean) {
        return mPreLaunchValidation
    }

    /**
     * Adds custom pre-dialog-launch validation
     */
    fun setPreLaunchValidation(f: (()->Boolean)) {
        mPreLaunchValidation = f;
    }

    /**
     * Shows the selection dialog when this is clicked
     * Does nothing if the data hasn't been set yet (which should probably be done up front)
     */
    private fun showOptions() {
        // Showing a fragment after the activity has saved its state throws IllegalStateException;
        // it is caught and logged with the activity's state instead of propagating.
        try {
            listItems?.let {
                // A new dialog is built on each launch from the current list and title; the result
                // listener is attached after show().
                val frament = HCHBDialogFrament(it, mDialogTitle)
                frament.show(
                    (this.context as AppCompatActivity).supportFragmentManager,
                    ""
                )
                frament.setOnSelectedDataListener(OnItemsSelectedListener())
            }
        }
        catch( e: IllegalStateException) {
            // Picks a log label: destroyed, changing configurations, finishing, else the lifecycle
            // state name such as "CREATED"; any exception while checking, including a context that
            // is not an AppCompatActivity, yields a fixed fallback message.
            val dialog_error: String = try {
                val context = this.context as AppCompatActivity
                if (context.isDestroyed) {
                    "activity is destroyed"
                } else if (context.isChangingConfigurations) {
                    "activity is changing configurations"
                } else if (context.isFinishing) {
                    "activity is finishing"
                } else {
                    context.lifecycle.currentState.toString()
                }
            } catch (e: Exception) {
                "unable to determine activity state"
            }

            Logger.error("HMaterialSelection", "dialog.show() threw IllegalStateException: current Activity state is: $dialog_error", e)
        }
    }

    /**
     * Allows the setting and modification of the dialog's displayed title
     */
    public fun getDialogTitle(): String {
        return mDialogTitle
    }

    public fun setDialogTitle(value: String) {
        mDialogTitle = value
    }

    fun getHintText(): String {
        // String interpolation turns a null hint into the text "null", not "".
        return "${mTextInputLayout.hint}"
    }

    fun setHintText(value: String) {
        mTextInputLayout.hint = value
    }

    private fun getSelectedItems(): List<DialogSelectItem>? {
        // Null when no list is set; an empty list when nothing is selected.
        return listItems?.filter{ it.isSelected }
    }

    /**
     * Gets the descriptions of the items that were selected inside the dialog,
     *  joined into a comma separated string
     */
    public fun selectedItemList(): String {
        // For items "A" (selected), "B" and "C" (selected) this returns "A, C".
        return getSelectedItems()?.joinToString(separator = ", ") { it.itemDescription } ?: ""
    }

    /**
     * Gets whether or not the dialog is able to be opened
     */
    public fun getSelectionEnabled(): Boolean {
        return mMaterialTextView.isEnabled
    }

    /**
     * Sets whether or not the dialog is able to be opened
     */
    public fun setSelectionEnabled(value: Boolean) {
        // Disabling blocks clicks, but the focus listener sets the field enabled again after it
        // opens the dialog.
        mMaterialTextView.isEnabled = value
    }

    /**
     * Gets the value currently set in the error text box
     */
    public fun getError(): String {
        // A null error comes back as the text "null".
        return "${mTextInputLayout.error}"
    }


    /**
     * Sets the value for the error text box
     */
    public fun setError(value: String) {
        mTextInputLayout.error = value
    }


    /**
     * Called after the dialog frament closes, the values inside of "selectItems" will be any updated checks
     */
    inner class OnItemsSelectedListener: HCHBDialogFrament.onSelectedDataListener {
        override fun onSelected(selectItems: List<DialogSelectItem>?) {

            // The whole list is replaced by the dialog result; a null result clears the list and
            // the field text.
            listItems = selectItems
            // gets the selected items then turn it into a comma separated string (the joinToString)
            val selectedString = selectedItemList();
            mMaterialTextView.setText(selectedString)
            mInverseBindingListener?.onChange()

            // The error is cleared only when something is selected; an empty selection leaves any
            // existing error.
            if (selectedString.isNotEmpty())
                mTextInputLayout.setError(null)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        // State is wrapped only when the superclass produced some; a null list leaves the lateinit
        // property uninitialised.
        if (superState != null) {
            val state = SavedState(superState)
            if (listItems != null) {
                state.DialogSelectItem = listItems!!
            }
            return state
        } else {
            return superState
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val savedState = state as SavedState
            super.onRestoreInstanceState(state.getSuperState())
            // Reading an uninitialised lateinit property throws, so in that case the current list
            // is kept.
            listItems = try { savedState.DialogSelectItem } catch (e: UninitializedPropertyAccessException) { listItems }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState: View.BaseSavedState {
        lateinit var DialogSelectItem:List<DialogSelectItem>

        constructor(superState: Parcelable): super(superState)

        /**
         * Reads the list written by writeToParcel; a null entry leaves the property uninitialised.
         */
        constructor(source: Parcel): super(source) {
            @Suppress("UNCHECKED_CAST")
            (source.readArrayList(SavedState::class.java.classLoader) as List<DialogSelectItem>?)?.let { DialogSelectItem = it }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Null is written when the list was never set, which the Parcel constructor maps back
            // to an uninitialised property.
            out.writeList(if (::DialogSelectItem.isInitialized) DialogSelectItem else null)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        @InverseBindingAdapter(attribute = "listItems")
        fun getListItems(view: HMaterialSelection): List<DialogSelectItem>? {
            return view.listItems
        }

        /* NOTE: Must be of the form XXXAttrChanged, when in xml use listItemsAttrChanged  */
        @BindingAdapter("listItemsAttrChanged")
        @JvmStatic fun setListener(view: HMaterialSelection, listener: InverseBindingListener){
            view.mInverseBindingListener = listener
        }

        @BindingAdapter("listItems")
        @JvmStatic
        fun setListItems(view: HMaterialSelection, value: List<DialogSelectItem>?) {
            // A null value is ignored and keeps the current list, but the field text is refreshed
            // on every call.
            if (value != null) {
                if (value != view.listItems) {
                    view.listItems = value
                }
            }
            view.mMaterialTextView.setText(view.selectedItemList())
        }
        @BindingAdapter("errorText")
        @JvmStatic
        fun setErrorText(view: HMaterialSelection, value: String?) {
            // The error is applied only when it differs from the field's text; a null value never
            // equals that string, so null always clears the error.
            if (value != "${view.mMaterialTextView.text}") {
                view.mTextInputLayout.setError(value)
            }
        }

    }


}
