/*
 * Binds a VitalSignsWeightViewModel to a weight edit card made of a result text field, a method
 * auto-complete field, their two TextInputLayouts and two unit chips. The weightValue and method
 * fields fill the two text fields, the two error fields drive the layouts' errors, and the uom,
 * KILOGRAMS and POUNDS strings decide which chip is checked. setViewModel and the field observers
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose masks match. Text typed into either field is
 * written back into weightValue or method through the two inverse listeners.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;

/**
 * Unlike the oxygen card, this binding has no after-text callback, so edits only copy text back
 * into the view model.
 */
public class VitalSignWeightEditCardDetailsBindingSw600dpImpl extends VitalSignWeightEditCardDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: no included layouts, and every one of the seven views is found by its
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public VitalSignWeightEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VitalSignWeightEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, ids 0 to 4, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[2]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears each bound view's tag once mapBindings has located it.
        this.editTextResult.setTag(null);
        this.kgChip.setTag(null);
        this.lbsChip.setTag(null);
        this.methodAutoCompleteTextView.setTag(null);
        this.methodTextInputLayout.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.vitalSignWeightConstraintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings (0x30, 0x31, 0x32, 0x34,
                // 0x38), so this single bit forces a full rebind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false; a value of the wrong type fails at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel ViewModel) {
        // Slot 4 follows the four ObservableField slots, 0 to 3.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every value mask, so a new view model refreshes both texts, both
            // errors and both chips.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slot numbers passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMethodErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMethod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelResultErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWeightValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMethodErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMethodErrorMessage, int fieldId) {
        // Only BR._all notifications mark the field dirty; notifications for single properties are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMethod(androidx.databinding.ObservableField<java.lang.String> ViewModelMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelResultErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightValue(androidx.databinding.ObservableField<java.lang.String> ViewModelWeightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps changes made during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String methodErrorMessageGet = null;
        java.lang.String viewModelWeightValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMethod = null;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel ViewModel = mViewModel;
        boolean viewModelUomKilogramsequalsViewModelUomToLower = false;
        androidx.databinding.ObservableField<java.lang.String> ViewModelResultErrorMessage = null;
        java.lang.String resultErrorMessageGet = null;
        java.lang.String viewModelKILOGRAMS = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelMethodErrorMessage = null;
        boolean viewModelUomPOUNDSequalsViewModelUomToLower = false;
        java.lang.String viewModelMethodGet = null;
        java.lang.String viewModelUomToLower = null;
        java.lang.String viewModelUom = null;
        java.lang.String viewModelUomKilogramsLowerCase = null;
        java.lang.String viewModelPOUNDS = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelWeightValue = null;

        // Flag bits are 0 methodErrorMessage, 1 method, 2 resultErrorMessage, 3 weightValue, 4
        // viewModel and 5 full invalidate; 0x3f covers all of them.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is flags 0, 4 and 5. For example, a method-error change sets 0x1, and 0x1 &
            // 0x31 is nonzero.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.methodErrorMessage
                        ViewModelMethodErrorMessage = ViewModel.getMethodErrorMessage();
                    }
                    // Called even with null, so the observer on the previous field is released.
                    updateRegistration(0, ViewModelMethodErrorMessage);


                    if (ViewModelMethodErrorMessage != null) {
                        // read ViewModel.methodErrorMessage.get()
                        methodErrorMessageGet = ViewModelMethodErrorMessage.get();
                    }
            }
            // 0x32 is flags 1, 4 and 5.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.method
                        ViewModelMethod = ViewModel.getMethod();
                    }
                    updateRegistration(1, ViewModelMethod);


                    if (ViewModelMethod != null) {
                        // read ViewModel.method.get()
                        viewModelMethodGet = ViewModelMethod.get();
                    }
            }
            // 0x30 is only flags 4 and 5, because uom, POUNDS and KILOGRAMS are plain getters with
            // no observer slot. The chips are recomputed only for a new view model, a whole-object
            // notification from it, or a full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.POUNDS
                        viewModelPOUNDS = ViewModel.getPOUNDS();
                        // read ViewModel.KILOGRAMS
                        viewModelKILOGRAMS = ViewModel.getKILOGRAMS();
                        // read ViewModel.uom
                        viewModelUom = ViewModel.getUom();
                    }


                    // Each value is lower-cased only when it is non-null, so a missing value
                    // leaves its local variable null instead of throwing.
                    if (viewModelKILOGRAMS != null) {
                        // read ViewModel.KILOGRAMS.toLowerCase()
                        viewModelUomKilogramsLowerCase = viewModelKILOGRAMS.toLowerCase();
                    }
                    if (viewModelUom != null) {
                        // read ViewModel.uom.toLowerCase()
                        viewModelUomToLower = viewModelUom.toLowerCase();
                    }


                if((dirtyFlags & 0x30L) != 0) {
                    // When uom is null both booleans stay false, so both chips are unchecked.
                    if(viewModelUomToLower != null) {
                        // read ViewModel.uom.toLowerCase().equals(ViewModel.KILOGRAMS.toLowerCase())
                        viewModelUomKilogramsequalsViewModelUomToLower = viewModelUomToLower.equals(viewModelUomKilogramsLowerCase);
                        // read ViewModel.uom.toLowerCase().equals(ViewModel.POUNDS)
                        viewModelUomPOUNDSequalsViewModelUomToLower = viewModelUomToLower.equals(viewModelPOUNDS);
                    }
                }
            }
            // 0x34 is flags 2, 4 and 5.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.resultErrorMessage
                        ViewModelResultErrorMessage = ViewModel.getResultErrorMessage();
                    }
                    updateRegistration(2, ViewModelResultErrorMessage);


                    if (ViewModelResultErrorMessage != null) {
                        // read ViewModel.resultErrorMessage.get()
                        resultErrorMessageGet = ViewModelResultErrorMessage.get();
                    }
            }
            // 0x38 is flags 3, 4 and 5.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.weightValue
                        ViewModelWeightValue = ViewModel.getWeightValue();
                    }
                    updateRegistration(3, ViewModelWeightValue);


                    if (ViewModelWeightValue != null) {
                        // read ViewModel.weightValue.get()
                        viewModelWeightValueGet = ViewModelWeightValue.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextResult, viewModelWeightValueGet);
        }
        // Bit 0x20 is set only by invalidateAll and the all-ones start value, so both text
        // watchers are installed once rather than on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextResult, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextResultandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.methodAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, methodAutoCompleteTextViewandroidTextAttrChanged);
        }
        // Both chips are set on every matching pass, so at most one is checked whenever the two
        // comparisons differ.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.kgChip, viewModelUomKilogramsequalsViewModelUomToLower);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lbsChip, viewModelUomPOUNDSequalsViewModelUomToLower);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.methodAutoCompleteTextView, viewModelMethodGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The adapter receives the ObservableField itself, or null when there is no view
            // model.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.methodTextInputLayout, ViewModelMethodErrorMessage);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, ViewModelResultErrorMessage);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextResultandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the result field's text into weightValue; that set sets bit 0x8 and schedules a
        // pass that writes the same text back into the field.
        @Override
        public void onChange() {
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // Inverse of editTextResult.getText()
            java.lang.String editTextResultGetText = null;
            // ViewModel.weightValue
            androidx.databinding.ObservableField<java.lang.String> ViewModelWeightValue = null;
            // ViewModel.weightValue != null
            boolean viewModelWeightValueJavaLangObjectNull = false;
            // ViewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel ViewModel = mViewModel;



            // The text is read before the null check, so it is read even when there is no view
            // model, and then discarded.
            editTextResultGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextResult);
            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                        ViewModelWeightValue = ViewModel.getWeightValue();

                viewModelWeightValueJavaLangObjectNull = (ViewModelWeightValue) != (null);
                if (viewModelWeightValueJavaLangObjectNull) {




                    // Nothing is written when either the view model or weightValue is null.
                    ViewModelWeightValue.set(((java.lang.String) (editTextResultGetText)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener methodAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the method field's text into method; the set marks flag 0x2 and triggers a rebind
        // of that field's text.
        @Override
        public void onChange() {
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // Inverse of methodAutoCompleteTextView.getText()
            java.lang.String methodAutoCompleteTextViewGetText = null;
            // ViewModel.method != null
            boolean viewModelMethodJavaLangObjectNull = false;
            // ViewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel ViewModel = mViewModel;
            // ViewModel.method
            androidx.databinding.ObservableField<java.lang.String> ViewModelMethod = null;



            methodAutoCompleteTextViewGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(methodAutoCompleteTextView);
            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                        ViewModelMethod = ViewModel.getMethod();

                viewModelMethodJavaLangObjectNull = (ViewModelMethod) != (null);
                if (viewModelMethodJavaLangObjectNull) {




                    // Nothing is written when either the view model or its method field is null.
                    ViewModelMethod.set(((java.lang.String) (methodAutoCompleteTextViewGetText)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
