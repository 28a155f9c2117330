/*
 * Concrete binding for the frequency list item. Its constructor finds the delete and edit buttons,
 * the frequency text and the separator by resource id and hands them to the superclass. It stores
 * a ServiceCodeFrequencies value when given one but binds no expressions, so executeBindings only
 * clears the dirty flags and no field is observed.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class SmartPlottingFrequencyListItemBindingImpl extends SmartPlottingFrequencyListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot in the array mapBindings returns; the constructor casts slots
        // 1 to 4 to the matching view types.
        sViewsWithIds.put(R.id.smart_plotting_list_item_delete_button, 1);
        sViewsWithIds.put(R.id.smart_plotting_list_item_edit_button, 2);
        sViewsWithIds.put(R.id.smart_plotting_list_item_frequency_string, 3);
        sViewsWithIds.put(R.id.smart_plotting_list_item_separator, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public SmartPlottingFrequencyListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: slot 0 for the root ConstraintLayout and slots 1 to 4 for the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SmartPlottingFrequencyListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses zero local fields because nothing in this binding is observed, so onFieldChange
        // never has a slot to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding sets; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // serviceCodeFrequency is the only variable accepted; any other id returns false.
        if (BR.serviceCodeFrequency == variableId) {
            setServiceCodeFrequency((com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServiceCodeFrequency(@Nullable com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies ServiceCodeFrequency) {
        // Only stores the value: no dirty bit is set and no rebind is requested, since no view
        // reads it.
        this.mServiceCodeFrequency = ServiceCodeFrequency;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags turns hasPendingBindings false; there are no views to update.
            this.dirtyFlags = 0;
        }
    }
}
