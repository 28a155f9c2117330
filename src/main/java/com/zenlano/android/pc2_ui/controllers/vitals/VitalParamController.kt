/*
 * Connects a screen of lower and upper limit inputs for vital signs to a
 * VitalSignParametersViewModel in both directions. Setup puts an input filter, a ParamWatcher and
 * an error observer on every field. Each edit is then pushed into the view model through
 * updateValue. Values coming back through getData are written into the fields only when isSet
 * accepts them. Each per-type error flag shows or clears an error on that row's upper field. Blood
 * pressure uses one row with four fields that report under two types, BPSYSTOLIC and BPDIASTOLIC.
 */
package com.zenlano.android.pc2_ui.controllers.vitals

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.manager.ResourceManager
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalParamViewState
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignParametersViewModel
import com.zenlano.android.ui.controls.databinding.ComponentVitalParamEditBinding
import com.zenlano.android.ui.controls.databinding.ComponentVitalParamEditBloodPressureBinding
import com.zenlano.android.ui.controls.databinding.ComponentVitalParamEditDecimalBinding
import com.zenlano.android.ui.controls.databinding.ViewParameterInputBinding
import com.zenlano.android.ui.resources.TextDrawable
import com.zenlano.android.ui.utilities.DecimalDigitsInputFilter
import com.zenlano.pc.constants.VitalSigns

/**
 * Holds the screen binding and view model for its whole life. The caller must call observe once
 * with a lifecycle owner before any field is live.
 */
class VitalParamController(private val mBinding: ViewParameterInputBinding, private val mViewModel: VitalSignParametersViewModel) {

    /**
     * Registers the data observer before the fields are set up. If the owner is already started
     * and the LiveData holds a value, it can be delivered at once, before any ParamWatcher exists,
     * so that first fill is not echoed back through updateValue.
     */
    fun observe(owner: LifecycleOwner) {
        mViewModel.getData().observe(owner) { updateAllBindings(it) }
        initAllBindings(owner)
    }

    //region Bindings
    private fun initAllBindings(owner: LifecycleOwner) {
        // Kotlin picks the initBinding overload from each field's declared binding type. That
        // choice decides whether the row gets the whole-number or the decimal filter settings.
        initBinding(VitalSigns.TEMP, mBinding.paramTemp, owner)
        initBinding(VitalSigns.PULSE, mBinding.paramPulse,  owner)
        initBinding(VitalSigns.RESPIRATIONS, mBinding.paramResp, owner)
        // Blood pressure is the one row with its own initializer, because its binding holds
        // systolic and diastolic pairs instead of a single lower and upper field.
        initBindingBlood(mBinding.paramBlood, owner)
        initBinding(VitalSigns.WEIGHT, mBinding.paramWeight, owner)
        initBinding(VitalSigns.WEIGHTKGS, mBinding.paramWeightKg, owner)
        initBinding(VitalSigns.ANKLE, mBinding.paramAnkle, owner)
        initBinding(VitalSigns.BMI, mBinding.paramBmi, owner)
        initBinding(VitalSigns.CALF, mBinding.paramCalf, owner)
        initBinding(VitalSigns.FAST, mBinding.paramFast, owner)
        initBinding(VitalSigns.FBS, mBinding.paramFbs, owner)
        initBinding(VitalSigns.GIRTH, mBinding.paramGirth, owner)
        initBinding(VitalSigns.GIRTHCMS, mBinding.paramGirthCms, owner)
        initBinding(VitalSigns.HEADCIRC, mBinding.paramHeadCircumference, owner)
        initBinding(VitalSigns.INR, mBinding.paramInr, owner)
        initBinding(VitalSigns.INSTEP, mBinding.paramInstep, owner)
        initBinding(VitalSigns.KARNOFSKY, mBinding.paramKarnofsky, owner)
        initBinding(VitalSigns.MUAC, mBinding.paramMuac, owner)
        initBinding(VitalSigns.NYHA, mBinding.paramNyha, owner)
        initBinding(VitalSigns.O2SAT, mBinding.paramO2Sat, owner)
        initBinding(VitalSigns.PAIN, mBinding.paramPain, owner)
        initBinding(VitalSigns.PPS, mBinding.paramPps, owner)
        initBinding(VitalSigns.PT, mBinding.paramPt, owner)
        initBinding(VitalSigns.RBS, mBinding.paramRbs, owner)
        initBinding(VitalSigns.THIGH, mBinding.paramThigh, owner)
    }

