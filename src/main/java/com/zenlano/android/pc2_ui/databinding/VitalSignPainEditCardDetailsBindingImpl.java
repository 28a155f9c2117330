/*
 * Connects the default layout's eleven chips to a VitalSignsPainViewModel so that tapping chip n
 * calls onValidateRange(n). The constructor collects the views, builds one click callback per chip
 * with source ids 1 to 11, and calls invalidateAll to mark a full rebind; the library then runs
 * executeBindings, which attaches those callbacks to the chips. setViewModel and change notices
 * from the registered model only set bit 0x1 in mDirtyFlags, the state every method shares under
 * synchronized(this). Clicks go through _internalCallbackOnClick, which reads mViewModel when the
 * click happens, so swapping models never needs the listeners to be attached again.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_sign_pain_edit_card_details from its variables. Dirty bits: 0x1 viewModel; 0x2 is a full rebind.
 */
public class VitalSignPainEditCardDetailsBindingImpl extends VitalSignPainEditCardDetailsBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener{

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings where to put views that are found by id. Only painChipGroup is found this
     * way, at index 12; the root and the chips are found through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.painChipGroup, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback1 through mCallback11 each hold a source id equal to their number, and every one of
     * them hands its click back to this binding's _internalCallbackOnClick.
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
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings walks the inflated tree once and fills a 13-slot array: index 0 is the root
     * ConstraintLayout, 1 to 11 are the chips, and 12 is the chip group. The count must be at
     * least one more than the highest index used.
     */
    public VitalSignPainEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each chip's value and its array index differ by one, for example chipZero is bindings[1] and
     * chipEight is bindings[9]. The casts follow the base constructor's alphabetical parameter
     * order, so each one must match its parameter name, not its index.
     */
    private VitalSignPainEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[9]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[6]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[5]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[10]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[2]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[8]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[7]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[11]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[4]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[3]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find the views are cleared once the array is filled. setRootTag then
        // records this binding on the root view so the library can find it from that view later.
        this.mboundView0.setTag(null);
        this.chipZero.setTag(null);
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
        this.chipFour.setTag(null);
        this.chipFive.setTag(null);
        this.chipSix.setTag(null);
        this.chipSeven.setTag(null);
        this.chipEight.setTag(null);
        this.chipNine.setTag(null);
        this.chipTen.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 11);
        // This must come after the callbacks are assigned, because the full rebind it schedules
        // attaches them to the chips. It replaces the all-ones starting value of the flags with
        // exactly 0x2.
        invalidateAll();
    }

    /**
     * This assigns the flags rather than OR-ing into them, so a pending 0x1 bit is dropped.
     * Nothing is lost, because executeBindings tests 0x1 only through the 0x3 mask, which 0x2 also
     * matches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. For example, a setViewModel after construction leaves the
     * flags at 0x3, and this returns true until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false without changing state, so generic
     * callers can probe which variables this layout declares. A value of the wrong type fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) drops the listener on the previous model and listens to the new
     * one at local field 0; passing null just unregisters. notifyPropertyChanged tells observers
     * of this binding that viewModel has changed, and requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The library calls this when a registered observable reports a change. Local field 0, the
     * view model, is the only one registered, and returning true makes the library schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the view model dirty. A change to any single
     * property returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setViewModel arriving from another
     * thread during binding sets fresh bits and schedules another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;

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

        if ((dirtyFlags & 0x3L) != 0) {
        }
        // Listeners are attached only on a full rebind. After construction the flags hold 0x2, so
        // the chips get their callbacks; a later setViewModel alone gives 0x1 and skips this
        // block, which is enough because each callback reads mViewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.chipZero.setOnClickListener(mCallback1);
            this.chipOne.setOnClickListener(mCallback2);
            this.chipTwo.setOnClickListener(mCallback3);
            this.chipThree.setOnClickListener(mCallback4);
            this.chipFour.setOnClickListener(mCallback5);
            this.chipFive.setOnClickListener(mCallback6);
            this.chipSix.setOnClickListener(mCallback7);
            this.chipSeven.setOnClickListener(mCallback8);
            this.chipEight.setOnClickListener(mCallback9);
            this.chipNine.setOnClickListener(mCallback10);
            this.chipTen.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps each source id to a chip value one lower: mCallback5, set on chipFour, arrives as
        // sourceId 5 and calls onValidateRange(4). An id outside 1 to 11 does nothing.
        switch(sourceId) {
            case 1: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(0);
                }
                break;
            }
            case 2: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(1);
                }
                break;
            }
            case 3: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(2);
                }
                break;
            }
            case 4: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(3);
                }
                break;
            }
            case 5: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(4);
                }
                break;
            }
            case 6: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(5);
                }
                break;
            }
            case 7: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(6);
                }
                break;
            }
            case 8: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(7);
                }
                break;
            }
            case 9: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(8);
                }
                break;
            }
            case 10: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(9);
                }
                break;
            }
            case 11: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel = mViewModel;
                // Clicks are ignored until the variable is set.
                if (viewModel != null) {
                    viewModel.onValidateRange(10);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
