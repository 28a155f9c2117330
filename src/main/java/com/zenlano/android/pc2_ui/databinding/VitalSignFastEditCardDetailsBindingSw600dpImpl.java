/*
 * Binds a layout of thirteen tappable chips so that each click passes a fixed one-character key to
 * a VitalSignsFastViewModel. The constructor finds the views through mapBindings, builds one click
 * relay per chip with its own source id, and calls invalidateAll. The first executeBindings pass
 * then attaches the relays to the chips. A tapped chip's relay calls back into
 * _internalCallbackOnClick, which reads the view model current at that moment and calls
 * validateFocusedField. mDirtyFlags is the shared state: setters and change events set its bits
 * under the object lock, and executeBindings reads and clears them.
 */
package com.zenlano.android.pc2_ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * The class also acts as the Listener for every relay it creates, so all thirteen chips share one
 * dispatch method keyed by source id.
 */
public class VitalSignFastEditCardDetailsBindingSw600dpImpl extends VitalSignFastEditCardDetailsBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts have to be resolved, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an id but no binding expression are found by id. The value is their slot
        // in the bindings array: the root is at 0 and the chips at 1 to 13, so the two chip groups
        // take 14 and 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fastChipGroup, 14);
        sViewsWithIds.put(R.id.subStageChipGroup, 15);
    }

    // Custom Callbacks
    private final android.view.View.OnClickListener mCallback188;
    /**
     * There is one relay per chip, and each relay's source id equals its field number minus 177.
     * For example, mCallback185 carries id 8, is set on aChip, and sends key "a".
     */
    private final android.view.View.OnClickListener mCallback178;
    private final android.view.View.OnClickListener mCallback186;
    private final android.view.View.OnClickListener mCallback184;
    private final android.view.View.OnClickListener mCallback182;
    private final android.view.View.OnClickListener mCallback180;
    private final android.view.View.OnClickListener mCallback179;
    private final android.view.View.OnClickListener mCallback189;
    private final android.view.View.OnClickListener mCallback187;
    private final android.view.View.OnClickListener mCallback185;
    private final android.view.View.OnClickListener mCallback183;
    private final android.view.View.OnClickListener mCallback181;
    private final android.view.View.OnClickListener mCallback190;
    // Method for setting the ViewModel
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel ViewModel) {
        // Moves the observer registration in slot 0 to this model, so its change events reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        // Bit 0x1 marks the view model as changed. executeBindings has no work for this bit alone,
        // because the relays read mViewModel when a chip is tapped, not at bind time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }
    /**
     * Scans root for 16 views (the root at 0, chips at 1 to 13, chip groups at 14 and 15) and
     * passes the array to the private constructor.
     */
    public VitalSignFastEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VitalSignFastEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable slots, and it matches the single slot 0 that
        // setViewModel uses. Each cast expects the layout's view at that index to have the stated
        // type.
        super(bindingComponent, root, 1
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[8]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[9]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[10]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[5]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[4]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[1]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[7]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[6]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[3]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[2]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[11]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[12]
            , (com.zenlano.android.ui.controls.wheel.HChip) bindings[13]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (com.google.android.material.chip.ChipGroup) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags no longer hold
        // binding markers.
        this.aChip.setTag(null);
        this.bChip.setTag(null);
        this.cChip.setTag(null);
        this.chipFive.setTag(null);
        this.chipFour.setTag(null);
        this.chipOne.setTag(null);
        this.chipSeven.setTag(null);
        this.chipSix.setTag(null);
        this.chipThree.setTag(null);
        this.chipTwo.setTag(null);
        this.dChip.setTag(null);
        this.eChip.setTag(null);
        this.fChip.setTag(null);
        this.vitalSignNyhaConstraintLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback188 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 11);
        mCallback178 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        mCallback186 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 9);
        mCallback184 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 7);
        mCallback182 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 5);
        mCallback180 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        mCallback179 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback189 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 12);
        mCallback187 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 10);
        mCallback185 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 8);
        mCallback183 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 6);
        mCallback181 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 4);
        mCallback190 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 13);
        // Sets bit 0x2 and requests a rebind, so the first executeBindings pass attaches all the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones start value with just
                // 0x2. Only this method sets 0x2, so listeners are attached only after a full
                // invalidation.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from a view model change that would leave every
            // view as it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel, so callers that set variables by id learn whether
        // this layout uses that id. Any other id is ignored. A value of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only observed slot; events for any other slot report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A single-property change
        // returns false, because no view here shows view model data.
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
        // Copies and clears the flags in one locked step. Bits set by changes that arrive during
        // binding are then kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
        // Listeners are attached only on a pass with 0x2 set. A view model swap, which sets only
        // 0x1, leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.aChip.setOnClickListener(mCallback185);
            this.bChip.setOnClickListener(mCallback186);
            this.cChip.setOnClickListener(mCallback187);
            this.chipFive.setOnClickListener(mCallback182);
            this.chipFour.setOnClickListener(mCallback181);
            this.chipOne.setOnClickListener(mCallback178);
            this.chipSeven.setOnClickListener(mCallback184);
            this.chipSix.setOnClickListener(mCallback183);
            this.chipThree.setOnClickListener(mCallback180);
            this.chipTwo.setOnClickListener(mCallback179);
            this.dChip.setOnClickListener(mCallback188);
            this.eChip.setOnClickListener(mCallback189);
            this.fChip.setOnClickListener(mCallback190);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the relay's source id to the key for validateFocusedField: ids 1 to 7 send "1" to
        // "7", and ids 8 to 13 send "a" to "f". An id outside 1 to 13 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                // A tap made before setViewModel, or after the model was set to null, is dropped
                // without calling anything.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Id 1 comes from chipOne through mCallback178.
                    viewModel.validateFocusedField("1");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("2");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("3");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("4");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("5");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("6");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("7");
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // From id 8 on, the key changes from digits to letters. aChip's relay
                    // mCallback185 has id 8 and sends "a".
                    viewModel.validateFocusedField("a");
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("b");
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("c");
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // dChip, through mCallback188 with id 11, sends "d".
                    viewModel.validateFocusedField("d");
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.validateFocusedField("e");
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel viewModel = mViewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // fChip, through mCallback190 with id 13, sends "f", the last key.
                    viewModel.validateFocusedField("f");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
