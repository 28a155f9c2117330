/*
 * Shows one temperature reading from a list-style view model, picked by position: the reading
 * value goes into vsValue and a measurement type into txtVsMeasureType. Setting position or the
 * view model ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes those bits,
 * calls the view model's two getters with the unboxed position and writes both texts. Only the
 * view model is observed, so a change inside it causes a rebind only when it reports an
 * all-properties change.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_signs_temperature_fragment from its variables. Dirty bits: 0x1 vitalsignsviewmodel, 0x2 position; 0x4 is a full rebind.
 */
public class VitalSignsTemperatureFragmentBindingImpl extends VitalSignsTemperatureFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only txtVsMeasureType is found by id, in slot 2. The root (slot 0) and vsValue (slot 1)
        // are found by tag, and the constructor then clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtVsMeasureType, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VitalSignsTemperatureFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, one above the highest slot, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VitalSignsTemperatureFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Slot 0 holds the view model, while position
        // is a plain Integer and is never registered.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vsValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough, since the only read mask, 0x7, covers it.
                mDirtyFlags = 0x4L;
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
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.vitalsignsviewmodel == variableId) {
            setVitalsignsviewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // No updateRegistration here: an Integer cannot notify, so a new position is seen only
        // through this setter.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setVitalsignsviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel Vitalsignsviewmodel) {
        // Swaps observation to the new view model in slot 0; null stops observing the old one.
        updateRegistration(0, Vitalsignsviewmodel);
        this.mVitalsignsviewmodel = Vitalsignsviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vitalsignsviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVitalsignsviewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVitalsignsviewmodel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel Vitalsignsviewmodel, int fieldId) {
        // Single-property notifications return false and leave the texts as they are.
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
        // Clearing inside the lock keeps bits that are set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
        java.lang.String vitalsignsviewmodelVsValueValue = null;
        java.lang.String vitalsignsviewmodelTxtVsMeasureTypeValue = null;

        // 0x7 covers all three bits, so any change re-reads both strings. For example,
        // setPosition(3) alone gives flags 0x2; 0x2 & 0x7 is nonzero, so both getters run with 3.
        if ((dirtyFlags & 0x7L) != 0) {
            // If either variable is null, both strings stay null and both text views are cleared.
            // Because position is checked first, safeUnbox here always unboxes a real value.
            if (vitalsignsviewmodel != null && position != null) {
                vitalsignsviewmodelVsValueValue = vitalsignsviewmodel.getReadingValue(androidx.databinding.ViewDataBinding.safeUnbox(position), "value");
                vitalsignsviewmodelTxtVsMeasureTypeValue = vitalsignsviewmodel.getTemperaturMethod(androidx.databinding.ViewDataBinding.safeUnbox(position), "typeid");
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vsValue, vitalsignsviewmodelVsValueValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVsMeasureType, vitalsignsviewmodelTxtVsMeasureTypeValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