    /*
    * Initialize vital signs param bindings
    * */
    private fun initBinding(type: VitalSigns, binding: ComponentVitalParamEditBinding, owner: LifecycleOwner){
        // The title is looked up from the type's TypeCode. Only the blood pressure row takes its
        // title from a type other than the ones its fields report under.
        binding.title.root.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(type.TypeCode)
        // These hints are fixed literals, while the blood pressure row reads its hints from string
        // resources.
        binding.lowerLimit.root.hint = "Lower Limit"
        binding.upperLimit.root.hint = "Upper Limit"

        // This overload differs from the decimal one only in the filter's second argument, 0 here
        // and 2 there.
        binding.lowerLimit.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 0))
        binding.upperLimit.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 0))

        // Each field gets its own watcher, tagged with the row's type and LOWER or UPPER. That tag
        // is how the view model tells the two limits apart.
        binding.lowerLimit.textInputReference.addTextChangedListener(
                ParamWatcher(binding.lowerLimit.textInputReference, type, VitalSignParametersViewModel.Parameter.LOWER, mViewModel))
        binding.upperLimit.textInputReference.addTextChangedListener(
                ParamWatcher(binding.upperLimit.textInputReference, type, VitalSignParametersViewModel.Parameter.UPPER, mViewModel))

        // The observer is bound to owner, so the error stops updating once that lifecycle is
        // destroyed.
        mViewModel.observeError(type)
            .observe(owner) { this.showLimitError(binding, it) }
    }

    /**
     * The error always lands on the upper field, even when the flag comes from the pair as a
     * whole. A false flag sets the error to null, which removes the message.
     */
    private fun showLimitError(binding: ComponentVitalParamEditBinding, hasError: Boolean) {
        if (hasError)
            binding.upperLimit.textInputReference.error = binding.root.context.getString(R.string.param_limit_error)
        else
            binding.upperLimit.textInputReference.error = null
    }

    /**
     * The parameter name shadows the class's mBinding. Inside this method, mBinding means the row
     * binding, not the screen binding.
     */
    private fun initBinding(type: VitalSigns, mBinding: ComponentVitalParamEditDecimalBinding, owner: LifecycleOwner){
        mBinding.title.root.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(type.TypeCode)
        mBinding.lowerLimit.root.hint = "Lower Limit"
        mBinding.upperLimit.root.hint = "Upper Limit"

        // Filter set to (3, 2), where the whole-number overload uses (3, 0).
        mBinding.lowerLimit.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 2))
        mBinding.upperLimit.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 2))

        mBinding.lowerLimit.textInputReference.addTextChangedListener(
                ParamWatcher(mBinding.lowerLimit.textInputReference, type, VitalSignParametersViewModel.Parameter.LOWER, mViewModel))
        mBinding.upperLimit.textInputReference.addTextChangedListener(
                ParamWatcher(mBinding.upperLimit.textInputReference, type, VitalSignParametersViewModel.Parameter.UPPER, mViewModel))

        // Errors are keyed by type, as in the whole-number overload.
        mViewModel.observeError(type)
            .observe(owner) { this.showDecimalLimitError(mBinding, it) }
    }

    private fun showDecimalLimitError(mBinding: ComponentVitalParamEditDecimalBinding, hasError: Boolean) {
        if (hasError)
            mBinding.upperLimit.textInputReference.error = mBinding.root.context.getString(R.string.param_limit_error)
        else
            mBinding.upperLimit.textInputReference.error = null
    }

    /**
     * The title uses BLOODPRESSURE, but all four inputs and both error streams use BPSYSTOLIC or
     * BPDIASTOLIC.
     */
    private fun initBindingBlood(binding: ComponentVitalParamEditBloodPressureBinding, owner: LifecycleOwner){
        binding.title.root.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(VitalSigns.BLOODPRESSURE.TypeCode)

        // Hints are resolved through the screen binding's parametersLayout context, not through
        // this row's root.
        binding.lowerLimitSystolic.root.hint = mBinding.parametersLayout.context.getString(R.string.vital_sign_systolic_lower_limit)
        binding.upperLimitSystolic.root.hint = mBinding.parametersLayout.context.getString(R.string.vital_sign_systolic_upper_limit)
        binding.lowerLimitDiastolic.root.hint = mBinding.parametersLayout.context.getString(R.string.vital_sign_diastolic_lower_limit)
        binding.upperLimitDiastolic.root.hint = mBinding.parametersLayout.context.getString(R.string.vital_sign_diastolic_upper_limit)

        // All four blood pressure fields share the (3, 2) filter.
        binding.lowerLimitSystolic.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 2))
        binding.upperLimitSystolic.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 2))
        binding.lowerLimitDiastolic.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 2))
        binding.upperLimitDiastolic.textInputReference.filters = arrayOf(DecimalDigitsInputFilter(3, 2))

        // Systolic and diastolic each form their own LOWER and UPPER pair in the view model, just
        // like two separate rows.
        binding.lowerLimitSystolic.textInputReference.addTextChangedListener(
                ParamWatcher(binding.lowerLimitSystolic.textInputReference, VitalSigns.BPSYSTOLIC, VitalSignParametersViewModel.Parameter.LOWER, mViewModel))
        binding.upperLimitSystolic.textInputReference.addTextChangedListener(
                ParamWatcher(binding.upperLimitSystolic.textInputReference, VitalSigns.BPSYSTOLIC, VitalSignParametersViewModel.Parameter.UPPER, mViewModel))
        binding.lowerLimitDiastolic.textInputReference.addTextChangedListener(
                ParamWatcher(binding.lowerLimitDiastolic.textInputReference, VitalSigns.BPDIASTOLIC, VitalSignParametersViewModel.Parameter.LOWER, mViewModel))
        binding.upperLimitDiastolic.textInputReference.addTextChangedListener(
                ParamWatcher(binding.upperLimitDiastolic.textInputReference, VitalSigns.BPDIASTOLIC, VitalSignParametersViewModel.Parameter.UPPER, mViewModel))

        // There are two independent error streams, so a systolic error and a diastolic error can
        // show at the same time, each on its own upper field.
        mViewModel.observeError(VitalSigns.BPSYSTOLIC)
            .observe(owner) { this.showSystolicError(binding, it) }

        mViewModel.observeError(VitalSigns.BPDIASTOLIC)
            .observe(owner) { this.showDiastolicError(binding, it) }
    }

    /**
     * Only the systolic upper field carries this error.
     */
    private fun showSystolicError(binding: ComponentVitalParamEditBloodPressureBinding, hasError: Boolean) {
        if (hasError)
            binding.upperLimitSystolic.textInputReference.error = binding.root.context.getString(R.string.param_limit_error)
        else
            binding.upperLimitSystolic.textInputReference.error = null
    }

    /**
     * Mirrors showSystolicError for the diastolic pair.
     */
    private fun showDiastolicError(binding: ComponentVitalParamEditBloodPressureBinding, hasError: Boolean) {
        if (hasError)
            binding.upperLimitDiastolic.textInputReference.error = binding.root.context.getString((R.string.param_limit_error))
        else
            binding.upperLimitDiastolic.textInputReference.error = null
    }

    /**
     * Runs on every getData emission and covers the same rows as initAllBindings. A row added in
     * one list must also be added in the other, or it will never be filled or never send edits.
     */
    private fun updateAllBindings(state: VitalParamViewState){
        updateBinding(VitalSigns.TEMP, mBinding.paramTemp, state)
        updateBinding(VitalSigns.PULSE, mBinding.paramPulse, state)
        updateBinding(VitalSigns.RESPIRATIONS, mBinding.paramResp, state)
        updateBindingBlood(mBinding.paramBlood, state)
        updateBinding(VitalSigns.WEIGHT, mBinding.paramWeight, state)
        updateBinding(VitalSigns.WEIGHTKGS, mBinding.paramWeightKg, state)
        updateBinding(VitalSigns.ANKLE, mBinding.paramAnkle, state)
        updateBinding(VitalSigns.BMI, mBinding.paramBmi, state)
        updateBinding(VitalSigns.CALF, mBinding.paramCalf, state)
        updateBinding(VitalSigns.FAST, mBinding.paramFast, state)
        updateBinding(VitalSigns.FBS, mBinding.paramFbs, state)
        updateBinding(VitalSigns.GIRTH, mBinding.paramGirth, state)
        updateBinding(VitalSigns.GIRTHCMS, mBinding.paramGirthCms, state)
        updateBinding(VitalSigns.HEADCIRC, mBinding.paramHeadCircumference, state)
        updateBinding(VitalSigns.INR, mBinding.paramInr, state)
        updateBinding(VitalSigns.INSTEP, mBinding.paramInstep, state)
        updateBinding(VitalSigns.KARNOFSKY, mBinding.paramKarnofsky, state)
        updateBinding(VitalSigns.MUAC, mBinding.paramMuac, state)
        updateBinding(VitalSigns.NYHA, mBinding.paramNyha, state)
        updateBinding(VitalSigns.O2SAT, mBinding.paramO2Sat, state)
        updateBinding(VitalSigns.PAIN, mBinding.paramPain, state)
        updateBinding(VitalSigns.PPS, mBinding.paramPps, state)
        updateBinding(VitalSigns.PT, mBinding.paramPt, state)
        updateBinding(VitalSigns.RBS, mBinding.paramRbs, state)
        updateBinding(VitalSigns.THIGH, mBinding.paramThigh, state)
    }

    /**
     * Each limit is written only when isSet accepts it. An unset value leaves whatever text the
     * field already has. Every setText here fires the field's ParamWatcher, which sends the same
     * text back through updateValue.
     */
    private fun updateBinding(type: VitalSigns, binding: ComponentVitalParamEditDecimalBinding, data: VitalParamViewState){
        val lowerLimit = data.getParam(type).lowerLimit
        val upperLimit = data.getParam(type).upperLimit

        if(lowerLimit.isSet())
            binding.lowerLimit.textInputReference.setText(lowerLimit)
        if(upperLimit.isSet())
            binding.upperLimit.textInputReference.setText(upperLimit)
    }

    /**
     * Same logic as the decimal overload. Only the binding type differs.
     */
    private fun updateBinding(type: VitalSigns, binding: ComponentVitalParamEditBinding, data: VitalParamViewState){
        val lowerLimit = data.getParam(type).lowerLimit
        val upperLimit = data.getParam(type).upperLimit

        if(lowerLimit.isSet())
            binding.lowerLimit.textInputReference.setText(lowerLimit)
        if(upperLimit.isSet())
            binding.upperLimit.textInputReference.setText(upperLimit)
    }

    /**
     * Reads both limits of BPSYSTOLIC and BPDIASTOLIC from the same state and skips each unset one
     * on its own. One filled value does not force the others to be written.
     */
    private fun updateBindingBlood(binding: ComponentVitalParamEditBloodPressureBinding, data: VitalParamViewState){
        val systolicLower = data.getParam(VitalSigns.BPSYSTOLIC).lowerLimit
        val systolicUpper = data.getParam(VitalSigns.BPSYSTOLIC).upperLimit
        val diastolicLower = data.getParam(VitalSigns.BPDIASTOLIC).lowerLimit
        val diastolicUpper = data.getParam(VitalSigns.BPDIASTOLIC).upperLimit

        if(systolicLower.isSet())
            binding.lowerLimitSystolic.textInputReference.setText(systolicLower)
        if(systolicUpper.isSet())
            binding.upperLimitSystolic.textInputReference.setText(systolicUpper)
        if(diastolicLower.isSet())
            binding.lowerLimitDiastolic.textInputReference.setText(diastolicLower)
        if(diastolicUpper.isSet())
            binding.upperLimitDiastolic.textInputReference.setText(diastolicUpper)
    }
    //endregion

    private fun String?.isSet(): Boolean {
        // Only exact string matches count as unset. For example, "-1" and "-1.0" return false,
        // "12" returns true, and "-1.00" returns true because it matches none of the listed
        // strings. A real null also returns false.
        return this != null && this != "null" && this != "-1" && this != "-1.0f" && this != "-1.0"
    }

    /**
     * Watches one input field and forwards its text to the view model under a fixed type and
     * limit. The watcher also shows the type's identifier as an end drawable while the field has
     * text.
     */
    class ParamWatcher(private val mTextInputReference: TextInputEditText,
                       private val mType: VitalSigns,
                       private val mParam: VitalSignParametersViewModel.Parameter,
                       private val mViewModel: VitalSignParametersViewModel): TextWatcher {

        /**
         * Both branches call updateValue, so clearing a field is reported as well as typing. An
         * empty field sends "". A null Editable sends "null", because Kotlin's toString on a null
         * reference returns that string, and isSet treats it as unset.
         */
        override fun afterTextChanged(updatedText: Editable?) {
            if (updatedText != null && updatedText.isNotEmpty()) {
                updateDrawable()
                mViewModel.updateValue(mType, mParam, updatedText.toString())
            } else {
                clearDrawable()
                mViewModel.updateValue(mType, mParam, updatedText.toString())
            }
        }

        /**
         * Only afterTextChanged does any work. These two callbacks exist to satisfy the
         * TextWatcher interface.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        private fun updateDrawable() {
            // When the type has no identifier, the drawables are left as they are rather than
            // cleared. A new ResourceManager is built on each call.
            mType.identifier?.let {
                mTextInputReference.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null,
                        TextDrawable(it, ResourceManager(mTextInputReference.context)),
                        null)
            }
        }

        /**
         * Clears all four compound drawable slots, not only the end slot that updateDrawable sets.
         */
        private fun clearDrawable() {
            mTextInputReference.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    null,
                    null)
        }
    }
}
