/*
 * Binds one section header row to a SectionedListModel, with the title string as the key into the
 * model. The chip shows the selected-item count for that title and becomes invisible at zero. The
 * expander shows an expand-less or expand icon from the model's expanded LiveData, the header text
 * shows the title, and a click on the root toggles the header. The setters and the two observed
 * sources only set bits in mDirtyFlags and request a rebind. executeBindings then reads and clears
 * those bits, subscribes again to the title's ObservableInt (local field 0) and LiveData (local
 * field 1), and updates only the views whose bits are set.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.generated.callback.OnClickListener;
import com.zenlano.android.pc2_ui.ui.base.SectionedListModel;

public class ItemHeaderBindingImpl extends ItemHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View slots 4 and 5 of the binding array are found by these ids; the other slots used
        // below come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 4);
        sViewsWithIds.put(R.id.listSeparator, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the view array, slots 0 to 5, that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressLint({"RestrictedApi", "VisibleForTests"})
    private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Chip) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[1]
            );
        // The tags were only needed to find the views, so they are cleared once the references are
        // held.
        this.chip.setTag(null);
        this.expander.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces a first full bind, so the click listener and all texts are set before the row is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x1d, 0x1e, 0x10, 0x14),
                // so this one bit refreshes every view.
                mDirtyFlags = 0x10L;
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SectionedListModel) variable);
        }
        else {
            // Unknown ids are rejected, and the caller learns this from the false result.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selected-count ObservableInt and field 1 is the expanded
                // LiveData; the ids match the updateRegistration calls in executeBindings.
                return onChangeViewModelGetSelectedItemCountTitle((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsExpandedTitle((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetSelectedItemCountTitle(ObservableInt viewModelGetSelectedItemCountTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; returning true tells the base class
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpandedTitle(LiveData<Boolean> viewModelIsExpandedTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 is in both 0x1d and 0x1e, because both the count and the expanded state are
            // looked up by title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SectionedListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1d and 0x1e but not in 0x14, so a new model re-reads the count
            // and expanded state without rewriting the title text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressLint({"RestrictedApi", "VisibleForTests"})
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        SectionedListModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsExpanded = null;
        ObservableInt viewModelGetSelectedItemCount = null;
        String selectedItemCountText = null;
        int chipVisibility = View.VISIBLE;
        Drawable expanderDrawable = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1d means count changed, title, model or full refresh. For example, setTitle alone
            // gives flags 0x4, and 0x4 & 0x1d is nonzero, so the count observable is fetched again
            // for the new title.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    viewModelGetSelectedItemCount = viewModel.getSelectedItemCount(title);
                }
                // Registration swaps the observation over to the observable for the current title,
                // so later count changes reach onChangeViewModelGetSelectedItemCountTitle.
                updateRegistration(0, viewModelGetSelectedItemCount);

                // With no model, or no observable for the title, the count is 0: the chip text
                // becomes "0" and the chip is INVISIBLE, which keeps its layout space.
                int selectedItemCount = viewModelGetSelectedItemCount != null ? viewModelGetSelectedItemCount.get() : 0;
                boolean hasSelectedItems = selectedItemCount > 0;
                selectedItemCountText = String.valueOf(selectedItemCount);
                if((dirtyFlags & 0x1dL) != 0) {
                    if(hasSelectedItems) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                chipVisibility = hasSelectedItems ? View.VISIBLE : View.INVISIBLE;
            }
            // 0x1e has the same parts as 0x1d, except that the LiveData bit 0x2 replaces the count
            // bit 0x1.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    viewModelIsExpanded = viewModel.isExpanded(title);
                }
                updateLiveDataRegistration(1, viewModelIsExpanded);

                // safeUnbox turns a missing LiveData or a null value into false, so the
                // collapsed-state icon is shown.
                boolean expanded = ViewDataBinding.safeUnbox(viewModelIsExpanded != null ? viewModelIsExpanded.getValue() : null);
                if((dirtyFlags & 0x1eL) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                if(expanded) {
                        expanderDrawable = AppCompatResources.getDrawable(expander.getContext(), R.drawable.ic_baseline_expand_less_24);
                }
                else {
                        expanderDrawable = AppCompatResources.getDrawable(expander.getContext(), R.drawable.ic_baseline_expand);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1dL) != 0) {
            // The chip is only touched when the count side was recomputed; otherwise
            // selectedItemCountText is still null and would blank the chip.
            TextViewBindingAdapter.setText(this.chip, selectedItemCountText);
            this.chip.setVisibility(chipVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.expander, expanderDrawable);
        }
        // The click listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is title or full refresh, so the header text is not rewritten when only the
            // model or the observed values change.
            TextViewBindingAdapter.setText(this.typeHeader, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SectionedListModel viewModel = mViewModel;
        String title = mTitle;

        if (viewModel != null) {
            // A click before a model is set does nothing; the title, possibly null, is passed
            // unchecked as the model's key.
            viewModel.toggleHeader(title);
        }
    }
}
