/*
 * Two-way binding between the item_med_setup row and a MedSetupModel. executeBindings copies the
 * model's strings and visibility ints into the views. Six InverseBindingListeners, attached
 * through text watchers, send edits in the value views back to the matching model setters. No
 * observable fields are registered (local field count 0, onFieldChange returns false), so the
 * views refresh only when setViewData or invalidateAll sets a dirty bit, not when the model
 * changes on its own. Bit 0x1 means a new model and 0x2 a full refresh; the values are pushed on
 * either bit, but the watchers are installed only on 0x2.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel;

public class ItemMedSetupBindingImpl extends ItemMedSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 16 to 19 are found by these ids; slots 0 to 15 come from layout binding tags, and
        // only those tagged views have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.parametersLayout, 16);
        sViewsWithIds.put(R.id.mainLayoutItem, 17);
        sViewsWithIds.put(R.id.itemCheckbox, 18);
        sViewsWithIds.put(R.id.med_setup_start_date, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener medSetupAltRouteValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medAltRoute
            //         is viewData.setMedAltRoute((String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(medSetupAltRouteValue);
            MedSetupModel viewData = mViewData;

            if (viewData != null) {
                viewData.setMedAltRoute(callbackArg0);
            }
        }
    };
    private InverseBindingListener medSetupEndDateValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medEndDate
            //         is viewData.setMedEndDate((String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(medSetupEndDateValue);
            MedSetupModel viewData = mViewData;

            if (viewData != null) {
                viewData.setMedEndDate(callbackArg0);
            }
        }
    };
    private InverseBindingListener medSetupReasonValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medReason
            //         is viewData.setMedReason((String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(medSetupReasonValue);
            MedSetupModel viewData = mViewData;

            if (viewData != null) {
                viewData.setMedReason(callbackArg0);
            }
        }
    };
    private InverseBindingListener medSetupRouteValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medRoute
            //         is viewData.setMedRoute((String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(medSetupRouteValue);
            MedSetupModel viewData = mViewData;

            if (viewData != null) {
                viewData.setMedRoute(callbackArg0);
            }
        }
    };
    private InverseBindingListener medSetupSpecialInstructionsValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medInstructions
            //         is viewData.setMedInstructions((String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(medSetupSpecialInstructionsValue);
            MedSetupModel viewData = mViewData;

            if (viewData != null) {
                viewData.setMedInstructions(callbackArg0);
            }
        }
    };
    private InverseBindingListener medSetupStartDateValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medStartDate
            //         is viewData.setMedStartDate((String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(medSetupStartDateValue);
            MedSetupModel viewData = mViewData;

            if (viewData != null) {
                viewData.setMedStartDate(callbackArg0);
            }
        }
    };

    /**
     * Starts fully set, so a binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemMedSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the view array, slots 0 to 19, unpacked by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    @SuppressLint({"RestrictedApi", "VisibleForTests"})
    private ItemMedSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since this binding never registers observables and onFieldChange
        // ignores every call.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[18]
            , (ConstraintLayout) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (Chip) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (NestedScrollView) bindings[16]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medSetupAltRoute.setTag(null);
        this.medSetupAltRouteValue.setTag(null);
        this.medSetupChip.setTag(null);
        this.medSetupComment.setTag(null);
        this.medSetupEndDate.setTag(null);
        this.medSetupEndDateValue.setTag(null);
        this.medSetupInstructionsItem.setTag(null);
        this.medSetupReason.setTag(null);
        this.medSetupReasonValue.setTag(null);
        this.medSetupRoute.setTag(null);
        this.medSetupRouteValue.setTag(null);
        this.medSetupSpecialInstructions.setTag(null);
        this.medSetupSpecialInstructionsValue.setTag(null);
        // The start-date value view receives text only; neither its visibility nor that of its
        // label (slot 19) is ever bound.
        this.medSetupStartDateValue.setTag(null);
        this.medSetupTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of mask 0x3, so a full refresh also pushes every value, and it is
                // the only bit that installs the text watchers.
                mDirtyFlags = 0x2L;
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
        if (BR.viewData == variableId) {
            setViewData((MedSetupModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observed change can trigger a rebind here.
        return false;
    }


    @Override
    public void setViewData(@Nullable MedSetupModel ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            // Bit 0x1 pushes the new model's values through the 0x3 block; the watchers installed
            // earlier stay in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    @SuppressLint({"RestrictedApi", "VisibleForTests"})
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setViewData that arrives
            // during the pass marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        MedSetupModel viewData = mViewData;
        int viewDataMedNameVisible = 0;
        String viewDataMedStartDate = null;
        String viewDataMedEndDate = null;
        String viewDataMedDescription = null;
        String viewDataMedReason = null;
        int viewDataAltRouteVisible = 0;
        String viewDataMedName = null;
        String viewDataMedInstructions = null;
        int viewDataSpecialInsVisible = 0;
        int viewDataRouteVisible = 0;
        int viewDataSetupChipVisible = 0;
        String viewDataMedRoute = null;
        int viewDataReasonVisible = 0;
        String viewDataMedAltRoute = null;
        int viewDataCommentVisible = 0;
        int viewDataInstructionsVisible = 0;
        int viewDataEndDateVisible = 0;

        // With a null model, every int stays 0, which equals View.VISIBLE, and every string stays
        // null. So every bound view is shown, and a view whose text changes is left empty.
        if ((dirtyFlags & 0x3L) != 0 && viewData != null) {
            viewDataMedNameVisible = viewData.isMedNameVisible();
            viewDataMedStartDate = viewData.getMedStartDate();
            viewDataMedEndDate = viewData.getMedEndDate();
            viewDataMedDescription = viewData.getMedDescription();
            viewDataMedReason = viewData.getMedReason();
            viewDataAltRouteVisible = viewData.isAltRouteVisible();
            viewDataMedName = viewData.getMedName();
            viewDataSpecialInsVisible = viewData.isSpecialInsVisible();
            viewDataRouteVisible = viewData.isRouteVisible();
            viewDataSetupChipVisible = viewData.isSetupChipVisible();
            viewDataMedRoute = viewData.getMedRoute();
            viewDataReasonVisible = viewData.isReasonVisible();
            viewDataCommentVisible = viewData.isCommentVisible();
            viewDataMedAltRoute = viewData.getMedAltRoute();
            viewDataInstructionsVisible = viewData.isInstructionsVisible();
            viewDataEndDateVisible = viewData.isEndDateVisible();
            viewDataMedInstructions = viewData.getMedInstructions();
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility ints from the model are passed straight to setVisibility, so they
            // have to be View visibility constants; each label and its value view share the same
            // flag.
            this.medSetupAltRoute.setVisibility(viewDataAltRouteVisible);
            TextViewBindingAdapter.setText(this.medSetupAltRouteValue, viewDataMedAltRoute);
            this.medSetupAltRouteValue.setVisibility(viewDataAltRouteVisible);
            this.medSetupChip.setVisibility(viewDataSetupChipVisible);
            this.medSetupComment.setVisibility(viewDataCommentVisible);
            this.medSetupEndDate.setVisibility(viewDataEndDateVisible);
            TextViewBindingAdapter.setText(this.medSetupEndDateValue, viewDataMedEndDate);
            this.medSetupEndDateValue.setVisibility(viewDataEndDateVisible);
            // This view shows getMedDescription but has no inverse listener, so edits to it are
            // never written back; the special-instructions value is the one tied to
            // getMedInstructions.
            TextViewBindingAdapter.setText(this.medSetupInstructionsItem, viewDataMedDescription);
            this.medSetupInstructionsItem.setVisibility(viewDataInstructionsVisible);
            this.medSetupReason.setVisibility(viewDataReasonVisible);
            TextViewBindingAdapter.setText(this.medSetupReasonValue, viewDataMedReason);
            this.medSetupReasonValue.setVisibility(viewDataReasonVisible);
            this.medSetupRoute.setVisibility(viewDataRouteVisible);
            TextViewBindingAdapter.setText(this.medSetupRouteValue, viewDataMedRoute);
            this.medSetupRouteValue.setVisibility(viewDataRouteVisible);
            this.medSetupSpecialInstructions.setVisibility(viewDataSpecialInsVisible);
            TextViewBindingAdapter.setText(this.medSetupSpecialInstructionsValue, viewDataMedInstructions);
            this.medSetupSpecialInstructionsValue.setVisibility(viewDataSpecialInsVisible);
            TextViewBindingAdapter.setText(this.medSetupStartDateValue, viewDataMedStartDate);
            TextViewBindingAdapter.setText(this.medSetupTitle, viewDataMedName);
            this.medSetupTitle.setVisibility(viewDataMedNameVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // In a full refresh, the watchers are installed after the text is set in the same
            // pass, so the first fill does not call back into the model. On later passes, a text
            // that really changes fires the listener, which writes that same string into the
            // current model's setter.
            TextViewBindingAdapter.setTextWatcher(this.medSetupAltRouteValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, medSetupAltRouteValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.medSetupEndDateValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, medSetupEndDateValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.medSetupReasonValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, medSetupReasonValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.medSetupRouteValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, medSetupRouteValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.medSetupSpecialInstructionsValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, medSetupSpecialInstructionsValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.medSetupStartDateValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, medSetupStartDateValueandroidTextAttrChanged);
        }
    }
}
