/*
 * Binds the sw840dp layout of a row for an added supply type, in the same way as the other
 * variants: the only value it writes is the supply type's description, into the title view.
 * setSupplyType stores the object, raises bit 0x1 and requests a rebind. executeBindings consumes
 * the bits and updates the title whenever bit 0x1 or 0x4 was set. No observable is registered, so
 * changes inside a bound supply type stay hidden until it is set again, and the view model is kept
 * only for getViewModel.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.supplies.SupplyInfoModel;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;

/**
 * Shows the supply type's name. The adapter wires the overflow menu itself.
 */
public class SupplyTypeListItemAddedBindingSw840dpImpl extends SupplyTypeListItemAddedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the overflow needs an id entry; its position 2 must match the ImageView cast in the
        // private constructor.
        sViewsWithIds.put(R.id.supply_type_list_item_added_overflow, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SupplyTypeListItemAddedBindingSw840dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root, title and overflow; it must grow if the layout gains mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SupplyTypeListItemAddedBindingSw840dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.supplyTypeListItemAddedTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping earlier bits; 0x4 alone is enough because
                // it falls inside the 0x5 mask.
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
        if (BR.supplyType == variableId) {
            setSupplyType((SupplyInfoModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SupplyMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupplyType(@Nullable SupplyInfoModel SupplyType) {
        this.mSupplyType = SupplyType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.supplyType);
        // Setting the same object again still raises 0x1 and rewrites the title, which picks up a
        // changed description.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SupplyMainViewModel ViewModel) {
        // No expression reads the view model, so setting it schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupplyInfoModel supplyType = mSupplyType;
        java.lang.String supplyTypeSupplyTypeDescription = null;

        // A viewModel-only change (0x2) fails this test, since 0x2 & 0x5 = 0, so the title is left
        // as it is.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null supply type clears the name.
                if (supplyType != null) {
                    supplyTypeSupplyTypeDescription = supplyType.getSupplyTypeDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplyTypeListItemAddedTitle, supplyTypeSupplyTypeDescription);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supplyType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    */
}
