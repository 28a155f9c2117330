/*
 * Drives the landscape history row from a VitalSignHistoryModel using the same scheme as the other
 * variants. Calling setModel records the model, ORs in bit 0x1 and requests a rebind. The library
 * then runs executeBindings, which reads getDateTime, getResult and getDetails and writes them, in
 * that order, to the text views at slots 1 to 3. The dirty mask is read and written only inside
 * synchronized blocks on this instance. Because no field of the model is observed, later changes
 * inside the same model object reach the screen only through another setModel or invalidateAll.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Binds layout-land/history_item_layout from its variables. Dirty bits: 0x1 model; 0x2 is a full rebind.
 */
public class HistoryItemLayoutBindingLandImpl extends HistoryItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public HistoryItemLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: slot 0 holds the root LinearLayout and slots 1 to 3 hold the text
        // views, in the order executeBindings writes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryItemLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag of each found view is set to null right after the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules an initial full binding, so the constructor already queues setting the text
        // views, to null text if no model has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the full-rebind bit. Since 0x2 & 0x3 is non-zero, the
                // next pass refreshes all three views.
                mDirtyFlags = 0x2L;
        }
        // Only schedules the pass; executePendingBindings runs it at once if a caller needs the
        // views filled immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true whenever any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id yields false, and the current model stays as it was.
        if (BR.model == variableId) {
            setModel((com.zenlano.android.pc2_ui.model.VitalSignHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenlano.android.pc2_ui.model.VitalSignHistoryModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any full-rebind bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every call returns false and triggers nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and zeroed in one locked step, so a bit set during this pass
            // survives for the next one.
            mDirtyFlags = 0;
        }
        com.zenlano.android.pc2_ui.model.VitalSignHistoryModel model = mModel;
        java.lang.String modelDateTimeValue = null;
        java.lang.String modelResultValue = null;
        java.lang.String modelDetailsValue = null;

        // Either dirty bit selects this block. Example: invalidateAll leaves 0x2, and 0x2 & 0x3 =
        // 0x2, so the model is read again. A null model keeps every string null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.getDateTime
                modelDateTimeValue = model.getDateTime();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.getResult
                modelResultValue = model.getResult();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.getDetails
                modelDetailsValue = model.getDetails();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter compares the new text with the view's current text and only calls
            // setText when they differ.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDateTimeValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelResultValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDetailsValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
