/*
 * Fills the four column labels of the patient outcomes header from an OutcomeMeasureHeader.
 * setOutcomeMeasuresHeader stores the header, registers it as observed local field 0 and sets
 * dirty bit 0x1. Later property notifications from the header pass through onFieldChange to
 * onChangeOutcomeMeasuresHeader, which sets the same bit. executeBindings then gets each label's
 * text from the header's getText, called with the root view's Context and that label's id, and
 * writes all four labels together. The dirty mask, read and cleared under the instance lock, links
 * the setter, the observer and the binding pass.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureHeader;

/**
 * Fills the four column labels from the header's string ids. It is rerun when the header or any
 * of its ids changes.
 */
public class PatientOutcomesListHeaderBindingImpl extends PatientOutcomesListHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guidelines only place the labels; they are found by id at slots 5 to 7.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the four labels. Slot 0 is the root.
        sViewsWithIds.put(R.id.guideline_soc_roc_label, 5);
        sViewsWithIds.put(R.id.guideline_dc_label, 6);
        sViewsWithIds.put(R.id.guideline_outcome_label, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PatientOutcomesListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the four labels at 1 to 4 and the three guidelines at 5 to
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PatientOutcomesListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the header, registered as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the four labels have their tags cleared. The guidelines, found by id,
        // are left as they are.
        this.mboundView0.setTag(null);
        this.patientOutcomesDcLabel.setTag(null);
        this.patientOutcomesOutcomeLabel.setTag(null);
        this.patientOutcomesPatientOutcomeLabel.setTag(null);
        this.patientOutcomesSocRocLabel.setTag(null);
        setRootTag(root);
        // Queues a first pass with the full-rebind bit, so executeBindings already runs with no
        // header and sets each label to null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask. Because 0x2 falls inside the 0x3 test, all four labels are
                // recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without touching the header.
        if (BR.outcomeMeasuresHeader == variableId) {
            setOutcomeMeasuresHeader((OutcomeMeasureHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOutcomeMeasuresHeader(@Nullable OutcomeMeasureHeader OutcomeMeasuresHeader) {
        // Drops the listener from the previous header, if any, and attaches one to the new header,
        // so only the current header can trigger rebinds. Passing null just removes the old
        // listener.
        updateRegistration(0, OutcomeMeasuresHeader);
        this.mOutcomeMeasuresHeader = OutcomeMeasuresHeader;
        synchronized(this) {
            // Sets bit 0 and keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.outcomeMeasuresHeader);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable, so any other id falls through
                // to false.
                return onChangeOutcomeMeasuresHeader((OutcomeMeasureHeader) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutcomeMeasuresHeader(OutcomeMeasureHeader OutcomeMeasuresHeader, int fieldId) {
        // The whole header or any one of its four ids recomputes all four labels.
        if (fieldId == BR._all || fieldId == BR.patientOutcomeId || fieldId == BR.socRocId
                || fieldId == BR.dcId || fieldId == BR.outcomeId) {
            synchronized(this) {
                    // Setting the header bit makes the next pass recompute the labels. Returning
                    // true lets the library schedule that pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other header property does not affect these labels, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step, so a change that arrives during the pass sets
            // its bit again for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String patientOutcomeText = null;
        java.lang.String socRocText = null;
        java.lang.String dcText = null;
        java.lang.String outcomeText = null;
        // Read after the lock is released. A header set in the meantime is bound now and again in
        // its own pass.
        OutcomeMeasureHeader outcomeMeasuresHeader = mOutcomeMeasuresHeader;

        // Either bit triggers a full recompute. For example, after a dcId change the flags are
        // 0x1, and 0x1 & 0x3 = 0x1, so all four labels are rebuilt, not just the DC one.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null header leaves every label empty.
                if (outcomeMeasuresHeader != null) {
                    Context context = getRoot().getContext();
                    patientOutcomeText = outcomeMeasuresHeader.getText(context, outcomeMeasuresHeader.getPatientOutcomeId());
                    socRocText = outcomeMeasuresHeader.getText(context, outcomeMeasuresHeader.getSocRocId());
                    dcText = outcomeMeasuresHeader.getText(context, outcomeMeasuresHeader.getDcId());
                    outcomeText = outcomeMeasuresHeader.getText(context, outcomeMeasuresHeader.getOutcomeId());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The four labels are written in one block under the same mask as the reads, so they
            // always reflect one header state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesPatientOutcomeLabel, patientOutcomeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesSocRocLabel, socRocText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesDcLabel, dcText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesOutcomeLabel, outcomeText);
        }
    }
    /**
     * Starts as all ones, then is replaced by 0x2 in the constructor's invalidateAll before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outcomeMeasuresHeader
        flag 1 (0x2L): all
    */
}
