/*
 * Binds a layout of ten percentage chips so that each click passes a fixed number from 10 to 100
 * to VitalSignsKarnofskyViewModel.onKarnofsky. The constructor finds the views through
 * mapBindings, creates one click relay per chip, and calls invalidateAll. The first
 * executeBindings pass attaches the relays. A click returns through _internalCallbackOnClick,
 * which reads the view model current at that moment. mDirtyFlags holds the pending-work bits:
 * setters and change events set them under the object lock, and executeBindings reads and clears
 * them.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * The class also acts as the Listener for every relay it creates, so all ten chips dispatch to one
 * method keyed by source id.
 */
public class VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl extends VitalSignKarnofskyEditCardDetailsBinding implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // karnofskyChipGroup has no binding expression, so it is found by id and stored at slot
        // 11, after the root at 0 and the chips at 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.karnofskyChipGroup, 11);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    /**
     * Each relay's source id is its field number minus 98, and the value it sends is 110 minus ten
     * times that id. For example, mCallback106 has id 8 and sends 30.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;

    /**
     * Scans root for 12 views and passes the array to the private constructor.
     */
    public VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VitalSignKarnofskyEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and it matches slot 0 in setViewModel. Each
        // cast expects the view at that index to have the stated type.
        super(bindingComponent, root, 1
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[3]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[6]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[7]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[2]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[1]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[4]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[5]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[10]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[8]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[9]
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.chipEightyPercent.setTag(null);
        this.chipFiftyPercent.setTag(null);
        this.chipFortyPercent.setTag(null);
        this.chipNinetyPercent.setTag(null);
        this.chipOneHundredPercent.setTag(null);
        this.chipSeventyPercent.setTag(null);
        this.chipSixtyPercent.setTag(null);
        this.chipTenPercent.setTag(null);
        this.chipThirtyPercent.setTag(null);
        this.chipTwentyPercent.setTag(null);
        this.vitalSignKarnofskyConstraintLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback106 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 8);
        mCallback107 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 9);
        mCallback104 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 6);
        mCallback105 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 7);
        mCallback102 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 4);
        mCallback103 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 5);
        mCallback100 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback99 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        mCallback101 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        mCallback108 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 10);
        // Sets bit 0x2 so the first executeBindings pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only 0x2 remains. Only this method sets 0x2, so
                // listeners are wired only after a full invalidation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, even though that bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel. Other ids are ignored and reported as unused, and a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel ViewModel) {
        // Moves the slot 0 observer to this model so its change events reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone causes no view update, because clicks read mViewModel at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the binding dirty. Single-property changes return
        // false, because no view shows view model data.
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
        // Reads and clears the flags in one locked step, so bits set during binding carry over to
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;
        // Listeners are attached only when 0x2 is set. A view model swap alone leaves them as they
        // are.
        if ((dirtyFlags & 0x2L) != 0) {

            // For example, chipEightyPercent gets mCallback101, whose id is 3, so a tap sends 110
            // − 30 = 80.
            this.chipEightyPercent.setOnClickListener(mCallback101);
            this.chipFiftyPercent.setOnClickListener(mCallback104);
            this.chipFortyPercent.setOnClickListener(mCallback105);
            this.chipNinetyPercent.setOnClickListener(mCallback100);
            this.chipOneHundredPercent.setOnClickListener(mCallback99);
            this.chipSeventyPercent.setOnClickListener(mCallback102);
            this.chipSixtyPercent.setOnClickListener(mCallback103);
            this.chipTenPercent.setOnClickListener(mCallback108);
            this.chipThirtyPercent.setOnClickListener(mCallback106);
            this.chipTwentyPercent.setOnClickListener(mCallback107);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The cases are not in numeric order, but each id from 1 to 10 sends exactly one value. An
        // unknown id does nothing.
        switch(sourceId) {
            case 8: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                // A tap with no view model set is dropped without calling onKarnofsky.
                if (viewModel != null) {


                    viewModel.onKarnofsky(30);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(20);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(50);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(40);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(70);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(60);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(90);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    // Id 1 belongs to chipOneHundredPercent through mCallback99 and sends the top
                    // value, 100.
                    viewModel.onKarnofsky(100);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    viewModel.onKarnofsky(80);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel = mViewModel;



                if (viewModel != null) {


                    // Id 10 comes from chipTenPercent through mCallback108 and sends the lowest
                    // value, 10.
                    viewModel.onKarnofsky(10);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
