/*
 * Keeps the feet and inches fields of the wide-screen (sw600dp) height-entry card in step with a
 * height view model in both directions. Model changes set dirty bits and schedule a rebind, and
 * executeBindings later pushes the text and error state into the views. User edits flow back
 * through two inverse listeners that write the typed text into the model's feet and inches fields.
 * Registration slots 0 to 4 each pair one observed object with one dirty bit, so setViewModel,
 * onFieldChange and executeBindings must keep the same slot numbering.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout-sw600dp/vital_sign_height_edit_card_details from its variables. Dirty bits: 0x1 viewModel, 0x2 viewModelFeetErrorMessage, 0x4 viewModelFeet, 0x8 viewModelInchesErrorMessage, 0x10 viewModelInches; 0x20 is a full rebind.
 */
public class VitalSignHeightEditCardDetailsBindingSw600dpImpl extends VitalSignHeightEditCardDetailsBinding {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-only views to place.
     */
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
     * Fires on edits to the feet edit text once a full rebind has attached it as a text watcher.
     * It reads mViewModel at call time, so it follows any model set later. With no model, or a
     * model whose feet field is null, the typed text is dropped. The set triggers a change on slot
     * 2, which marks bit 0x4 and schedules a rebind.
     */
    private androidx.databinding.InverseBindingListener edittextFeetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's value back to viewModel.getFeet
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextFeet);
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> source = viewModel.getFeet();
                if (source != null) {
                    source.set(value);
                }
            }
        }
    };
    /**
     * The inches counterpart of the feet listener: with a model present, the set triggers a change
     * on slot 4, which marks bit 0x10.
     */
    private androidx.databinding.InverseBindingListener edittextInchesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's value back to viewModel.getInches
            java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextInches);
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> source = viewModel.getInches();
                if (source != null) {
                    source.set(value);
                }
            }
        }
    };

    public VitalSignHeightEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-entry array from the root view, and the private constructor
        // takes its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VitalSignHeightEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order is 0 root, 1 feet layout, 2 feet edit text, 3 inches layout, 4 inches edit
        // text. The 5 passed on is the count of registration slots, a separate count from the five
        // views.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each mapped view's tag once the views have been found.
        this.mboundView0.setTag(null);
        this.feetTextInputLayout.setTag(null);
        this.edittextFeet.setTag(null);
        this.inchesTextInputLayout.setTag(null);
        this.edittextInches.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so that the first pass reads all four fields and attaches both text
        // watchers. Without this call the edit texts would never write back to the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel ViewModel) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelFeetErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFeet((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInchesErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInches((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot id outside 0 to 4 sets no bit.
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change reported for a single property id
        // of the model returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of the four field handlers sets the one bit for its field. ObservableField.set reports
     * its change as BR._all, so a set on the feet error field arrives here through slot 1 and sets
     * 0x2.
     */
    private boolean onChangeViewModelFeetErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelFeetErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeet(androidx.databinding.ObservableField<java.lang.String> ViewModelFeet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInchesErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelInchesErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInches(androidx.databinding.ObservableField<java.lang.String> ViewModelInches, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel viewModel = mViewModel;
        // Each local starts null, so a skipped branch or a missing model leaves null.
        androidx.databinding.ObservableField<java.lang.String> viewModelFeetErrorMessage = null;
        java.lang.String viewModelFeetErrorMessageValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeet = null;
        java.lang.String viewModelFeetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInchesErrorMessage = null;
        java.lang.String viewModelInchesErrorMessageValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInches = null;
        java.lang.String viewModelInchesValue = null;

        // 0x23 is 0x20 | 0x2 | 0x1, so the feet error is re-read on a full rebind, a new model or
        // a change to that field. Example: a set on the feet error field gives flags 0x2, and 0x2
        // & 0x23 = 0x2, so this block runs. The blocks with masks 0x25, 0x29 and 0x31 are skipped,
        // because 0x2 shares no bit with any of them.
        if ((dirtyFlags & 0x23L) != 0) {
            if (viewModel != null) {
                // read viewModel.getFeetErrorMessage
                viewModelFeetErrorMessage = viewModel.getFeetErrorMessage();
            }
            // Re-points slot 1 at the current model's error field, or at null, so later sets on
            // that field reach onChangeViewModelFeetErrorMessage.
            updateRegistration(1, viewModelFeetErrorMessage);
            if (viewModelFeetErrorMessage != null) {
                viewModelFeetErrorMessageValue = viewModelFeetErrorMessage.get();
            }
        }

        // 0x25 is 0x20 | 0x4 | 0x1: a full rebind, a new model or a change to the feet field.
        if ((dirtyFlags & 0x25L) != 0) {
            if (viewModel != null) {
                // read viewModel.getFeet
                viewModelFeet = viewModel.getFeet();
            }
            updateRegistration(2, viewModelFeet);
            if (viewModelFeet != null) {
                viewModelFeetValue = viewModelFeet.get();
            }
        }

        // 0x29 is 0x20 | 0x8 | 0x1: a full rebind, a new model or a change to the inches error
        // field.
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
                // read viewModel.getInchesErrorMessage
                viewModelInchesErrorMessage = viewModel.getInchesErrorMessage();
            }
            updateRegistration(3, viewModelInchesErrorMessage);
            if (viewModelInchesErrorMessage != null) {
                viewModelInchesErrorMessageValue = viewModelInchesErrorMessage.get();
            }
        }

        // 0x31 is 0x20 | 0x10 | 0x1: a full rebind, a new model or a change to the inches field.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.getInches
                viewModelInches = viewModel.getInches();
            }
            updateRegistration(4, viewModelInches);
            if (viewModelInches != null) {
                viewModelInchesValue = viewModelInches.get();
            }
        }
        // All reads finish before any view is touched. The adapter receives the ObservableField
        // itself, which is null when there is no model.
        if ((dirtyFlags & 0x23L) != 0) {
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.feetTextInputLayout, viewModelFeetErrorMessage);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Receives the field's current string, or null when the model or its feet field is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextFeet, viewModelFeetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.inchesTextInputLayout, viewModelInchesErrorMessage);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextInches, viewModelInchesValue);
        }
        // Watchers are attached only on a full rebind, that is, after invalidateAll, and a later
        // setViewModel does not reattach them. The listeners still follow a new model because they
        // look up mViewModel each time they fire. The three null callbacks leave the inverse
        // listener as the only one notified.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextFeet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextFeetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextInches, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextInchesandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
