/*
 * Two-way binds the edit card's text field to a view model. executeBindings reads the view model's
 * error message and current value ObservableFields and observes each one in its own slot. It then
 * passes the error field to the input layout and sets the current value as the edit text's text. A
 * text listener, attached on a full rebind, writes each user edit back into the current value
 * field. Separate dirty bits mark the view model, the error field and the value field, and each
 * output is refreshed only when a bit it depends on is set.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_signs_base_edit_card_details from its variables. Dirty bits: 0x1 viewModel, 0x2 viewModelValueErrorMessage, 0x4 viewModelCurrentValue; 0x8 is a full rebind.
 */
public class VitalSignsBaseEditCardDetailsBindingImpl extends VitalSignsBaseEditCardDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs on each text change once bit 0x8 has attached it. If the view model or its current
     * value field is null, the typed text is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener textInputReferenceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's value back to viewModel.getCurrentValue
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputReference);
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> source = viewModel.getCurrentValue();
                if (source != null) {
                    // Setting the field notifies the observer at slot 2, which marks bit 0x4 and
                    // leads to a later pass that writes this text back into the view.
                    source.set(value);
                }
            }
        }
    };

    public VitalSignsBaseEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped: 0 is the root ConstraintLayout, 1 the text input layout and
        // 2 the edit text. No id-only views exist, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VitalSignsBaseEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are used: 0 for the view model, 1 for its error message field and
        // 2 for its current value field.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.textInputReference.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough, since it lies inside every mask executeBindings
                // tests: 0xb, 0xd and 0x8.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl ViewModel) {
        // Slot 0 watches only the view model object. The two inner fields are registered in
        // executeBindings, so they always follow the view model current at that pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit: 0 to 0x1, 1 to 0x2 and 2 to 0x4. Only BR._all
        // notifications set a bit, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl) object, fieldId);
            case 1 :
                return onChangeViewModelValueErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelValueErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentValue(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelValueErrorMessage = null;
        java.lang.String viewModelValueErrorMessageValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentValue = null;
        java.lang.String viewModelCurrentValueValue = null;

        // 0xb is 0x8 | 0x2 | 0x1. The error is therefore reread on a full rebind, a new view model
        // or an error field change, but not when only the current value changed.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.getValueErrorMessage
                viewModelValueErrorMessage = viewModel.getValueErrorMessage();
            }
            // Registering on every pass, even with null, moves slot 1 onto the present view
            // model's field and drops any field from an earlier view model.
            updateRegistration(1, viewModelValueErrorMessage);
            if (viewModelValueErrorMessage != null) {
                viewModelValueErrorMessageValue = viewModelValueErrorMessage.get();
            }
        }

        // 0xd is 0x8 | 0x4 | 0x1. A user edit, for example, sets only 0x4, so this block runs and
        // the error block above is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getCurrentValue
                viewModelCurrentValue = viewModel.getCurrentValue();
            }
            updateRegistration(2, viewModelCurrentValue);
            if (viewModelCurrentValue != null) {
                viewModelCurrentValueValue = viewModelCurrentValue.get();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The adapter gets the ObservableField itself, which is null when the view model or
            // its error field is null.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelValueErrorMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputReference, viewModelCurrentValueValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the inverse listener is installed; the before, on and after text callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputReference, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputReferenceandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
