/*
 * Binds the supply-filter screen's two switches to a SupplyFilterViewModel in both directions. The
 * viewmodel sits in observed slot 1, and its formularyState and woundCareState LiveData sit in
 * slots 0 and 2; a change to any of them sets one bit in mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears those bits, re-reads the affected LiveData and sets each
 * switch's checked state. Toggling a switch goes the other way, through
 * _internalCallbackOnCheckedChanged, into the viewmodel's change methods.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Implementing the checked-change Listener lets both switch listeners report back here with their
 * source ids.
 */
public class ActivitySupplyFilterBindingImpl extends ActivitySupplyFilterBinding implements com.zenlano.android.pc2_ui.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps seven layout ids to slots 3 to 9; slots 0 to 2 are the root and the two switches,
        // found from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.supply_filter_formulary_only, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.supply_filter_wound_care, 6);
        sViewsWithIds.put(R.id.separator2, 7);
        sViewsWithIds.put(R.id.supply_filter_vendors, 8);
        sViewsWithIds.put(R.id.vendor_list, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 1, attached to formularyOnlySwitch, forwarded to changeFormularyValue.
     */
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback122;
    /**
     * Source id 2, attached to woundCareSwitch, forwarded to changeWoundCareValue.
     */
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback123;

    public ActivitySupplyFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots: 0 formularyState, 1 the viewmodel, 2
        // woundCareState.
        super(bindingComponent, root, 3
            , (android.widget.Switch) bindings[1]
            , (bindings[3] != null) ? com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding.bind((android.view.View) bindings[3]) : null
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (android.widget.Switch) bindings[2]
            );
        this.formularyOnlySwitch.setTag(null);
        // The root layout is kept privately; the base class exposes no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.woundCareSwitch.setTag(null);
        setRootTag(root);
        mCallback122 = new com.zenlano.android.pc2_ui.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback123 = new com.zenlano.android.pc2_ui.generated.callback.OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and matches every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused by returning false.
        if (BR.supplyfilterviewmodel == variableId) {
            setSupplyfilterviewmodel((com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupplyfilterviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel Supplyfilterviewmodel) {
        // Slot 1 follows the viewmodel object itself; its LiveData fields are registered
        // separately during executeBindings.
        updateRegistration(1, Supplyfilterviewmodel);
        this.mSupplyfilterviewmodel = Supplyfilterviewmodel;
        synchronized(this) {
            // 0x2 is in both switch masks, so a new viewmodel refreshes both switches.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.supplyfilterviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each slot to its handler; the bits are formularyState 0x1, viewmodel 0x2,
        // woundCareState 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeSupplyfilterviewmodelFormularyState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSupplyfilterviewmodel((com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel) object, fieldId);
            case 2 :
                return onChangeSupplyfilterviewmodelWoundCareState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupplyfilterviewmodelFormularyState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SupplyfilterviewmodelFormularyState, int fieldId) {
        // Only the all-fields id counts, so any new value posted to this LiveData marks the
        // formulary switch dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupplyfilterviewmodel(com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel Supplyfilterviewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupplyfilterviewmodelWoundCareState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SupplyfilterviewmodelWoundCareState, int fieldId) {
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
            // Copies and zeroes the flags under the lock, so a change arriving during this pass
            // sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean supplyfilterviewmodelWoundCareStateGetValue = null;
        com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel supplyfilterviewmodel = mSupplyfilterviewmodel;
        java.lang.Boolean supplyfilterviewmodelFormularyStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> supplyfilterviewmodelWoundCareState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> supplyfilterviewmodelFormularyState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSupplyfilterviewmodelFormularyStateGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSupplyfilterviewmodelWoundCareStateGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8, 0x2 and 0x1. A new wound-care value gives 0x4; 0x4 & 0xb is zero, so the
            // formulary switch is skipped, while 0x4 & 0xe is nonzero and only the wound-care
            // switch is reset.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (supplyfilterviewmodel != null) {
                        // read supplyfilterviewmodel.formularyState
                        supplyfilterviewmodelFormularyState = supplyfilterviewmodel.getFormularyState();
                    }
                    // Re-points slot 0 at the LiveData just read, so replacing the viewmodel also
                    // moves observation to the new LiveData.
                    updateLiveDataRegistration(0, supplyfilterviewmodelFormularyState);


                    if (supplyfilterviewmodelFormularyState != null) {
                        // read supplyfilterviewmodel.formularyState.getValue()
                        supplyfilterviewmodelFormularyStateGetValue = supplyfilterviewmodelFormularyState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(supplyfilterviewmodel.formularyState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSupplyfilterviewmodelFormularyStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(supplyfilterviewmodelFormularyStateGetValue);
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (supplyfilterviewmodel != null) {
                        // read supplyfilterviewmodel.woundCareState
                        supplyfilterviewmodelWoundCareState = supplyfilterviewmodel.getWoundCareState();
                    }
                    // Same re-pointing for slot 2 as for slot 0 above.
                    updateLiveDataRegistration(2, supplyfilterviewmodelWoundCareState);


                    if (supplyfilterviewmodelWoundCareState != null) {
                        // read supplyfilterviewmodel.woundCareState.getValue()
                        supplyfilterviewmodelWoundCareStateGetValue = supplyfilterviewmodelWoundCareState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(supplyfilterviewmodel.woundCareState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxSupplyfilterviewmodelWoundCareStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(supplyfilterviewmodelWoundCareStateGetValue);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The binding adapter calls setChecked only when the state differs, so a value that
            // came from the user's own toggle does not fire the listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.formularyOnlySwitch, androidxDatabindingViewDataBindingSafeUnboxSupplyfilterviewmodelFormularyStateGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full pass; they read the viewmodel at toggle time,
            // so swapping it needs no reattachment.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.formularyOnlySwitch, mCallback122, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.woundCareSwitch, mCallback123, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.woundCareSwitch, androidxDatabindingViewDataBindingSafeUnboxSupplyfilterviewmodelWoundCareStateGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // supplyfilterviewmodel
        com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel supplyfilterviewmodel = mSupplyfilterviewmodel;
        // supplyfilterviewmodel != null
        boolean supplyfilterviewmodelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                supplyfilterviewmodelJavaLangObjectNull = (supplyfilterviewmodel) != null;
                if (supplyfilterviewmodelJavaLangObjectNull) {
                    // supplyfilterviewmodel.changeWoundCareValue
                    supplyfilterviewmodel.changeWoundCareValue(callbackArg_1);
                }
                break;
            }
            case 1: {
                supplyfilterviewmodelJavaLangObjectNull = (supplyfilterviewmodel) != null;
                if (supplyfilterviewmodelJavaLangObjectNull) {
                    // supplyfilterviewmodel.changeFormularyValue
                    supplyfilterviewmodel.changeFormularyValue(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
