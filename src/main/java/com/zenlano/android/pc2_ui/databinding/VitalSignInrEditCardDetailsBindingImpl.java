/*
 * Keeps the INR text field and the view model's inrLevel ObservableField in step both ways, and
 * shows inrLevelError on the text input layout. The view model and its two fields are observed
 * under local ids 0 to 2. A change marks a dirty bit and schedules a rebind. executeBindings then
 * reads and clears the bits, re-reads only the affected field and updates only its view. Typing
 * flows back through the inverse listener into inrLevel.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_sign_inr_edit_card_details from its variables. Dirty bits: 0x1 viewModel, 0x2 viewModelInrLevelError, 0x4 viewModelInrLevel; 0x8 is a full rebind.
 */
public class VitalSignInrEditCardDetailsBindingImpl extends VitalSignInrEditCardDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id. The root, the input layout and
        // the edit text are found through their layout tags, in slots 0, 1 and 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to the edit text only on a full rebind. It writes nothing when the view model or
     * its inrLevel field is null.
     */
    private androidx.databinding.InverseBindingListener inrEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's value back to viewModel.getInrLevel
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inrEditText);
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> source = viewModel.getInrLevel();
                if (source != null) {
                    // The set fires a change on local id 2, which marks 0x4. The rebind then calls
                    // setText, which the library adapter skips when the text already matches, so
                    // typing does not loop.
                    source.set(value);
                }
            }
        }
    };

    public VitalSignInrEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VitalSignInrEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed objects, and the ids match onFieldChange: view model 0,
        // inrLevelError 1, inrLevel 2.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.inrEditText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes the full-rebind
        // bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x8 lies in both masks used
                // by executeBindings and so refreshes every view.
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
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel ViewModel) {
        // Stops observing the previous view model and routes the new one's events to onFieldChange
        // case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks, so a new view model makes both fields be re-read and
            // re-registered.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelInrLevelError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInrLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (BR._all) count. An ObservableField's set sends BR._all,
        // so every set on the two fields reaches their handlers. Single-property notifications
        // from the view model are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInrLevelError(androidx.databinding.ObservableField<java.lang.String> ViewModelInrLevelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInrLevel(androidx.databinding.ObservableField<java.lang.String> ViewModelInrLevel, int fieldId) {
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
            // Taking and zeroing the bits together under the lock means a change during this pass
            // leaves its bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelInrLevelError = null;
        java.lang.String viewModelInrLevelErrorValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInrLevel = null;
        java.lang.String viewModelInrLevelValue = null;

        // 0xb is 0x8, 0x2 and 0x1. Example: a set on inrLevelError leaves 0x2, which passes this
        // mask but not 0xd, so only the error is refreshed and the text field is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.getInrLevelError
                viewModelInrLevelError = viewModel.getInrLevelError();
            }
            updateRegistration(1, viewModelInrLevelError);
            if (viewModelInrLevelError != null) {
                viewModelInrLevelErrorValue = viewModelInrLevelError.get();
            }
        }

        // 0xd is 0x8, 0x4 and 0x1, so an inrLevel change, a new view model or a full rebind
        // refreshes the text.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getInrLevel
                viewModelInrLevel = viewModel.getInrLevel();
            }
            updateRegistration(2, viewModelInrLevel);
            if (viewModelInrLevel != null) {
                viewModelInrLevelValue = viewModelInrLevel.get();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The adapter receives the ObservableField itself, which is null when no view model is
            // set.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelInrLevelError);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inrEditText, viewModelInrLevelValue);
        }
        // Only a full rebind attaches the watcher. The three null callbacks leave just the inverse
        // listener to report edits.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inrEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inrEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
