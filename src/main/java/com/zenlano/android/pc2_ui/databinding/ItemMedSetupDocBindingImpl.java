/*
 * Concrete binding for item_med_setup_doc that copies text and visibility from a MedSetupModel
 * into the views and writes edits in seven text views back into the model. Shared state lives in
 * mDirtyFlags: bit 0x1 marks a new model from setViewData, and bit 0x2 marks a full refresh from
 * invalidateAll. requestRebind schedules executeBindings, which takes and clears the flags under
 * the object lock before touching any view. A model change pushes every value, and only a full
 * refresh also installs the text watchers that drive the inverse listeners. Changes made inside
 * the model after binding are not observed, so callers must call setViewData or invalidateAll to
 * refresh the screen.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class ItemMedSetupDocBindingImpl extends ItemMedSetupDocBinding  {

    /**
     * No included layouts exist, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps IDs of views that carry no binding expression to slots 15 to 25 of the bindings
        // array. Slots 0 to 14 hold the root and the views with expressions, which mapBindings
        // finds through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayoutItem, 15);
        sViewsWithIds.put(R.id.start_date, 16);
        sViewsWithIds.put(R.id.radioGroup, 17);
        sViewsWithIds.put(R.id.radio_setup, 18);
        sViewsWithIds.put(R.id.radio_no_setup, 19);
        sViewsWithIds.put(R.id.medicationStartDate, 20);
        sViewsWithIds.put(R.id.medicationStartDateError, 21);
        sViewsWithIds.put(R.id.medicationThroughDate, 22);
        sViewsWithIds.put(R.id.medicationThroughDateError, 23);
        sViewsWithIds.put(R.id.note_med_item, 24);
        sViewsWithIds.put(R.id.note_med_item_error, 25);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener altRouteValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medAltRoute
            //         is viewData.setMedAltRoute((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(altRouteValue);
            // Reads mViewData into a local once, so the null check and the setter call use the
            // same model even if setViewData runs in between.
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedAltRoute(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener endDateValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medEndDate
            //         is viewData.setMedEndDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(endDateValue);
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedEndDate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * noteListText is filled from getMedSetupComments during binding and writes to
     * setMedSetupComments here, so the comment text round-trips through one property.
     */
    private InverseBindingListener noteListTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medSetupComments
            //         is viewData.setMedSetupComments((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteListText);
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedSetupComments(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener reasonValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medReason
            //         is viewData.setMedReason((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(reasonValue);
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedReason(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener routeValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medRoute
            //         is viewData.setMedRoute((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(routeValue);
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedRoute(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * specialInsValue writes to setMedInstructions; instructionsItem has no listener, although it
     * shows getMedDescription.
     */
    private InverseBindingListener specialInsValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medInstructions
            //         is viewData.setMedInstructions((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(specialInsValue);
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedInstructions(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener startDateValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewData.medStartDate
            //         is viewData.setMedStartDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(startDateValue);
            com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
            // viewData != null
            boolean viewDataJavaLangObjectNull = false;



            viewDataJavaLangObjectNull = (viewData) != (null);
            if (viewDataJavaLangObjectNull) {


                viewData.setMedStartDate(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows the flags to 0x2,
     * and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 26-slot array, using binding tags for bound
     * views and sViewsWithIds for the rest.
     */
    public ItemMedSetupDocBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the array entries to the base constructor in its parameter order. For example,
     * altRouteValue takes slot 9, the root layoutWrapper takes slot 0, and radioNoSetup and
     * radioSetup take slots 19 and 18 in that order. The zero means no observable fields are
     * tracked.
     */
    private ItemMedSetupDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (com.zenlano.android.ui.controls.HButton) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.zenlano.android.ui.controls.HButton) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate the bound views, which leaves
        // each view's tag free for other use.
        this.altRouteValue.setTag(null);
        this.endDate.setTag(null);
        this.endDateValue.setTag(null);
        this.instructionsItem.setTag(null);
        this.layoutWrapper.setTag(null);
        this.medDocTitle.setTag(null);
        this.noteListText.setTag(null);
        this.reason.setTag(null);
        this.reasonValue.setTag(null);
        this.route.setTag(null);
        this.routeAlt.setTag(null);
        this.routeValue.setTag(null);
        this.specialIns.setTag(null);
        this.specialInsValue.setTag(null);
        this.startDateValue.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Requests a full refresh, so the first executeBindings installs the text watchers as well
        // as the values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in, so a pending 0x1 is dropped. This loses
                // nothing, because the 0x3 mask in executeBindings refreshes values for either
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any pending bit, such as 0x1 after setViewData or 0x2 after
            // invalidateAll, until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewData is accepted. Other ids return false and leave the model untouched, and
        // a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewData == variableId) {
            setViewData((com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData) {
        // Stores the reference before marking dirty, so executeBindings reads the new model. Null
        // is allowed and rebinds every view with null text and visibility 0.
        this.mViewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that viewData was replaced, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setViewData that arrives while the views
        // are being updated sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewData is null. Because 0 equals View.VISIBLE, every bound
        // view is shown and given null text when no model is bound.
        int viewDataMedAltRouteVisibilityViewVISIBLEViewGONE = 0;
        int viewDataMedInstructionsVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewDataMedStartDate = null;
        java.lang.String viewDataMedEndDate = null;
        com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel viewData = mViewData;
        int viewDataMedReasonVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewDataMedName = null;
        java.lang.String viewDataMedAltRoute = null;
        java.lang.String viewDataMedRoute = null;
        int viewDataMedEndDateVisibilityViewVISIBLEViewGONE = 0;
        int viewDataMedSpecialInstVisibilityViewVISIBLEViewGONE = 0;
        int viewDataMedNameVisibilityViewVISIBLEViewGONE = 0;
        int viewDataMedRouteVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewDataMedReason = null;
        java.lang.String viewDataMedDescription = null;
        java.lang.String viewDataMedInstructions = null;
        java.lang.String viewDataMedSetupComments = null;

        // Either bit triggers reading the model. For example, 0x1 from setViewData gives 0x1 & 0x3
        // = 1, and 0x2 from invalidateAll gives 2; both are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each is...Visible result is passed straight to setVisibility, so the model must
                // return View visibility constants such as View.GONE and not flags of its own.
                if (viewData != null) {
                    // read viewData.isAltRouteVisible()
                    viewDataMedAltRouteVisibilityViewVISIBLEViewGONE = viewData.isAltRouteVisible();
                    // read viewData.isInstructionsVisible()
                    viewDataMedInstructionsVisibilityViewVISIBLEViewGONE = viewData.isInstructionsVisible();
                    // read viewData.medStartDate()
                    viewDataMedStartDate = viewData.getMedStartDate();
                    // read viewData.medEndDate()
                    viewDataMedEndDate = viewData.getMedEndDate();
                    // read viewData.isReasonVisible()
                    viewDataMedReasonVisibilityViewVISIBLEViewGONE = viewData.isReasonVisible();
                    // read viewData.medName()
                    viewDataMedName = viewData.getMedName();
                    // read viewData.medAltRoute()
                    viewDataMedAltRoute = viewData.getMedAltRoute();
                    // read viewData.medRoute()
                    viewDataMedRoute = viewData.getMedRoute();
                    // read viewData.isEndDateVisible()
                    viewDataMedEndDateVisibilityViewVISIBLEViewGONE = viewData.isEndDateVisible();
                    // read viewData.isSpecialInsVisible()
                    viewDataMedSpecialInstVisibilityViewVISIBLEViewGONE = viewData.isSpecialInsVisible();
                    // read viewData.isMedNameVisible()
                    viewDataMedNameVisibilityViewVISIBLEViewGONE = viewData.isMedNameVisible();
                    // read viewData.isRouteVisible()
                    viewDataMedRouteVisibilityViewVISIBLEViewGONE = viewData.isRouteVisible();
                    // read viewData.medReason()
                    viewDataMedReason = viewData.getMedReason();
                    // read viewData.medDescription()
                    viewDataMedDescription = viewData.getMedDescription();
                    // read viewData.medInstructions()
                    viewDataMedInstructions = viewData.getMedInstructions();
                    // read viewData.medSetupComments()
                    viewDataMedSetupComments = viewData.getMedSetupComments();
                }
            }
        // Several views share one visibility value. endDate and endDateValue use the end-date one,
        // and the same holds for reason and reasonValue, route and routeValue, routeAlt and
        // altRouteValue, and specialIns and specialInsValue. instructionsItem shows
        // getMedDescription, while specialInsValue shows getMedInstructions. startDateValue gets
        // text but no visibility, so it keeps the layout's own setting.
        if ((dirtyFlags & 0x3L) != 0) {

            this.altRouteValue.setVisibility(viewDataMedAltRouteVisibilityViewVISIBLEViewGONE);
            this.endDate.setVisibility(viewDataMedEndDateVisibilityViewVISIBLEViewGONE);
            this.endDateValue.setVisibility(viewDataMedEndDateVisibilityViewVISIBLEViewGONE);

            this.instructionsItem.setVisibility(viewDataMedInstructionsVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.altRouteValue, viewDataMedAltRoute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateValue, viewDataMedEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionsItem, viewDataMedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.medDocTitle, viewDataMedName);
            this.medDocTitle.setVisibility(viewDataMedNameVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteListText, viewDataMedSetupComments);
            this.reason.setVisibility(viewDataMedReasonVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonValue, viewDataMedReason);
            this.reasonValue.setVisibility(viewDataMedReasonVisibilityViewVISIBLEViewGONE);
            this.route.setVisibility(viewDataMedRouteVisibilityViewVISIBLEViewGONE);
            this.routeAlt.setVisibility(viewDataMedAltRouteVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeValue, viewDataMedRoute);
            this.routeValue.setVisibility(viewDataMedRouteVisibilityViewVISIBLEViewGONE);
            this.specialIns.setVisibility(viewDataMedSpecialInstVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialInsValue, viewDataMedInstructions);
            this.specialInsValue.setVisibility(viewDataMedSpecialInstVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateValue, viewDataMedStartDate);
        }
        // Text watchers are attached only on a full refresh. On the first pass they go on after
        // the texts above are set, so the initial fill does not call the model setters. On later
        // model-only passes they are already attached, so a text that changes in a view is passed
        // back through the matching listener into the model.
        if ((dirtyFlags & 0x2L) != 0) {

            // Null before, on and after callbacks leave only the inverse listener, which the
            // adapter calls on each text change. Calling setTextWatcher again replaces the watcher
            // the adapter set earlier, so repeated full refreshes do not stack watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.altRouteValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, altRouteValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.endDateValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, endDateValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteListText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteListTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reasonValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reasonValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.routeValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, routeValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.specialInsValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, specialInsValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.startDateValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, startDateValueandroidTextAttrChanged);
        }
    }
}
