/*
 * Drives the NYHA chip card. The constructor maps the root, four HChips and the ChipGroup into a
 * bindings array, builds one click callback per chip with source ids 1 to 4, and forces a full
 * rebind. setViewModel and whole-object change events mark the view model dirty, but no view reads
 * it during a pass; the only work in executeBindings is attaching the four listeners when
 * invalidateAll's bit is set. A click then reaches _internalCallbackOnClick, which reads
 * mViewModel at that moment and passes the chip's number to onValidateRange.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_sign_nyha_edit_card_details from its variables. Dirty bits: 0x1 viewModel; 0x2 is a full rebind.
 */
public class VitalSignNyhaEditCardDetailsBindingImpl extends VitalSignNyhaEditCardDetailsBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ChipGroup is found by id and placed at index 5 of the bindings array.
        sViewsWithIds.put(R.id.nyhaChipGroup, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public VitalSignNyhaEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size: root at 0, chips at 1 to 4, group at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VitalSignNyhaEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index and name orders differ (chipOne is index 1, chipTwo 2, chipThree 3, chipFour 4),
        // so the arguments follow the base constructor's alphabetical order.
        super(bindingComponent, root, 1
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[4]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[1]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[3]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used to locate views are cleared; the ChipGroup, found by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
        this.chipFour.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the initial all-ones value with 0x2, the bit that
                // attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, even 0x1, which changes no view.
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
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel ViewModel) {
        // Slot 0 matches onFieldChange case 0; a null argument drops the earlier registration.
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
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; a single-property
        // notification returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under one lock lets changes made during the pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }
        // 0x2 comes only from invalidateAll, so the listeners are attached on the first pass and
        // after explicit invalidation, not when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.chipOne.setOnClickListener(mCallback1);
            this.chipTwo.setOnClickListener(mCallback2);
            this.chipThree.setOnClickListener(mCallback3);
            this.chipFour.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // For example, a tap on chipThree arrives with sourceId 3 and calls onValidateRange(3).
        switch(sourceId) {
            case 1: {
                // A local copy keeps the null check and the call on the same view model.
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(1);
                }
                break;
            }
            case 2: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(2);
                }
                break;
            }
            case 3: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(3);
                }
                break;
            }
            case 4: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(4);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
