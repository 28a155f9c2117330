/*
 * Turns the supply screen view model's expanded LiveData into the header arrow image, and turns
 * header clicks into toggleSupplyTypeList calls. Setting the view model, or a change in the
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits, re-reads the LiveData through the current view model,
 * re-registers it as local field 0 and picks the drawable. The click listener is attached only on
 * the full pass that invalidateAll schedules, and it reads mViewModel at click time.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.generated.callback.OnClickListener;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;

/**
 * Shows the fold arrow from the view model's expanded state and folds or unfolds the list on a
 * click of the header.
 */
public class SuppliesTypeListHeaderBindingImpl extends SuppliesTypeListHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title is found by its id and lands in slot 2. The root (slot 0) and the expander
        // (slot 1) are found by binding tags, so mapBindings needs 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.supply_types_title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SuppliesTypeListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SuppliesTypeListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the expanded LiveData, local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.supplyTypesExpander.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the 0x4 flag, so the first pass draws the arrow and attaches the click listener
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((SupplyMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SupplyMainViewModel ViewModel) {
        // The view model itself is not observed; only its expanded LiveData is, once
        // executeBindings registers it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the expanded LiveData registered in executeBindings.
                return onChangeViewModelIsSupplyTypesExpanded((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSupplyTypesExpanded(LiveData<Boolean> ViewModelIsSupplyTypesExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true requests a rebind; the new value is read in executeBindings, not
            // here.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupplyMainViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsSupplyTypesExpanded = null;
        int expanderImage = R.drawable.ic_baseline_expand;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelIsSupplyTypesExpanded = viewModel.getIsSupplyTypesExpanded();
                }
                // Swaps the observed LiveData for the current view model's; with a null view model
                // the old registration is dropped. Changes reach onFieldChange only while a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelIsSupplyTypesExpanded);

                // A missing value counts as folded.
                boolean expanded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSupplyTypesExpanded != null ? viewModelIsSupplyTypesExpanded.getValue() : null);
                // Example: getValue() true gives ic_baseline_expand_less_24, while false, null or
                // no LiveData at all gives ic_baseline_expand.
                expanderImage = expanded ? R.drawable.ic_baseline_expand_less_24 : R.drawable.ic_baseline_expand;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.supplyTypesExpander.setImageResource(expanderImage);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the 0x4 pass sets the listener. mCallback1 is final, so setting it once is
            // enough.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the field at click time, so a view model set after binding is used, and with none
        // the click does nothing. sourceId and the view are ignored because mCallback1 is the only
        // callback.
        SupplyMainViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.toggleSupplyTypeList();
        }
    }
    /**
     * All bits start set, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSupplyTypesExpanded
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    */
}
