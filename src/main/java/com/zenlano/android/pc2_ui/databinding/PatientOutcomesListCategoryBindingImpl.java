/*
 * Implements the category row binding: it observes the bound category and sets the row's TextView
 * to the text the category returns for its own id. Setting the category, or a change to its
 * categoryId, raises a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits under the lock, then reads getCategoryId and calls getText with the root's Context. No
 * views are looked up by id; both come from the two binding slots.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;

public class PatientOutcomesListCategoryBindingImpl extends PatientOutcomesListCategoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view here is reached by id alone; slot 0 is the root and slot 1 the
        // category text.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PatientOutcomesListCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, matching the root and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PatientOutcomesListCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the category, watched as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientOutcomesCategory.setTag(null);
        setRootTag(root);
        // Turns the all-ones start value into the 'all' flag 0x4 and requests the first bind, so
        // the text is set even before a category arrives.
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
        // Only BR.outcomeMeasuresCategory is accepted; any other id returns false and changes
        // nothing.
        if (BR.outcomeMeasuresCategory == variableId) {
            setOutcomeMeasuresCategory((com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOutcomeMeasuresCategory(@Nullable com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory OutcomeMeasuresCategory) {
        // Observes the new category as field 0, so its property changes reach onFieldChange.
        updateRegistration(0, OutcomeMeasuresCategory);
        this.mOutcomeMeasuresCategory = OutcomeMeasuresCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.outcomeMeasuresCategory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOutcomeMeasuresCategory((com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutcomeMeasuresCategory(com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory OutcomeMeasuresCategory, int fieldId) {
        // BR._all marks the category itself dirty and BR.categoryId sets flag 1; a change reported
        // under any other property id returns false and does not refresh the row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == BR.categoryId) {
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
            // Snapshot and clear under the lock, so flags raised during the bind survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int outcomeMeasuresCategoryCategoryId = 0;
        java.lang.String stringValueOfOutcomeMeasuresCategoryCategoryIdOutcomeMeasuresCategoryGetTextGetRootContext = null;
        android.content.Context outcomeMeasuresCategoryGetTextGetRootContext = null;
        com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory outcomeMeasuresCategory = mOutcomeMeasuresCategory;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null category leaves the id at 0 and skips getText, so the text stays null.
                if (outcomeMeasuresCategory != null) {
                    // read outcomeMeasuresCategory.getCategoryId()
                    outcomeMeasuresCategoryCategoryId = outcomeMeasuresCategory.getCategoryId();
                }


                // read outcomeMeasuresCategory.getText(getRoot().getContext(), outcomeMeasuresCategory.getCategoryId())
                outcomeMeasuresCategoryGetTextGetRootContext = getRoot().getContext();
                // The Context is read even when the category is null but is used only when one is
                // present; for example, a categoryId change sets 0x2, and this pass calls getText
                // with the new id.
                if (outcomeMeasuresCategory != null) {
                    // read outcomeMeasuresCategory.getText(outcomeMeasuresCategoryGetTextGetRootContext, outcomeMeasuresCategoryCategoryId)
                    stringValueOfOutcomeMeasuresCategoryCategoryIdOutcomeMeasuresCategoryGetTextGetRootContext = outcomeMeasuresCategory.getText(outcomeMeasuresCategoryGetTextGetRootContext, outcomeMeasuresCategoryCategoryId);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the computed string to the TextView, or null when no category is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesCategory, stringValueOfOutcomeMeasuresCategoryCategoryIdOutcomeMeasuresCategoryGetTextGetRootContext);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outcomeMeasuresCategory
        flag 1 (0x2L): outcomeMeasuresCategory.categoryId
        flag 2 (0x4L): all
    */
}
