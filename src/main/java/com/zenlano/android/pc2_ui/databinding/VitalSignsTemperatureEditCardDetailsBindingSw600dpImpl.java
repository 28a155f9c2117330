/*
 * Binds a temperature edit card layout to a VitalSignsTemperatureViewModel: observable fields
 * drive the method dropdown, the temperature text, two error messages and whether two input
 * layouts are enabled. Two inverse listeners carry typed text back into the model's fields.
 * Changes only set bits in mDirtyFlags and request a rebind; executeBindings then snapshots and
 * clears the bits and touches only the views whose masks match. The trailing comment lists which
 * bit stands for which source.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl extends VitalSignsTemperatureEditCardDetailsBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the guideline's view id to slot 5 of the bindings array; slots 0 to 4 are filled by
     * mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
    }
    /**
     * Listener from the dropdown to viewModel.method: each text change is read from the view and
     * stored in the field. When the view model or the field is null, the text is discarded. The
     * store then fires slot 0, sets bit 0x1 and later pushes the same value back into this view.
     */
    private androidx.databinding.InverseBindingListener tempTypeAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.method
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tempTypeAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel.method
            androidx.databinding.ObservableField<java.lang.String> viewModelMethod = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull2 = false;
            // viewModel.method != null
            boolean viewModelMethodJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModelMethod = viewModel.getMethod();

                    viewModelMethodJavaLangObjectNull = (viewModelMethod) != (null);
                    if (viewModelMethodJavaLangObjectNull) {




                        // set() notifies all of the field's observers, this binding among them
                        // through slot 0.
                        viewModelMethod.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Listener from the temperature field to viewModel.temperatureValue, built like the dropdown
     * one: the stored text returns as bit 0x2, and nothing is kept while the view model or that
     * field is null.
     */
    private androidx.databinding.InverseBindingListener temperatureEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.temperatureValue
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(temperatureEditText);
            // localize variables for thread safety
            // viewModel.temperatureValue
            androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureValue = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull2 = false;
            // viewModel.temperatureValue != null
            boolean viewModelTemperatureValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModelTemperatureValue = viewModel.getTemperatureValue();

                    viewModelTemperatureValueJavaLangObjectNull = (viewModelTemperatureValue) != (null);
                    if (viewModelTemperatureValueJavaLangObjectNull) {




                        viewModelTemperatureValue.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };

    /**
     * mapBindings collects 6 views from the root, in the order the private constructor casts them;
     * index 0 is the root ConstraintLayout.
     */
    public VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VitalSignsTemperatureEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 6 equals the number of observable slots, ids 0 to 5, that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Mapping tags are reset to null on the bound views; the guideline, located by id, is not
        // touched.
        this.methodTextInputLayout.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.tempTypeAutoCompleteTextView.setTag(null);
        this.temperatureEditText.setTag(null);
        this.vitalSignTemperatureConstraintLayout.setTag(null);
        // Ties the root view to this binding for later lookup.
        setRootTag(root);
        // Bit 0x40 makes the first pass fill all views and attach both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because 0x40 appears in every mask checked in executeBindings,
                // so all views refresh and the watchers are set again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a requested pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel ViewModel) {
        // Slot 4 listens to the view model object; null removes the listener from the old one. Bit
        // 0x10 matches masks 0x51, 0x52, 0x54, 0x58 and 0x70, so all five fields are read from the
        // new model, while the watcher block (0x40 only) is skipped.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding about the variable change; the rebind request is
        // separate.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n corresponds to bit 1 << n, for example slot 4 to 0x10. True means a rebind is
        // needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMethod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTemperatureValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMethodErrorValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaxButton((androidx.databinding.ObservableField<java.lang.Character>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelResultErrorValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMethod(androidx.databinding.ObservableField<java.lang.String> ViewModelMethod, int fieldId) {
        // Only BR._all marks bit 0x1; changes reported under any other property id return false
        // and do not schedule a pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemperatureValue(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMethodErrorValue(androidx.databinding.ObservableField<java.lang.String> ViewModelMethodErrorValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxButton(androidx.databinding.ObservableField<java.lang.Character> ViewModelMaxButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model counts as changed only when all of its properties are reported changed;
     * notices for single properties leave the bits as they are.
     */
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultErrorValue(androidx.databinding.ObservableField<java.lang.String> ViewModelResultErrorValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so changes made during this pass set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMethodGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMethodErrorValue = null;
        java.lang.String viewModelMethodErrorValueGet = null;
        java.lang.String viewModelTemperatureValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultErrorValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMethod = null;
        androidx.databinding.ObservableField<java.lang.Character> viewModelMaxButton = null;
        java.lang.String viewModelResultErrorValueGet = null;
        java.lang.Character viewModelMaxButtonGet = null;
        boolean viewModelMaxButtonEquals = false;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel = mViewModel;

        // 0x7f is all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x51 is 0x40, 0x10 and 0x1 together: method is refreshed on a full invalidate, a
                // new view model or a method change.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.method
                            viewModelMethod = viewModel.getMethod();
                        }
                        // Called with null too, which unregisters the listener from the field
                        // watched before.
                        updateRegistration(0, viewModelMethod);

                        if (viewModelMethod != null) {
                            // read viewModel.method.get()
                            viewModelMethodGet = viewModelMethod.get();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.temperatureValue
                            viewModelTemperatureValue = viewModel.getTemperatureValue();
                        }
                        updateRegistration(1, viewModelTemperatureValue);

                        if (viewModelTemperatureValue != null) {
                            // read viewModel.temperatureValue.get()
                            viewModelTemperatureValueGet = viewModelTemperatureValue.get();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.methodErrorValue
                            viewModelMethodErrorValue = viewModel.getMethodErrorValue();
                        }
                        updateRegistration(2, viewModelMethodErrorValue);

                        if (viewModelMethodErrorValue != null) {
                            // read viewModel.methodErrorValue.get()
                            viewModelMethodErrorValueGet = viewModelMethodErrorValue.get();
                        }
                }
                // Mask 0x58 covers maxButton. With a null view model or a null character, the
                // unboxed value is the zero char, the comparison yields false, and both layouts
                // are disabled; only 'N' yields true.
                if ((dirtyFlags & 0x58L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.maxButton
                            viewModelMaxButton = viewModel.getMaxButton();
                        }
                        updateRegistration(3, viewModelMaxButton);

                        if (viewModelMaxButton != null) {
                            // read viewModel.maxButton.get()
                            viewModelMaxButtonGet = viewModelMaxButton.get();
                        }


                        // read viewModel.maxButton.get() == 'N'
                        viewModelMaxButtonEquals = safeUnbox(viewModelMaxButtonGet) == 'N';
                }
                // 0x70 combines 0x40, 0x20 and 0x10 for resultErrorValue.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.resultErrorValue
                            viewModelResultErrorValue = viewModel.getResultErrorValue();
                        }
                        updateRegistration(5, viewModelResultErrorValue);

                        if (viewModelResultErrorValue != null) {
                            // read viewModel.resultErrorValue.get()
                            viewModelResultErrorValueGet = viewModelResultErrorValue.get();
                        }
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // The method and result layouts are enabled or disabled together, both from the 'N'
            // test.
            this.methodTextInputLayout.setEnabled(viewModelMaxButtonEquals);
            this.resultTextInputLayout.setEnabled(viewModelMaxButtonEquals);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // setErrorMessage is handed the ObservableField, possibly null, not its current
            // string.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.methodTextInputLayout, viewModelMethodErrorValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelResultErrorValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempTypeAutoCompleteTextView, viewModelMethodGet);
        }
        // Watchers are attached only on a full invalidate. A new view model needs no reattachment
        // because each listener reads mViewModel when a change happens.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tempTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tempTypeAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.temperatureEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, temperatureEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Comes after the watcher block, so this text update also passes through
            // temperatureEditTextandroidTextAttrChanged and may store the same value back into the
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureEditText, viewModelTemperatureValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.method
        flag 1 (0x2L): viewModel.temperatureValue
        flag 2 (0x4L): viewModel.methodErrorValue
        flag 3 (0x8L): viewModel.maxButton
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.resultErrorValue
        flag 6 (0x40L): null
    flag mapping end*/
}
