/*
 * Base for vital-sign entry fragments that share a VitalSignsBaseViewModel supplied by subclasses,
 * and that coordinate field focus, dropdowns and range checks with a hosting
 * VitalSignsEditScreenActivity. Focus listeners record in the activity which text field is being
 * edited. While a field is recorded (focus id not -1), dropdowns stay closed, and a failed range
 * check keeps the field recorded. A clear request arrives as true on clearVitalSignEditView and is
 * observed only between onResume and onPause. save() and isValid() expose the view model's
 * validation and persistence to the form runner.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.pc2_ui.interfaces.IFormRunnerFragment
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign
import com.zenlano.core.Logger
import com.zenlano.interfaces.constants.Constants
import com.zenlano.pc.business.formrunner.FormRunnerAuxiliaryResponse

import kotlinx.coroutines.Dispatchers

abstract class VitalSignBaseFragment : IFormRunnerFragment() {

    abstract fun getRowId(): Int
    /**
     * Must be assigned by the subclass before onResume, onPause, save or isValid run, otherwise
     * the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var baseViewModel: VitalSignsBaseViewModel
    /**
     * True after recreation from saved state; whichever comes first, the posted dropdown check or
     * performClear, skips its work once and resets it to false.
     */
    private var configration: Boolean = false

    /**
     * Reacts only to true, so the false posted by performClear after a clear is ignored.
     */
    private val clearObserver = Observer<Boolean> {
        if (it) {
            performClear()
        }
    }

    fun showHistory(vitalSignCode: String) {
        val intent = Intent(activity, VitalSignsHistoryActivity::class.java)
        intent.putExtra("VitalSignCode", vitalSignCode)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, for example after a
        // configuration change, rather than created fresh.
        configration = savedInstanceState != null
    }

    protected fun setDropdownFocusListener(fieldFiew: AutoCompleteTextView) {
        // Gaining focus enables the field, posts a dropdown show and hides the keyboard; losing
        // focus disables the field again.
        fieldFiew.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    (v as AutoCompleteTextView).let { editView ->
                        editView.post {
                            // Runs after the focus change has been handled; right after recreation
                            // the dropdown is not reopened and the flag is consumed instead.
                            if (!configration) {
                                (v as AutoCompleteTextView).showDropDown()
                            } else {
                                configration = false
                            }
                        }
                        editView.isEnabled = true
                        hideSoftKeyBoard(v)
                    }
                } else {
                    v.isEnabled = false
                }
            }
    }

    override fun onResume() {
        super.onResume()

        if (activity is VitalSignsEditScreenActivity) {
            val activity = this.activity
            if (activity != null) {
                // Observed with the activity as lifecycle owner, so it has to be removed by hand
                // in onPause; re-adding it on resume delivers the current value at once.
                baseViewModel.clearVitalSignEditView.observe(activity, clearObserver)
            }
        }
    }

    override fun onPause() {
        baseViewModel.clearVitalSignEditView.removeObserver(clearObserver)
        super.onPause()
    }

    private fun performClear() {
        if (!configration) {
            // If the activity rejects the focused field, nothing is cleared and the value stays
            // true.
            if (validateFocusedViewData()) {
                baseViewModel.onClearClicked()
                // Resetting to false keeps the next re-observe in onResume from replaying the
                // clear.
                baseViewModel.clearVitalSignEditView.postValue(false)
            }
        } else
            configration = false
    }

    fun validateFocusedViewData(): Boolean {
        if (activity is VitalSignsEditScreenActivity) {
            return (activity
                ?: throw NullPointerException("null cannot be cast to non-null type com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity")).let {
                (it as VitalSignsEditScreenActivity).validateFocusedView()
            }
        }
        // Outside the edit screen activity there is no focused field to check, so validation
        // passes.
        return true
    }

    fun setViewOnClickListener(view: View) {
        view.setOnClickListener {
            if (activity is VitalSignsEditScreenActivity) {
                (activity
                    ?: throw NullPointerException("null cannot be cast to non-null type com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity")).let {
                    // A click opens the dropdown only when the activity reports no text field in
                    // focus (-1).
                    if ((it as VitalSignsEditScreenActivity).currentViewInFocusId == -1) {
                        if (view is AutoCompleteTextView) {
                            view.showDropDown()
                        }
                    }
                }
            }
        }
    }

    override fun save(): LiveData<FormRunnerAuxiliaryResponse> = liveData(Dispatchers.IO) {
        // NONE is emitted first as an in-progress value, before any work runs on the IO
        // dispatcher.
        emit(FormRunnerAuxiliaryResponse(Constants.ResponseStatus.NONE))

        try {
            // Set before validating and saving so the save call sees FORM_RUNNER as the edit
            // source.
            baseViewModel.editsource = Constants.VitalEditSource.FORM_RUNNER.ordinal
            if (baseViewModel.isValid()) {
                baseViewModel.saveVitalSignReadings(false)
                emit(
                    FormRunnerAuxiliaryResponse(
                        baseViewModel.readingValue(),
                        baseViewModel.vitalSignReadingsId(),
                        Constants.ResponseStatus.SUCCESS
                    )
                )
            } else
                emit(FormRunnerAuxiliaryResponse(Constants.ResponseStatus.INVALID))
        } catch (e: Exception) {
            // Any exception is logged under the concrete subclass name and reported as EXCEPTION
            // rather than rethrown.
            Logger.error(this::class.simpleName, e)
            emit(FormRunnerAuxiliaryResponse(Constants.ResponseStatus.EXCEPTION))
        }
    }

    override fun isValid(): Boolean {
        if (!baseViewModel.isValid()) {
            // Unlike save(), a failed check here also makes the view model display its error.
            baseViewModel.showError()
            return false
        } else
            return true
    }


    fun setFocusChangeListener(view: View, vitalCode: String) {
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->

            if (!hasFocus) {
                // Only text input fields are range-checked on losing focus; other views are not.
                if (v is TextInputEditText && activity is VitalSignsEditScreenActivity) {
                    validateLosingFocus(v, vitalCode)
                }
            } else {
                if (activity is VitalSignsEditScreenActivity) {
                    if (v is TextInputEditText) {
                        (activity
                            ?: throw NullPointerException("null cannot be cast to non-null type com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity")).let {
                            (it as VitalSignsEditScreenActivity).setCurrentViewInFocusId(
                                v.id,
                                vitalCode
                            )
                        }
                    } else {
                        showDropdownList(v, vitalCode)
                    }
                }
            }
        }
    }

    private fun validateLosingFocus(view: TextInputEditText, vitalCode: String) {
        // An empty field is not range-checked and leaves the recorded focus id unchanged.
        if (view.text.isNullOrEmpty()) {
            return
        }
        (activity
            ?: throw NullPointerException("null cannot be cast to non-null type com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity")).let {
            // On failure the focus id stays recorded, which keeps dropdowns from auto-opening. The
            // error goes on the TextInputLayout two parents up, above the layout's inner frame,
            // and a two-space message turns on the error state without visible text.
            if (!(it as VitalSignsEditScreenActivity).validateRange(vitalCode)) {
                (view.parent.parent
                    ?: throw NullPointerException("null cannot be cast to non-null type com.google.android.material.textfield.TextInputLayout")).let {
                    (it as TextInputLayout).error = "  "

                }
            } else {
                // Passing -1 and an empty code tells the activity that no field is being edited.
                if (activity is VitalSignsEditScreenActivity)
                    (activity as VitalSignsEditScreenActivity).setCurrentViewInFocusId(
                        -1,
                        ""
                    )
            }
        }
    }

    private fun showDropdownList(v: View, vitalCode: String) {

        // A null window token means the view is not attached, so neither the dropdown nor the
        // keyboard call is made.
        if (v.windowToken != null) {
            (activity
                ?: throw NullPointerException("null cannot be cast to non-null type com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity")).let {
                if ((it as VitalSignsEditScreenActivity).currentViewInFocusId == -1) {
                    if (v is AutoCompleteTextView) {
                        v.showDropDown()
                        hideSoftKeyBoard(v)
                    }
                }
            }
        }
    }

    fun hideSoftKeyBoard(view: View) {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    fun restoreViewData(viewModel: VitalSignsBaseViewModel) {
        // Reads view data stored under "vitalSignsTempKey" in the fragment arguments; when it is
        // absent, the view model is left unchanged.
        val viewDataVitalSign =
            this.arguments?.getSerializable("vitalSignsTempKey") as ViewDataVitalSign?
        viewDataVitalSign?.let { viewModel.restoreViewData(it) }
    }
}
