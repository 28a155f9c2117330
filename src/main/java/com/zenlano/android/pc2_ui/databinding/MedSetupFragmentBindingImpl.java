/*
 * Keeps one view in sync with the view model: medSetupNext is enabled exactly when
 * viewmodel.nextButtonEnabled() holds true. A three-bit dirty mask, guarded by synchronizing on
 * this, records what changed. setViewmodel and the observer callbacks routed by onFieldChange set
 * bits and request a rebind, then executeBindings reads and clears the mask, re-reads the LiveData
 * and sets the button state. Local field 1 observes the view model itself and local field 0
 * observes the LiveData it returns.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup;

public class MedSetupFragmentBindingImpl extends MedSetupFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array built by mapBindings; slot 0
        // is the root and slot 1, medSetupNext, is found through its binding tag instead of this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.med_setup_select_all, 2);
        sViewsWithIds.put(R.id.medsetuplist, 3);
        sViewsWithIds.put(R.id.med_setup_footer, 4);
        sViewsWithIds.put(R.id.med_setup_back, 5);
        sViewsWithIds.put(R.id.med_setup_save, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MedSetupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MedSetupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for the nextButtonEnabled LiveData, 1 for
        // the view model.
        super(bindingComponent, root, 2
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (Button) bindings[1]
            , (Button) bindings[6]
            , (CheckBox) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medSetupNext.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the button state even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; any bit inside 0x7 makes executeBindings recompute, so
                // 0x4 alone forces a full pass.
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
        // Only the viewmodel id is accepted; any other id returns false so the caller knows it was
        // not handled, and a value of the wrong type fails the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((ViewModelMedSetup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ViewModelMedSetup Viewmodel) {
        // Moves the observer from the previous view model to this one, or drops it for null, then
        // marks bit 0x2 and schedules a rebind.
        updateRegistration(1, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelNextButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodel((ViewModelMedSetup) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelNextButtonEnabled(LiveData<Boolean> ViewmodelNextButtonEnabled, int fieldId) {
        // Only a whole-object change (BR._all) marks the LiveData bit; any other field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(ViewModelMedSetup Viewmodel, int fieldId) {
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
            // The mask is copied and cleared under the lock, so changes that arrive while bindings
            // run set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewmodelNextButtonEnabled = null;
        Boolean viewmodelNextButtonEnabledGetValue = null;
        ViewModelMedSetup viewmodel = mViewmodel;
        boolean viewmodelNextButtonEnabledBoolean0 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.nextButtonEnabled()
                    viewmodelNextButtonEnabled = viewmodel.nextButtonEnabled();
                }
                // Re-registering on every pass swaps the observer to the current LiveData; passing
                // null when there is no view model stops observing the old one.
                updateLiveDataRegistration(0, viewmodelNextButtonEnabled);

                if (viewmodelNextButtonEnabled != null) {
                    // read viewmodel.nextButtonEnabled().getValue()
                    viewmodelNextButtonEnabledGetValue = viewmodelNextButtonEnabled.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.nextButtonEnabled().getValue())
                viewmodelNextButtonEnabledBoolean0 = ViewDataBinding.safeUnbox(viewmodelNextButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            Button view = this.medSetupNext;
            view.setEnabled((viewmodelNextButtonEnabledBoolean0) ? true : false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.nextButtonEnabled()
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
