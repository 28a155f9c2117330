/*
 * Keeps the card's title and reading-time text views in step with a view model and a position, and
 * routes the add, edit and delete views to the view model. Each setter stores its variable, sets a
 * dirty bit and asks for a rebind. executeBindings later takes those bits and refreshes both
 * texts. A broadcast that all of the view model's properties changed also sets its bit, through
 * the observer in local slot 0. Reads and writes of the flag word happen under the instance lock.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout/vital_signs_base_card from its variables. Dirty bits: 0x1 vitalsignsviewmodel, 0x2 position; 0x4 is a full rebind.
 */
public class VitalSignsBaseCardBindingImpl extends VitalSignsBaseCardBinding  implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The detail layout is found by its id rather than a binding tag and is stored at slot 6 of
     * the bindings array; no included layouts are bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vitalSignTileDetail, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each click listener wraps this binding with a source id (1 add, 2 edit, 3 delete) that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills a 7-slot array: 0 root, 1 title, 2 add, 3 edit, 4 delete, 5 time, 6
     * detail.
     */
    public VitalSignsBaseCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VitalSignsBaseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model is observed; the slots are
        // reordered to match the base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found these views by their binding tags; clearing the tags leaves each
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.txtVsTitle.setTag(null);
        this.txtVsReadingAddButton.setTag(null);
        this.txtVsReadingEditButton.setTag(null);
        this.txtVsReadingDeleteButton.setTag(null);
        this.txtVsTime.setTag(null);
        // Stores this binding on the root so it can be looked up from the root view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 3);
        // Queues the first pass as a full rebind, the only kind that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 alone still refreshes both texts because
                // executeBindings tests them against the mask 0x7.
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
        // Returns false for ids this layout does not declare; a value of the wrong type fails the
        // cast with ClassCastException.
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
        // An Integer cannot be observed, so the position is only stored and flagged;
        // notifyPropertyChanged informs listeners on this binding itself.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setVitalsignsviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel Vitalsignsviewmodel) {
        // Moves the slot-0 observer from the old view model to the new one, or drops it when the
        // new one is null, before storing the reference.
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
        // Only a change to all properties (BR._all) sets the bit and returns true, which requests
        // a rebind; a change to one named property returns false and leaves the texts as they are.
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
        java.lang.String vitalsignsviewmodelTitleValue = null;
        java.lang.String vitalsignsviewmodelTimeValue = null;

        // Any of the three bits recomputes both texts; for example, after setPosition alone the
        // flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vitalsignsviewmodel != null && position != null) {
                // With position 3, safeUnbox gives the int 3 and the title is
                // getVitalSignCodeTitle(3).
                vitalsignsviewmodelTitleValue = vitalsignsviewmodel.getVitalSignCodeTitle(androidx.databinding.ViewDataBinding.safeUnbox(position));
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
        }

        if ((dirtyFlags & 0x7L) != 0) {
        }

        if ((dirtyFlags & 0x7L) != 0) {
        }

        if ((dirtyFlags & 0x7L) != 0) {
            if (vitalsignsviewmodel != null && position != null) {
                // The raw reading time for the position is passed to getFormatedDateTime for
                // display.
                vitalsignsviewmodelTimeValue = vitalsignsviewmodel.getFormatedDateTime(vitalsignsviewmodel.getTimeofreading(androidx.databinding.ViewDataBinding.safeUnbox(position)));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If either variable is null, both texts are set to null and show as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVsTitle, vitalsignsviewmodelTitleValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVsTime, vitalsignsviewmodelTimeValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full pass; the callbacks read the variables when
            // clicked, so a new position needs no new listener.
            this.txtVsReadingAddButton.setOnClickListener(mCallback1);
            this.txtVsReadingEditButton.setOnClickListener(mCallback2);
            this.txtVsReadingDeleteButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id picks the action, and the position read at click time is passed still
        // boxed.
        switch(sourceId) {
            case 1: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
                java.lang.Integer position = mPosition;
                // Clicks are ignored until the variable is set.
                if (vitalsignsviewmodel != null && position != null) {
                    vitalsignsviewmodel.onAddButtonClicked(position);
                }
                break;
            }
            case 2: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
                java.lang.Integer position = mPosition;
                // Clicks are ignored until the variable is set.
                if (vitalsignsviewmodel != null && position != null) {
                    vitalsignsviewmodel.onEditButtonClicked(position);
                }
                break;
            }
            case 3: {
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
                java.lang.Integer position = mPosition;
                // Clicks are ignored until the variable is set.
                if (vitalsignsviewmodel != null && position != null) {
                    vitalsignsviewmodel.onDeleteButtonClicked(position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
