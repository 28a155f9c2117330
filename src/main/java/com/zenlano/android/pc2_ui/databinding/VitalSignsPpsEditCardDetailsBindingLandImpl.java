/*
 * Connects the ten percentage chips of the landscape PPS edit card to the bound
 * VitalSignsPpsViewModel. The constructor collects the layout's views through mapBindings and
 * keeps them in fields. It then builds ten click listeners numbered 1 to 10 and calls
 * invalidateAll. The first executeBindings pass sees the full-rebind bit and attaches the
 * listeners. A click then routes by its number through _internalCallbackOnClick to onValidatePps,
 * with values from 100 down to 10. mDirtyFlags is shared by the setters, the change callback and
 * executeBindings, always under synchronized(this).
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout-land/vital_signs_pps_edit_card_details from its variables. Dirty bits: 0x1 viewModel; 0x2 is a full rebind.
 */
public class VitalSignsPpsEditCardDetailsBindingLandImpl extends VitalSignsPpsEditCardDetailsBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener{

    /**
     * No included layouts are bound here, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by that id rather than by a
        // tag; this table gives each such view its slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the chip group in slot 11, the last of the 12 slots passed to mapBindings; slot 0
        // is the root and slots 1 to 10 hold the chips.
        sViewsWithIds.put(R.id.ppsChipGroup, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener for the one-hundred-percent chip. Like the nine below it, it is final and built
     * once in the constructor, so the same instance is attached again on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Entry point used on inflation: the 12 tells mapBindings how many slots to fill, and the
     * filled array goes to the private constructor.
     */
    public VitalSignsPpsEditCardDetailsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VitalSignsPpsEditCardDetailsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Slot 0 is the view model registered in
        // setViewModel, and that id is what onFieldChange receives. The casts take the chips from
        // slots 1 to 10 and the group from slot 11.
        super(bindingComponent, root, 1
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[3]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[6]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[2]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[1]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[4]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[5]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[10]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[8]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found these views by their layout tags; once each view is held in a field,
        // the tag is cleared and left free for other use.
        this.mboundView0.setTag(null);
        this.ppsChipOneHundredPercent.setTag(null);
        this.ppsChipNinetyPercent.setTag(null);
        this.ppsChipEightyPercent.setTag(null);
        this.ppsChipSeventyPercent.setTag(null);
        this.ppsChipSixtyPercent.setTag(null);
        this.ppsChipFiftyPercent.setTag(null);
        this.ppsChipFortyPercent.setTag(null);
        this.ppsChipThirtyPercent.setTag(null);
        this.ppsChipTwentyPercent.setTag(null);
        this.ppsChipTenPercent.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on, so listener 2 leads to onValidatePps(90) and listener 10 leads to onValidatePps(10).
        mCallback2 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 10);
        // Runs last, after every field and listener exists. It sets the full-rebind bit, and the
        // pass it schedules attaches the listeners to the chips.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit rather than ORing it in. 0x2 alone is enough, because every
                // check in executeBindings includes that bit.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a set or a change has not been applied yet; executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for BR.viewModel. Any other id returns false, telling the caller this
        // layout has no such variable, and the value is ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not a VitalSignsPpsViewModel;
            // null passes through.
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel ViewModel) {
        // Moves the observer for local field 0 to the new view model before storing it, so
        // notifications from the old one stop reaching onFieldChange. Passing null just stops
        // observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the viewModel bit, so executeBindings leaves the listeners as they are.
            // Clicks still reach the new view model, because they read mViewModel when they fire.
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding's own properties that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one; any other id returns false and causes no rebind.
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty. A change to a single
        // property returns false and triggers nothing, because executeBindings reads no view model
        // property.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }
        // Only the full-rebind bit attaches the listeners. After invalidateAll the flags are 0x2,
        // so 0x2 & 0x2 is nonzero and all ten listeners are set. A later setViewModel alone gives
        // 0x1, so 0x1 & 0x2 is 0 and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            // Chip, listener and value line up: the one-hundred-percent chip uses listener 1 and
            // sends 100, the ninety-percent chip uses 2 and sends 90, and so on down to the
            // ten-percent chip, which uses 10 and sends 10.
            this.ppsChipOneHundredPercent.setOnClickListener(mCallback1);
            this.ppsChipNinetyPercent.setOnClickListener(mCallback2);
            this.ppsChipEightyPercent.setOnClickListener(mCallback3);
            this.ppsChipSeventyPercent.setOnClickListener(mCallback4);
            this.ppsChipSixtyPercent.setOnClickListener(mCallback5);
            this.ppsChipFiftyPercent.setOnClickListener(mCallback6);
            this.ppsChipFortyPercent.setOnClickListener(mCallback7);
            this.ppsChipThirtyPercent.setOnClickListener(mCallback8);
            this.ppsChipTwentyPercent.setOnClickListener(mCallback9);
            this.ppsChipTenPercent.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number of the listener that fired. Ids outside 1 to 10 match no case and
        // do nothing. The clicked view itself is not used.
        switch(sourceId) {
            case 1: {
                // Read at click time, so the chip reports to whichever view model is bound when it
                // is tapped, not the one bound when the listeners were attached.
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    // Case 1, the one-hundred-percent chip, reports 100.
                    viewModel.onValidatePps(100);
                }
                break;
            }
            case 2: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    // Each later case sends 10 less than the one before: case 2 gives 100 − 10 =
                    // 90.
                    viewModel.onValidatePps(90);
                }
                break;
            }
            case 3: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidatePps(80);
                }
                break;
            }
            case 4: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidatePps(70);
                }
                break;
            }
            case 5: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    // Case 5 gives 100 − 4 × 10 = 60.
                    viewModel.onValidatePps(60);
                }
                break;
            }
            case 6: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidatePps(50);
                }
                break;
            }
            case 7: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidatePps(40);
                }
                break;
            }
            case 8: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidatePps(30);
                }
                break;
            }
            case 9: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidatePps(20);
                }
                break;
            }
            case 10: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    // Case 10 sends the lowest value, 10.
                    viewModel.onValidatePps(10);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
