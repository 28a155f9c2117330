/*
 * Keeps the girth card's text field and error display in step with a VitalSignsGirthViewModel, in
 * both directions. Setting the view model, or a change in either of its observable fields, sets a
 * dirty bit and requests a rebind. executeBindings later consumes those bits and pushes only the
 * affected values into the views. Text typed into girthResultsEditText flows back through an
 * inverse listener into the model's girth field, which marks that field dirty again. The watcher
 * that carries this listener is installed only on a full rebind, so invalidateAll must run first,
 * as the constructor does.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_sign_girth_edit_card_details from its variables. Dirty bits: 0x1 viewModel, 0x2 viewModelResultErrorMessage, 0x4 viewModelGirthValue; 0x8 is a full rebind.
 */
public class VitalSignGirthEditCardDetailsBindingImpl extends VitalSignGirthEditCardDetailsBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id. The numbers are their
        // slots in the bindings array, after the root (0) and the two expression-bound views (1
        // and 2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.girthChipGroup, 3);
        sViewsWithIds.put(R.id.chip_in, 4);
        sViewsWithIds.put(R.id.chip_cm, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Called when the edit text changes. It reads mViewModel at call time, so it follows whichever
     * model was set last, and it does nothing while there is no model or no girth field. Setting
     * the field notifies registration slot 2, which sets bit 0x4 and schedules setText with the
     * same string.
     */
    private androidx.databinding.InverseBindingListener girthResultsEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's value back to viewModel.getGirthValue
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(girthResultsEditText);
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> source = viewModel.getGirthValue();
                if (source != null) {
                    source.set(value);
                }
            }
        }
    };

    public VitalSignGirthEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array: the root, the two bound views and the three
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VitalSignGirthEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots: 0 for the view model, 1 for its error
        // field and 2 for its girth field. onFieldChange switches on the same numbers.
        super(bindingComponent, root, 3
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[5]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views, leaving the tags free for
        // other use.
        this.mboundView0.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.girthResultsEditText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to read every value and install the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because every mask in executeBindings includes 0x8, so this bit
        // alone selects every block.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones start value that stands until the
            // constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel, which tells the caller this layout has no
        // such variable. The cast throws if the object is of another type.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel ViewModel) {
        // Moves registration slot 0 to the new model, and a null model just unregisters. Only bit
        // 0x1 is set: it re-reads both fields through masks 0xb and 0xd but does not reinstall the
        // watcher.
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
        // localFieldId is the slot the notifying object was registered under. A slot with no case
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelResultErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGirthValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel ViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) counts. A notice for a single property returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelResultErrorMessage, int fieldId) {
        // ObservableField.set reports through BR._all, so each new error message arrives here and
        // sets 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGirthValue(androidx.databinding.ObservableField<java.lang.String> ViewModelGirthValue, int fieldId) {
        // Reached both when the model sets the girth and when the inverse listener writes typed
        // text.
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
            // Takes and clears the flags under the lock. A change that arrives while the views are
            // updating then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultErrorMessage = null;
        java.lang.String viewModelResultErrorMessageValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGirthValue = null;
        java.lang.String viewModelGirthValueValue = null;

        // 0xb is 0x8 | 0x2 | 0x1: a full rebind, a new view model or a new error message. With
        // only 0x4 set, as after typing, this block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.getResultErrorMessage
                viewModelResultErrorMessage = viewModel.getResultErrorMessage();
            }
            // Runs even when the field is null, so a previous field stops being observed and slot
            // 1 tracks whatever the current model returns.
            updateRegistration(1, viewModelResultErrorMessage);
            if (viewModelResultErrorMessage != null) {
                viewModelResultErrorMessageValue = viewModelResultErrorMessage.get();
            }
        }

        // 0xd is 0x8 | 0x4 | 0x1. Example: flags 0x2 alone give 0x2 & 0xd = 0, so the text is left
        // untouched when only the error changes.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getGirthValue
                viewModelGirthValue = viewModel.getGirthValue();
            }
            updateRegistration(2, viewModelGirthValue);
            if (viewModelGirthValue != null) {
                viewModelGirthValueValue = viewModelGirthValue.get();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelResultErrorMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model or no field, the value stays null and the text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.girthResultsEditText, viewModelGirthValueValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-change inverse listener is attached; the three null callbacks add no
            // other text hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.girthResultsEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, girthResultsEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
