/*
 * Binds one patient-outcome list row: an OutcomeMeasureItem fills four TextViews and sets the
 * outcome text colour, and a click on the row's root ConstraintLayout passes the item's id to a
 * PatientOutcomesViewModel. The setters and the property-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, calls only the item getters whose bits are set, and writes only the matching views.
 * Clicks go through mCallback1 into _internalCallbackOnClick, which reads both variables at click
 * time rather than using values saved during binding.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Implementing the callback Listener lets mCallback1, built with this object and source id 1,
 * route row clicks back into _internalCallbackOnClick.
 */
public class PatientOutcomesListItemBindingImpl extends PatientOutcomesListItemBinding implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bound expression to their slots in the bindings array.
     * The values 5 to 8 must match the indexes the private constructor casts, while slots 0 to 4
     * hold the root and the four bound TextViews.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_outcome, 5);
        sViewsWithIds.put(R.id.guideline_soc_roc, 6);
        sViewsWithIds.put(R.id.guideline_dc, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached to the root only when the initial-binding bit
     * 0x40 is set, so ordinary data updates never register it again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PatientOutcomesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slots 0 to 8: the root, four TextViews, three guidelines and the
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PatientOutcomesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 watches the outcome item and slot
        // 1 the view model, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags served only to find these views during mapBindings, so they are cleared once
        // each view is held in a field.
        this.patientOutcomesDc.setTag(null);
        this.patientOutcomesOutcome.setTag(null);
        this.patientOutcomesPatientOutcome.setTag(null);
        this.patientOutcomesSocRoc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        // Runs last, after mCallback1 exists, so the first binding pass can attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x40 is part of every mask in executeBindings (0x7d,
                // 0x49, 0x61, 0x45, 0x51), so this single bit already forces every view to refresh
                // and the listener to be attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setViewModel, even though no view depends on
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was ignored; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.outcomeMeasuresItem == variableId) {
            setOutcomeMeasuresItem((com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOutcomeMeasuresItem(@Nullable com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem OutcomeMeasuresItem) {
        // Moves the listener of local slot 0 to the new item so that its later property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, OutcomeMeasuresItem);
        this.mOutcomeMeasuresItem = OutcomeMeasuresItem;
        synchronized(this) {
            // Bit 0x1 lies in every item mask, so all four TextViews and the outcome colour
            // refresh; for example 0x1 & 0x49 is nonzero, as are its ANDs with 0x61, 0x45 and
            // 0x51.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.outcomeMeasuresItem);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings contains 0x2, so a new view model changes no view; it is
            // read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeOutcomeMeasuresItem((com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem) object, fieldId);
            case 1 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutcomeMeasuresItem(com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem OutcomeMeasuresItem, int fieldId) {
        // BR._all means the whole item may have changed, so it is treated like a new item and
        // marks bit 0x1, which refreshes every item-driven view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.socRocAnswer) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dcAnswer) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.outcome) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel ViewModel, int fieldId) {
        // Only a whole-object change of the view model is tracked; its individual properties never
        // trigger a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the item is null: each TextView then gets null text, and the
        // outcome colour is 0, a fully transparent colour.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemDcAnswer = null;
        java.lang.String outcomeMeasuresItemOutcomeTextView = null;
        com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem outcomeMeasuresItem = mOutcomeMeasuresItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemDescription = null;
        int outcomeMeasuresItemOutcomeTextColorInt = 0;
        com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemSocRocAnsw = null;

        // 0x7d is the union of every item-related bit (0x1, 0x4, 0x8, 0x10, 0x20, 0x40); when only
        // 0x2 is set, no getter is called.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                    if (outcomeMeasuresItem != null) {
                        // read outcomeMeasuresItem.socRocAnswer
                        androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemSocRocAnsw = outcomeMeasuresItem.getSocRocAnswer();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (outcomeMeasuresItem != null) {
                        // read outcomeMeasuresItem.outcome
                        outcomeMeasuresItemOutcomeTextView = outcomeMeasuresItem.getOutcome();
                    }


                    if (outcomeMeasuresItem != null) {
                        // read outcomeMeasuresItem.getOutcomeTextColor(getRoot().getContext(), outcomeMeasuresItemOutcomeTextView)
                        outcomeMeasuresItemOutcomeTextColorInt = outcomeMeasuresItem.getOutcomeTextColor(getRoot().getContext(), outcomeMeasuresItemOutcomeTextView);
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (outcomeMeasuresItem != null) {
                        // read outcomeMeasuresItem.description
                        androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemDescription = outcomeMeasuresItem.getDescription();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (outcomeMeasuresItem != null) {
                        // read outcomeMeasuresItem.dcAnswer
                        androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemDcAnswer = outcomeMeasuresItem.getDcAnswer();
                    }
            }
        }
        // Only invalidateAll and the all-ones starting value of mDirtyFlags set 0x40, so the
        // listener is attached on the first pass and after later invalidateAll calls.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesDc, androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemDcAnswer);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesOutcome, outcomeMeasuresItemOutcomeTextView);
            this.patientOutcomesOutcome.setTextColor(outcomeMeasuresItemOutcomeTextColorInt);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesPatientOutcome, androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemDescription);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientOutcomesSocRoc, androidxDatabindingViewDataBindingSafeUnboxOutcomeMeasuresItemSocRocAnsw);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // outcomeMeasuresItem
        com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureItem outcomeMeasuresItem = mOutcomeMeasuresItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // outcomeMeasuresItem != null
        boolean outcomeMeasuresItemJavaLangObjectNull = false;
        // viewModel
        com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel viewModel = mViewModel;



        // Both variables were copied into locals first, so each null check and the call that
        // follows see the same objects; when either is null the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            outcomeMeasuresItemJavaLangObjectNull = (outcomeMeasuresItem) != (null);
            if (outcomeMeasuresItemJavaLangObjectNull) {




                // sourceId is not consulted because mCallback1, with id 1, is the only callback
                // routed here.
                viewModel.setOutcomeMeasureId(outcomeMeasuresItem.getOutcomeMeasureItemId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outcomeMeasuresItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): outcomeMeasuresItem.description
        flag 3 (0x8L): outcomeMeasuresItem.socRocAnswer
        flag 4 (0x10L): outcomeMeasuresItem.dcAnswer
        flag 5 (0x20L): outcomeMeasuresItem.outcome
        flag 6 (0x40L): initial binding
    flag mapping end*/
}
