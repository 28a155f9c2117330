/*
 * Connects a respiration card's views to a VitalSignsRespirationsViewModel in both directions.
 * executeBindings copies the view model's respResults text into respResultsEditText and its
 * respTypeSelections list into respTypesMaterialSelection, while two inverse listeners write user
 * edits back into those ObservableFields. Notices from the view model and its two fields arrive
 * through onFieldChange, each setting one bit in mDirtyFlags. executeBindings then takes and
 * clears those bits and redoes only the work their masks select. An after-text-changed callback
 * also asks the view model to clear its results error whenever the text changes.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.controls.DialogSelectItem;

public class VitalSignRespirationsEditCardDetailsBindingSw600dpImpl extends VitalSignRespirationsEditCardDetailsBinding implements com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding, keyed to their index in the bindings array: the
     * results text input layout goes to index 3 and the guideline to index 4, as the private
     * constructor's casts expect.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.respResultsTextInputLayout, 3);
        sViewsWithIds.put(R.id.guideline, 4);
    }
    // callbacks
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener respResultsEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the text and stores the new string in
        // viewModel.getRespResults(). If the view model or that field is null, the edit is kept
        // nowhere.
        @Override
        public void onChange() {
            // Inverse of viewModelRespResults.get()
            //         is viewModelRespResults.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(respResultsEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
            // viewModel.getRespResults()
            androidx.databinding.ObservableField<String> viewModelRespResults = null;
            // viewModel.getRespResults() != null
            boolean viewModelRespResultsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRespResults = viewModel.getRespResults();

                viewModelRespResultsJavaLangObjectNull = (viewModelRespResults) != (null);
                if (viewModelRespResultsJavaLangObjectNull) {




                    // Setting the field notifies this binding through slot 0, which sets flag 0x1
                    // so the text is bound again on the next pass.
                    viewModelRespResults.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener respTypesMaterialSelectionlistItemsAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the selection control reports a change and copies its item list into
        // viewModel.getRespTypeSelections(). The list is dropped if the view model or the field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModelRespTypeSelections.get()
            //         is viewModelRespTypeSelections.set((java.util.List<DialogSelectItem>) callbackArg_0)
            java.util.List<DialogSelectItem> callbackArg_0 = com.zenlano.android.ui.controls.HMaterialSelection.getListItems(respTypesMaterialSelection);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
            // viewModel.getRespTypeSelections()
            androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelRespTypeSelections = null;
            // viewModel.getRespTypeSelections() != null
            boolean viewModelRespTypeSelectionsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRespTypeSelections = viewModel.getRespTypeSelections();

                viewModelRespTypeSelectionsJavaLangObjectNull = (viewModelRespTypeSelections) != (null);
                if (viewModelRespTypeSelectionsJavaLangObjectNull) {




                    // This notifies slot 1's observer and sets flag 0x2, so the control is rebound
                    // from the field.
                    viewModelRespTypeSelections.set(callbackArg_0);
                }
            }
        }
    };
    // Property variables
    private long mDirtyFlags = -1L;

    /**
     * Gathers the layout's five views into an array indexed as the private constructor expects,
     * with sViewsWithIds supplying indexes 3 and 4.
     */
    public VitalSignRespirationsEditCardDetailsBindingSw600dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VitalSignRespirationsEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observer slots, matching indexes 0 to 2 used with
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.zenlano.android.ui.controls.HMaterialSelection) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Tags on the three bound views are cleared once they have been mapped.
        this.respResultsEditText.setTag(null);
        this.respTypesMaterialSelection.setTag(null);
        this.vitalSignRespirationsConstraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged(this, 1);
        // Starts with flag 0x8 set, so the first pass both loads the values and attaches the text
        // watcher and selection listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 3 lies inside each of 0xf, 0xd and 0xe, so 0x8
                // alone triggers a full rebind that also reattaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 from construction or invalidateAll, means a binding
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids change nothing and return false, telling the
        // caller the variable belongs elsewhere.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel) {
        // Slot 2 now observes the new view model instead of any earlier one, so a whole-object
        // change on it reaches onChangeViewModel.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Example: with only 0x4 set, both field blocks run because 0x4 is inside 0xd and 0xe.
            // The listener step is skipped because 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 is the results field, 1 the
        // selections field and 2 the view model. Other values return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRespResults((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRespTypeSelections((androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRespResults(androidx.databinding.ObservableField<java.lang.String> ViewModelRespResults, int fieldId) {
        // Only a whole-object notification (BR._all) marks work. Any other field id returns false
        // and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRespTypeSelections(androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> ViewModelRespTypeSelections, int fieldId) {
        // Same rule as for the results field; bit 0x2 limits the rebind to the selection control.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel ViewModel, int fieldId) {
        // A whole-object change on the view model sets 0x4, which reruns both field blocks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a change arriving during the view
            // updates sets new bits and gets a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRespResultsGet = null;
        java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> viewModelRespTypeSelectionsGet = null;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelRespResults = null;
        androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelRespTypeSelections = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the results field, the view model and a full invalidation. A
            // selections-only change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRespResults()
                        viewModelRespResults = viewModel.getRespResults();
                    }
                // Runs even with a null field, re-pointing slot 0 so a field from a replaced or
                // cleared view model stops being observed.
                updateRegistration(0, viewModelRespResults);


                if (viewModelRespResults != null) {
                    // read viewModel.getRespResults().get()
                    viewModelRespResultsGet = viewModelRespResults.get();
                }
            }
            // 0xe covers the selections field, the view model and a full invalidation. A
            // results-only change (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRespTypeSelections()
                        viewModelRespTypeSelections = viewModel.getRespTypeSelections();
                    }
                updateRegistration(1, viewModelRespTypeSelections);


                if (viewModelRespTypeSelections != null) {
                    // read viewModel.getRespTypeSelections().get()
                    viewModelRespTypeSelectionsGet = viewModelRespTypeSelections.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // If the view model or its field is null, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.respResultsEditText, viewModelRespResultsGet);
        }
        // Listeners are attached only under bit 0x8, set at construction and by invalidateAll, not
        // on ordinary data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-text-changed hook and the inverse listener are given; the
            // before-change and on-change slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.respResultsEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback8, (androidx.databinding.InverseBindingListener)respResultsEditTextandroidTextAttrChanged);
            com.zenlano.android.ui.controls.HMaterialSelection.setListener(this.respTypesMaterialSelection, (androidx.databinding.InverseBindingListener)respTypesMaterialSelectionlistItemsAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when no view model or selections field is present.
            com.zenlano.android.ui.controls.HMaterialSelection.setListItems(this.respTypesMaterialSelection, viewModelRespTypeSelectionsGet);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached through the callback built with id 1 after each text change. sourceId and the
        // Editable are not used, and nothing happens while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.clearRespResultsError();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.respResults
        flag 1 (0x2L): viewModel.respTypeSelections
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
