package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;

/**
 * Fills the instructions text from the row's getText. It is rerun when the row itself or its
 * instructionsId changes.
 */
public class PatientOutcomesListInstructionsBindingImpl extends PatientOutcomesListInstructionsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone. Both the root (slot 0) and the text view (slot 1) are
        // found by binding tags, hence 2 slots below.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PatientOutcomesListInstructionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PatientOutcomesListInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the instructions, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.patientOutcomesInstructions.setTag(null);
        setRootTag(root);
        // Marks the "all" flag, so the text is filled on the first pass even with no instructions set.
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
        if (BR.outcomeMeasuresInstructions == variableId) {
            setOutcomeMeasuresInstructions((com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureInstructions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOutcomeMeasuresInstructions(@Nullable com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureInstructions OutcomeMeasuresInstructions) {
        // Registers the new instructions as local field 0, so an instructionsId change reaches
        // onFieldChange.
        updateRegistration(0, OutcomeMeasuresInstructions);
        this.mOutcomeMeasuresInstructions = OutcomeMeasuresInstructions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.outcomeMeasuresInstructions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOutcomeMeasuresInstructions((com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureInstructions) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutcomeMeasuresInstructions(com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureInstructions OutcomeMeasuresInstructions, int fieldId) {
        // BR._all and instructionsId each set their own bit; both fall under mask 0x7 and trigger the
        // same recompute. Other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == BR.instructionsId) {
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
        // Snapshots and clears the flags under the lock, so changes made during binding schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int outcomeMeasuresInstructionsInstructionsId = 0;
        java.lang.String stringValueOfOutcomeMeasuresInstructionsInstructionsIdOutcomeMeasuresInstructionsGetTextGetRootContext = null;
        android.content.Context outcomeMeasuresInstructionsGetTextGetRootContext = null;
        com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureInstructions outcomeMeasuresInstructions = mOutcomeMeasuresInstructions;

        // instructionsId and the text are always recomputed together. The mask 0x7 covers the
        // instructions, instructionsId and "all".
        if ((dirtyFlags & 0x7L) != 0) {



                // A null instructions row leaves instructionsId at 0 and the text null.
                if (outcomeMeasuresInstructions != null) {
                    // read outcomeMeasuresInstructions.getInstructionsId()
                    outcomeMeasuresInstructionsInstructionsId = outcomeMeasuresInstructions.getInstructionsId();
                }


                // read outcomeMeasuresInstructions.getText(getRoot().getContext(), outcomeMeasuresInstructions.getInstructionsId())
                outcomeMeasuresInstructionsGetTextGetRootContext = getRoot().getContext();
                // The context comes from the bound root, so getText resolves against this row's
                // resources. It is read even when the instructions is null but only used otherwise.
                if (outcomeMeasuresInstructions != null) {
                    // read outcomeMeasuresInstructions.getText(outcomeMeasuresInstructionsGetTextGetRootContext, outcomeMeasuresInstructionsInstructionsId)
                    stringValueOfOutcomeMeasuresInstructionsInstructionsIdOutcomeMeasuresInstructionsGetTextGetRootContext = outcomeMeasuresInstructions.getText(outcomeMeasuresInstructionsGetTextGetRootContext, outcomeMeasuresInstructionsInstructionsId);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null instructions the text view is set to null, which clears the row.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesInstructions, stringValueOfOutcomeMeasuresInstructionsInstructionsIdOutcomeMeasuresInstructionsGetTextGetRootContext);
        }
    }
    /**
     * Starts fully set, so the binding stays pending until invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outcomeMeasuresInstructions
        flag 1 (0x2L): outcomeMeasuresInstructions.instructionsId
        flag 2 (0x4L): all
    */
}
