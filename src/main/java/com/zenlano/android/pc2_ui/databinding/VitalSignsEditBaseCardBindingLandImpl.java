/*
 * Binds one layout variant of the vital signs edit card to a VitalSignsBaseViewModel, showing its
 * requiredChar text in a text view and its maxExceeded and isMaxEnabled values on a switch, and
 * sending switch toggles and two button clicks back to the model. Setters and change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the instance lock and refreshes only the views whose masks match. The model is
 * observed as local field 0, and its requiredChar LiveData as local field 1; that second
 * registration is renewed on each rebind that touches it.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout-land/vital_signs_edit_base_card from its variables. Dirty bits: 0x1 vitalsignsviewmodel, 0x2 vitalsignsviewmodelRequiredChar, 0x4 vitalsignsviewmodelMaxExceeded; 0x8 is a full rebind.
 */
public class VitalSignsEditBaseCardBindingLandImpl extends VitalSignsEditBaseCardBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 5 and 6 in the bindings array;
        // slots 0 to 4 hold the bound views cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editCardTittleTextview, 5);
        sViewsWithIds.put(R.id.vitalSignEditCardDetail, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Inverse binding for the switch's checked state, attached in executeBindings on a full
     * rebind. It reads mVitalsignsviewmodel when it fires, so it always targets the current model,
     * and it does nothing while that field is null.
     */
    private androidx.databinding.InverseBindingListener maxSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the view's value back to vitalsignsviewmodel.getMaxExceeded
            boolean value = maxSwitch.isChecked();
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
            if (vitalsignsviewmodel != null) {
                vitalsignsviewmodel.setMaxExceeded(value);
            }
        }
    };

    public VitalSignsEditBaseCardBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array that mapBindings fills, one slot per indexed
        // view, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VitalSignsEditBaseCardBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many local observable fields this binding tracks: the
        // model at id 0 and its requiredChar LiveData at id 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.historyButton.setTag(null);
        this.clearButton.setTag(null);
        this.maxSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        // Both click listeners forward to _internalCallbackOnClick with ids 1 and 2. They are
        // created once here and attached on the first full rebind.
        mCallback2 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first
        // executeBindings sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 is part of every mask in executeBindings, so
                // it already covers the other bits.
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
        if (BR.vitalsignsviewmodel == variableId) {
            setVitalsignsviewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel) variable);
        }
        else {
            // Unknown variable ids are left untouched and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVitalsignsviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel Vitalsignsviewmodel) {
        // Moves the observer at local field 0 to the new model and drops the old one, so later
        // property notifications from this model arrive in onFieldChange.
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
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVitalsignsviewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel) object, fieldId);
            case 1 :
                return onChangeVitalsignsviewmodelRequiredChar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVitalsignsviewmodel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel Vitalsignsviewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.maxExceeded) {
            // A maxExceeded notification sets only 0x4, which in executeBindings refreshes just
            // the switch's checked state, not the text or the visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Notifications for any other property set no flags, so they return false and cause no
        // rebind.
        return false;
    }
    private boolean onChangeVitalsignsviewmodelRequiredChar(androidx.lifecycle.MutableLiveData<java.lang.String> VitalsignsviewmodelRequiredChar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a change that arrives while
            // views are being set marks new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.String> vitalsignsviewmodelRequiredChar = null;
        java.lang.String vitalsignsviewmodelRequiredCharValue = null;
        java.lang.Boolean vitalsignsviewmodelMaxExceededValue = null;
        java.lang.Boolean vitalsignsviewmodelIsMaxEnabledValue = null;

        // 0xb is 0x8, 0x2 or 0x1: a full rebind, a new model or a new requiredChar value. With a
        // null model the LiveData stays null and the text is set to null.
        if ((dirtyFlags & 0xbL) != 0) {
            if (vitalsignsviewmodel != null) {
                // read vitalsignsviewmodel.getRequiredChar
                vitalsignsviewmodelRequiredChar = vitalsignsviewmodel.getRequiredChar();
            }
            // Passing the current LiveData, or null, re-points the observer at slot 1 so it
            // follows whichever requiredChar object the model returns now.
            updateLiveDataRegistration(1, vitalsignsviewmodelRequiredChar);
            if (vitalsignsviewmodelRequiredChar != null) {
                vitalsignsviewmodelRequiredCharValue = vitalsignsviewmodelRequiredChar.getValue();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
        }

        if ((dirtyFlags & 0x9L) != 0) {
        }

        // 0xd adds 0x4 to 0x9. After a maxExceeded notification the flags are 0x4, so 0x4 & 0xb
        // and 0x4 & 0x9 are both 0, and only this read and setChecked run.
        if ((dirtyFlags & 0xdL) != 0) {
            if (vitalsignsviewmodel != null) {
                // read vitalsignsviewmodel.getMaxExceeded
                vitalsignsviewmodelMaxExceededValue = vitalsignsviewmodel.getMaxExceeded();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            if (vitalsignsviewmodel != null) {
                // read vitalsignsviewmodel.isMaxEnabled
                vitalsignsviewmodelIsMaxEnabledValue = vitalsignsviewmodel.isMaxEnabled();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vitalsignsviewmodelRequiredCharValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing model or a null value leaves
            // the switch unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maxSwitch, androidx.databinding.ViewDataBinding.safeUnbox(vitalsignsviewmodelMaxExceededValue));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The same unboxing gives GONE when isMaxEnabled is null or false. This runs only
            // under 0x9, so visibility changes only on a full rebind or a new model.
            this.maxSwitch.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(vitalsignsviewmodelIsMaxEnabledValue) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind, since they read the model when they
            // fire and need not change when the model does.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.maxSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, maxSwitchandroidCheckedAttrChanged);
            this.historyButton.setOnClickListener(mCallback1);
            this.clearButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 comes from
        // historyButton and 2 from clearButton.
        switch(sourceId) {
            case 1: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
                // Clicks are ignored until the variable is set.
                if (vitalsignsviewmodel != null) {
                    vitalsignsviewmodel.showHistory();
                }
                break;
            }
            case 2: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
                // Clicks are ignored until the variable is set.
                if (vitalsignsviewmodel != null) {
                    vitalsignsviewmodel.validateOnClearCliced();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
