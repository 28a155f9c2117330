/*
 * Binds one supply-type row view model to a row layout. The header text and the expander's
 * visibility come from the model's description and hasActivePackages, and the checkbox is bound
 * both ways to isChecked. The setter and the property callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings then copies and clears those bits under the object's lock and
 * updates only the views their bits cover. The checkbox's inverse listener writes the user's
 * clicks back into the model through setIsChecked.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel;

public class SupplyTypeListItemBindingImpl extends SupplyTypeListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header and separator get binding slots 4 and 5 only so mapBindings can find them by
        // id; no data is bound to them here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenlano.android.pc2_ui.R.id.supply_type_main_header, 4);
        sViewsWithIds.put(com.zenlano.android.pc2_ui.R.id.supplyseparator, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener supplyTypeCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This runs when the checkbox state changes once setListeners has installed it, and copies
        // the new state into the current view model.
        @Override
        public void onChange() {
            // Inverse of supplyTypeWithSupply.isChecked
            //         is supplyTypeWithSupply.setIsChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = supplyTypeCheckbox.isChecked();
            // localize variables for thread safety
            // supplyTypeWithSupply
            com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel viewModel = mSupplyTypeWithSupply;
            // viewModel != null
            boolean viewModelIsCheckedJavaLangObjectNull = false;
            viewModelIsCheckedJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the click is not stored anywhere, and the checkbox keeps the
            // user's state until the next pass overwrites it.
            if (viewModelIsCheckedJavaLangObjectNull) {
                viewModel.setIsChecked(((boolean) (callbackArg_0)));
            }
        }
    };

    public SupplyTypeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the checkbox, 2 the header text, 3 the expander, and 4 and 5
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SupplyTypeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the row view model, which the setter registers as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.supplyTypeCheckbox.setTag(null);
        this.supplyTypeExpander.setTag(null);
        this.supplyTypeItemHeader.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x4 alone. That bit falls under masks
        // 0x7, 0x5 and 0x4, so the first pass sets the checkbox, header and expander and installs
        // the listener, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped, but 0x4 already
                // covers every update executeBindings makes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even one whose pass hasn't run yet, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.supplyTypeWithSupply == variableId) {
            setSupplyTypeWithSupply((SupplyTypeRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupplyTypeWithSupply(@Nullable
    com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel SupplyTypeWithSupply) {
        // Moves the property-change registration onto the new model, so its later isChecked and
        // whole-object notifications reach onFieldChange.
        updateRegistration(0, SupplyTypeWithSupply);
        this.mSupplyTypeWithSupply = SupplyTypeWithSupply;
        synchronized(this) {
            // Bit 0x1 lies inside masks 0x7 and 0x5 but not 0x4, so it refreshes the checked
            // state, header and expander without reinstalling the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.supplyTypeWithSupply);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSupplyTypeWithSupply((SupplyTypeRowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupplyTypeWithSupply(SupplyTypeRowViewModel SupplyTypeWithSupply, int fieldId) {
        // A whole-object change sets 0x1, so the description, the visibility and the checked state
        // are all read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isChecked) {
            // isChecked alone sets 0x2. Since 0x2 & 0x7 is nonzero but 0x2 & 0x5 is zero, only the
            // checkbox is updated, and the header text and expander stay as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // A change to any other single property, such as description or hasActivePackages, sets no
        // bit and returns false. The row then shows it only after a whole-object change or a new
        // variable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // supplyTypeWithSupply
        com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel supplyTypeWithSupply = mSupplyTypeWithSupply;
        // supplyTypeWithSupply.isChecked
        boolean supplyTypeWithSupplyIsChecked = false;
        // supplyTypeWithSupply.hasActivePackages
        boolean supplyTypeWithSupplyHasActivePackages = false;
        // supplyTypeWithSupply.hasActivePackages ? View.VISIBLE : View.GONE
        int supplyTypeWithSupplyHasActivePackagesViewVISIBLEViewGONE1 = 0;
        // supplyTypeWithSupply.description
        java.lang.String supplyTypeWithSupplyDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Only bits 0x1 or 0x4 cause the description and visibility to be read again. A
                // null model gives a null header and a false flag, so the expander becomes GONE.
                if((dirtyFlags & 0x5L) != 0) {
                    if (supplyTypeWithSupply != null) {
                        // read supplyTypeWithSupply.description
                        supplyTypeWithSupplyDescription = supplyTypeWithSupply.getDescription();
                        // read supplyTypeWithSupply.hasActivePackages
                        supplyTypeWithSupplyHasActivePackages = supplyTypeWithSupply.getHasActivePackages();
                    }

                    if(supplyTypeWithSupplyHasActivePackages) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }

                    // read supplyTypeWithSupply.hasActivePackages ? View.VISIBLE : View.GONE
                    supplyTypeWithSupplyHasActivePackagesViewVISIBLEViewGONE1 = ((supplyTypeWithSupplyHasActivePackages) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // isChecked is read under the wider 0x7 mask. With a null model it stays false and
                // the checkbox is cleared.
                if (supplyTypeWithSupply != null) {
                    // read supplyTypeWithSupply.isChecked
                    supplyTypeWithSupplyIsChecked = supplyTypeWithSupply.getIsChecked();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.supplyTypeCheckbox, supplyTypeWithSupplyIsChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This is installed only on a 0x4 pass, with no plain change listener alongside the
            // inverse one; passes started by the setter or by isChecked don't install it again.
            CompoundButtonBindingAdapter.setListeners(this.supplyTypeCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, supplyTypeCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.supplyTypeExpander.setVisibility(supplyTypeWithSupplyHasActivePackagesViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplyTypeItemHeader, supplyTypeWithSupplyDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supplyTypeWithSupply
        flag 1 (0x2L): supplyTypeWithSupply.isChecked
        flag 2 (0x4L): null
        flag 3 (0x8L): supplyTypeWithSupply.hasActivePackages ? View.VISIBLE : View.GONE
        flag 4 (0x10L): supplyTypeWithSupply.hasActivePackages ? View.VISIBLE : View.GONE
    flag mapping end*/
}
