/*
 * Keeps the layout's one switch and the view model's collect-peds flag in step in both directions.
 * The view model's value is pushed into the switch, and each toggle by the user is written back to
 * the view model. A dirty bitmask, guarded by the object's lock, records what must be redrawn: bit
 * 0x1 means the view model changed and bit 0x2 means everything is invalid. The constructor and
 * invalidateAll set 0x2, while setViewModel and a whole-object change notice set 0x1.
 * executeBindings takes and clears the mask, sets the switch when either bit is set, and attaches
 * the switch's listeners only when 0x2 is set.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class VitalSignsSelectionsScreenBindingImpl extends VitalSignsSelectionsScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed here: the root and the switch are found through their
        // binding tags, and the constructor clears those tags after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectMeasuresTop, 2);
        sViewsWithIds.put(R.id.lblSelectMeasures, 3);
        sViewsWithIds.put(R.id.vitalSignsSelectionsScrollView, 4);
        sViewsWithIds.put(R.id.preSelectedLayout, 5);
        sViewsWithIds.put(R.id.lblPreSelected, 6);
        sViewsWithIds.put(R.id.lblCollectPeds, 7);
        sViewsWithIds.put(R.id.required_layout, 8);
        sViewsWithIds.put(R.id.otherSelectedLayout, 9);
        sViewsWithIds.put(R.id.lblOtherSelected, 10);
        sViewsWithIds.put(R.id.non_required_layout, 11);
        sViewsWithIds.put(R.id.parameters_bottom_nav, 12);
        sViewsWithIds.put(R.id.btnBack_nav, 13);
        sViewsWithIds.put(R.id.btnBack, 14);
        sViewsWithIds.put(R.id.btnNext_nav, 15);
        sViewsWithIds.put(R.id.btnNext, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener switchCollectPedsandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the switch's new checked state into the view model bound at that moment; if no
        // view model is bound, the toggle is simply dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.onCollectPeds.get()
            //         is viewModel.onCollectPeds.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = switchCollectPeds.isChecked();
            // localize variables for thread safety
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The field was read once into a local, so a concurrent setViewModel cannot swap it
            // between this null check and the call below.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOnCollectPeds(((boolean) (callbackArg_0)));
            }
        }
    };
    // Field Dirty Flag
    private long mDirtyFlags = -1L;

    public VitalSignsSelectionsScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 through 16, matching the highest index
        // used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VitalSignsSelectionsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the view model is local field 0, which is
        // the case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchCollectPeds.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings both set the switch and attach its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is folded into the full rebind that
                // 0x2 already implies.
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
        // Returns false for any other variable id, so the caller can tell the value was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel viewModel) {
        // Stops observing the previous view model and starts observing this one under local id 0,
        // so its change notices reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel ViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) marks the view model dirty; any other field id
        // returns false and schedules nothing.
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
            // Snapshot and clear under the lock, so flags set while binding runs are kept and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel.onCollectPeds
        boolean currentViewModelOnCollectPeds = false;
        // localize variables for thread safety
        // viewModel
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel viewModel = mViewModel;





        // Mask 0x3 is true after a view model change or a full invalidation; with a null view
        // model the switch is set to the default false.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.onCollectPeds.get()
                currentViewModelOnCollectPeds = viewModel.getOnCollectPeds();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The platform adapter changes the switch only when the value differs, so this write
            // does not loop back through the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.switchCollectPeds, currentViewModelOnCollectPeds);
        }
        // The listener is attached only on full invalidation, not on each view model change; it
        // reads mViewModel when fired, so it follows a new model without being reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.switchCollectPeds, null, switchCollectPedsandroidCheckedAttrChanged);
        }
    }
}
