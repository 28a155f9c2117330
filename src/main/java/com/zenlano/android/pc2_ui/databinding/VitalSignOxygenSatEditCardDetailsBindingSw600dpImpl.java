/*
 * Binds a VitalSignsOxygenSatViewModel to an edit card with one text field, one HMaterialSelection
 * and one TextInputLayout. The view model's currentValue feeds the text field, its
 * characteristicsList feeds the selection, and its resultsError feeds the layout's error. Each
 * change is recorded as a bit in mDirtyFlags, and setViewModel, the field observers and
 * invalidateAll all request a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes only the affected values into the views. Edits flow back the other way:
 * typing writes the text into currentValue and clears the results error, and a selection change
 * writes the list into characteristicsList.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Implementing AfterTextChanged.Listener lets mCallback58 route after-text events from the text
 * field into _internalCallbackAfterTextChanged with source id 1.
 */
public class VitalSignOxygenSatEditCardDetailsBindingSw600dpImpl extends VitalSignOxygenSatEditCardDetailsBinding implements com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the guideline is located by its view id, placed in slot 4 of the bindings array;
        // the other slots are filled from the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
    }
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback58;

    public VitalSignOxygenSatEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VitalSignOxygenSatEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, ids 0 to 3, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.zenlano.android.ui.controls.HMaterialSelection) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears each bound view's tag once mapBindings has located it, so the tag is free for
        // other use.
        this.o2StatField.setTag(null);
        this.selectionField.setTag(null);
        this.textInputLayout.setTag(null);
        this.vitalSignTemperatureConstraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged(this, 1);
        // Schedules the first binding pass, which installs the text watcher and the selection
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c), so this single bit forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel belongs to this layout; any other id returns false so the caller knows
        // it was not applied. A value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel ViewModel) {
        // Moves observer slot 3 to the new view model, dropping the old one, so whole-object
        // notifications from it reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three value masks, so a new view model refreshes the list, the
            // error and the text together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slot numbers given to updateRegistration in setViewModel and
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCharacteristicsList((androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelResultsError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCharacteristicsList(androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> ViewModelCharacteristicsList, int fieldId) {
        // Only whole-object notifications (BR._all) mark the list dirty; a notification naming a
        // single property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultsError(androidx.databinding.ObservableField<java.lang.String> ViewModelResultsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentValue(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentValueGet = null;
        androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelCharacteristicsList = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultsError = null;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentValue = null;
        java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> viewModelCharacteristicsListGet = null;
        java.lang.String viewModelResultsErrorGet = null;

        // 0x1f covers all five flags; if none is set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: the list field changed, the view model changed, or a full
            // invalidate. For example, setViewModel sets 0x8, and 0x8 & 0x19 = 0x8, which is
            // nonzero.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.characteristicsList
                        viewModelCharacteristicsList = viewModel.getCharacteristicsList();
                    }
                    // Called even with null, so the observer on the previous list field is
                    // released when the view model is absent.
                    updateRegistration(0, viewModelCharacteristicsList);


                    if (viewModelCharacteristicsList != null) {
                        // read viewModel.characteristicsList.get()
                        viewModelCharacteristicsListGet = viewModelCharacteristicsList.get();
                    }
            }
            // 0x1a is flags 1, 3 and 4: the error field, the view model, or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultsError
                        viewModelResultsError = viewModel.getResultsError();
                    }
                    updateRegistration(1, viewModelResultsError);


                    if (viewModelResultsError != null) {
                        // read viewModel.resultsError.get()
                        viewModelResultsErrorGet = viewModelResultsError.get();
                    }
            }
            // 0x1c is flags 2, 3 and 4: the current value field, the view model, or a full
            // invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentValue
                        viewModelCurrentValue = viewModel.getCurrentValue();
                    }
                    updateRegistration(2, viewModelCurrentValue);


                    if (viewModelCurrentValue != null) {
                        // read viewModel.currentValue.get()
                        viewModelCurrentValueGet = viewModelCurrentValue.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no view model or no currentValue field, null is pushed to the text field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.o2StatField, viewModelCurrentValueGet);
        }
        // Bit 0x10 is set only by invalidateAll and by the all-ones start value, so the watcher
        // and listener are installed once and not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher runs mCallback58 after each edit and also fires
            // o2StatFieldandroidTextAttrChanged, which copies the text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.o2StatField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback58, o2StatFieldandroidTextAttrChanged);

            com.zenlano.android.ui.controls.HMaterialSelection.setListener(this.selectionField, selectionFieldlistItemsAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.zenlano.android.ui.controls.HMaterialSelection.setListItems(this.selectionField, viewModelCharacteristicsListGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter receives the ObservableField itself rather than its value, and receives
            // null when there is no view model.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.textInputLayout, viewModelResultsError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {

        // Reads mViewModel once into a local, so a concurrent setViewModel cannot turn it null
        // between the check and the call.
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel viewModel = mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Every text edit clears the results error; with no view model the edit is ignored
            // here.
            viewModel.clearResultsError();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener o2StatFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.currentValue.get()
            //         is viewModel.currentValue.set(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(o2StatField);
            // localize variables for thread safety
            // viewModel.currentValue != null
            boolean viewModelCurrentValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentValue
            androidx.databinding.ObservableField<java.lang.String> viewModelCurrentValue = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurrentValue = viewModel.getCurrentValue();

                viewModelCurrentValueJavaLangObjectNull = (viewModelCurrentValue) != (null);
                if (viewModelCurrentValueJavaLangObjectNull) {




                    // Does nothing when either the view model or its currentValue field is null.
                    viewModelCurrentValue.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies the selection's current items back into viewModel.characteristicsList, which marks
     * flag 0x1 and rebinds the list into the control.
     */
    private androidx.databinding.InverseBindingListener selectionFieldlistItemsAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.characteristicsList.get()
            //         is viewModel.characteristicsList.set(callbackArg_0)
            java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> callbackArg_0 = com.zenlano.android.ui.controls.HMaterialSelection.getListItems(selectionField);
            // localize variables for thread safety
            // viewModel.characteristicsList != null
            boolean viewModelCharacteristicsListJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.characteristicsList
            androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelCharacteristicsList = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCharacteristicsList = viewModel.getCharacteristicsList();

                viewModelCharacteristicsListJavaLangObjectNull = (viewModelCharacteristicsList) != (null);
                if (viewModelCharacteristicsListJavaLangObjectNull) {




                    viewModelCharacteristicsList.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.characteristicsList
        flag 1 (0x2L): viewModel.resultsError
        flag 2 (0x4L): viewModel.currentValue
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
