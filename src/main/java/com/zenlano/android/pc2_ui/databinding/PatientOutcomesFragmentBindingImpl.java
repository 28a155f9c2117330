/*
 * Implements the fragment binding: it maps the inflated views into slots, observes the view model
 * and shows the progress indicator only while the view model reports busy. Setting or changing the
 * view model raises bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits; when any of the low three is set, it reads isBusy once and sets the
 * indicator's visibility. The flags are guarded by synchronized(this), so a change from another
 * thread is not lost between the snapshot and the reset.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class PatientOutcomesFragmentBindingImpl extends PatientOutcomesFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list is found by id, in slot 2; the constructor's casts show that slot 0 is the
        // root and slot 1 the progress indicator.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.patient_outcomes_list, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PatientOutcomesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots match the three views; the array is built before the private constructor
        // runs so that its entries can be passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PatientOutcomesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model, watched as field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used for slot lookup now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the 'all' flag and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the 'all' flag; it alone is enough for executeBindings to recompute the
                // indicator's visibility.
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
        // Returns false for any other variable id, so callers can tell that this layout does not
        // declare it.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel Viewmodel) {
        // Registers the new view model as observed field 0, so its property changes reach
        // onFieldChange.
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
                return onChangeViewmodel((com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel Viewmodel, int fieldId) {
        // A change to all properties sets the view-model flag and a busy change sets flag 1; any
        // other property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == BR.busy) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a flag set after this point
            // stays in mDirtyFlags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelBusy = false;
        com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel viewmodel = mViewmodel;
        int viewmodelBusyViewVISIBLEViewGONE = 0;

        // 0x7 covers view model, busy and all; for example, dirtyFlags 0x2 after busy turns true
        // reads isBusy() as true and yields VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves viewmodelBusy false, so the indicator becomes GONE.
                if (viewmodel != null) {
                    // read viewmodel.busy
                    viewmodelBusy = viewmodel.isBusy();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelBusy) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewmodel.busy ? View.VISIBLE : View.GONE
                viewmodelBusyViewVISIBLEViewGONE = ((viewmodelBusy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask as above, so visibility is set exactly when it was
            // recomputed.
            this.progressIndicator.setVisibility(viewmodelBusyViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): viewmodel.busy
        flag 2 (0x4L): all
        flag 3 (0x8L): viewmodel.busy ? View.VISIBLE : View.GONE, busy false
        flag 4 (0x10L): viewmodel.busy ? View.VISIBLE : View.GONE, busy true
    */
}
