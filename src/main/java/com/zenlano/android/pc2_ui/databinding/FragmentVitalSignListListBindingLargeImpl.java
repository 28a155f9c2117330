/*
 * Connects the three buttons of this layout to actions on a VitalSignsViewModel and displays no
 * model data. setViewmodel keeps and observes the model under bit 0x1, yet executeBindings does
 * work only on a full rebind, when it attaches the three listeners made in the constructor. Each
 * click lands in _internalCallbackOnClick, which selects the action by listener id and uses
 * whatever mViewmodel holds then. Swapping or clearing the model thus changes click behaviour
 * without attaching anything again.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout-large/fragment_vital_sign_list_list from its variables. Dirty bits: 0x1 viewmodel; 0x2 is a full rebind.
 */
public class FragmentVitalSignListListBindingLargeImpl extends FragmentVitalSignListListBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the list's id to slot 4 in the array mapBindings fills.
        sViewsWithIds.put(R.id.list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentVitalSignListListBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root LinearLayout, 1 setParameterButton, 2 selectMeasuresButton, 3
        // doneViewingButton, 4 list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVitalSignListListBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 3, 4, 2, 1 follows the superclass's name-ordered parameters; another order
        // binds a view to the wrong field or throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.zenlano.android.ui.controls.HButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zenlano.android.ui.controls.HButton) bindings[2]
            , (com.zenlano.android.ui.controls.HButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setParameterButton.setTag(null);
        this.selectMeasuresButton.setTag(null);
        // Tags are cleared only on the root and the three buttons; the list, found by id, is
        // untouched.
        this.doneViewingButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        // Ids 1, 2 and 3 pair with the cases in _internalCallbackOnClick; changing one side alone
        // misroutes or drops a click.
        mCallback3 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        // Must follow the listener creation, as the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x2, the only bit under which the
                // listeners are attached.
                mDirtyFlags = 0x2L;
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
        // Other ids return false; a value that is not a VitalSignsViewModel fails at the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel Viewmodel) {
        // Moves the slot-0 observer from the previous model to this one; null leaves nothing
        // observed.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel Viewmodel, int fieldId) {
        // Only a fieldId equal to BR._all sets bit 0x1, and the resulting rebind touches no view.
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
            // Reading and zeroing the flags together under the lock keeps any bit set during
            // binding for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }

        if ((dirtyFlags & 0x3L) != 0) {
        }
        // Not reached with 0x1 alone, as after setViewmodel; existing listeners remain attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.setParameterButton.setOnClickListener(mCallback1);
            this.selectMeasuresButton.setOnClickListener(mCallback2);
            this.doneViewingButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping setParameterButton fires mCallback1, built with id 1, so case 1 calls
        // setParametersSelected on the current model. An id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                // Copied to a local once, so the check and the call see the same object.
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel viewmodel = mViewmodel;
                // Clicks are ignored until the variable is set.
                if (viewmodel != null) {
                    viewmodel.setParametersSelected();
                }
                break;
            }
            case 2: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel viewmodel = mViewmodel;
                // Clicks are ignored until the variable is set.
                if (viewmodel != null) {
                    viewmodel.selectMeasuresSelected();
                }
                break;
            }
            case 3: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel viewmodel = mViewmodel;
                // Clicks are ignored until the variable is set.
                if (viewmodel != null) {
                    viewmodel.selectDoneViewing();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
