/*
 * Keeps a pulse-entry form and a VitalSignsPulseViewModel in step. Each pass writes the view
 * model's selections, pulse value and pulse type into their views and hands its two error-message
 * fields to the input layouts. Three InverseBindingListeners carry user edits back into those same
 * fields. A change notice on the view model (slot 5) or one of its fields (slots 0 to 4) sets a
 * bit in mDirtyFlags under the instance lock and requests a rebind. executeBindings then uses
 * masks built from those bits to choose which fields to re-read and which views to touch.
 * invalidateAll, called last in the constructor, sets bit 0x40, so the first pass both wires the
 * listeners and binds every value.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class VitalSignPulseEditCardDetailsBindingSw600dpImpl extends VitalSignPulseEditCardDetailsBinding  {

    /**
     * Null because the layout binds no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two guidelines, which have ids but no expressions, the array slots 6 and 7 that
     * mapBindings fills for them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener characteristicsMultiSelectViewlistItemsAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the multi-select reports new list items: they are copied into
        // viewModel.getPulseCharacteristicsSelections(). A null view model or null field makes the
        // update a no-op, so the view and the view model can then differ.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPulseCharacteristicsSelections()
            java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> callbackArg_0 = com.zenlano.android.ui.controls.HMaterialSelection.getListItems(characteristicsMultiSelectView);
            // localize variables for thread safety
            // viewModel.getPulseCharacteristicsSelections()
            androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelPulseCharacteristicsSelections = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;
            // viewModel.getPulseCharacteristicsSelections() != null
            boolean viewModelPulseCharacteristicsSelectionsJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPulseCharacteristicsSelections = viewModel.getPulseCharacteristicsSelections();

                viewModelPulseCharacteristicsSelectionsJavaLangObjectNull = (viewModelPulseCharacteristicsSelections) != (null);
                if (viewModelPulseCharacteristicsSelectionsJavaLangObjectNull) {




                    // ObservableField.set notifies only when the new list is a different object;
                    // that notice comes back through slot 4 as bit 0x10 and causes setListItems on
                    // the following pass.
                    viewModelPulseCharacteristicsSelections.set(((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editTextResultandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on text edits in the result field and stores the text into
        // viewModel.getPulseValue(); nothing is stored while either the view model or that field
        // is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPulseValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextResult);
            // localize variables for thread safety
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPulseValue() != null
            boolean viewModelPulseValueJavaLangObjectNull = false;
            // viewModel.getPulseValue()
            androidx.databinding.ObservableField<java.lang.String> viewModelPulseValue = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPulseValue = viewModel.getPulseValue();

                viewModelPulseValueJavaLangObjectNull = (viewModelPulseValue) != (null);
                if (viewModelPulseValueJavaLangObjectNull) {




                    // This set triggers a slot-3 change, so the next pass writes the value back
                    // with TextViewBindingAdapter.setText, which skips the view when the text is
                    // unchanged.
                    viewModelPulseValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener pulseTypeAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the type field's text into viewModel.getPulseType(), guarded the same way against
        // a null view model or field.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPulseType()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pulseTypeAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;
            // viewModel.getPulseType()
            androidx.databinding.ObservableField<java.lang.String> viewModelPulseType = null;
            // viewModel.getPulseType() != null
            boolean viewModelPulseTypeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPulseType = viewModel.getPulseType();

                viewModelPulseTypeJavaLangObjectNull = (viewModelPulseType) != (null);
                if (viewModelPulseTypeJavaLangObjectNull) {




                    // The new type text is applied to the view again on the next pass covering
                    // mask 0x62.
                    viewModelPulseType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The count 8 sizes the array mapBindings fills: slots 0 to 5 for tagged views and 6 to 7 for
     * the two guidelines.
     */
    public VitalSignPulseEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * 6 is the number of observable slots, one per updateRegistration id from 0 to 5. The casts
     * assume the layout's view types; a mismatch throws ClassCastException.
     */
    private VitalSignPulseEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.zenlano.android.ui.controls.HMaterialSelection) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            );
        // The binding tags have served their purpose once the views are mapped into fields, so
        // they are removed.
        this.characteristicsMultiSelectView.setTag(null);
        this.editTextResult.setTag(null);
        this.methodTextInputLayout.setTag(null);
        this.pulseTypeAutoCompleteTextView.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.vitalSignPulseConstraintView.setTag(null);
        // Stores this binding on root, which lets DataBindingUtil return it later for that view.
        setRootTag(root);
        // Must run last, after the view fields are set: the pass it schedules installs the
        // listeners and binds every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x40 alone; this is enough because each group mask
                // below contains 0x40, so every read and write runs again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is still set, for example the 0x40 from construction before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only id handled; other ids give false, and an object that is not a
        // VitalSignsPulseViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel ViewModel) {
        // Slot 5 now observes the new view model and stops observing the old one; passing null
        // leaves the slot unobserved.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 belongs to every group mask, so all five fields are fetched again from the new
            // view model on the next pass, while the listeners from the 0x40 pass stay attached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice by registration slot to the handler that sets the matching flag
        // bit; slots outside 0 to 5 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTypeErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPulseType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelResultErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPulseValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPulseCharacteristicsSelections((androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTypeErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeErrorMessage, int fieldId) {
        // Only a BR._all notice, which is what ObservableField sends, sets bit 0x1 and returns
        // true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPulseType(androidx.databinding.ObservableField<java.lang.String> ViewModelPulseType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelResultErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPulseValue(androidx.databinding.ObservableField<java.lang.String> ViewModelPulseValue, int fieldId) {
        // Bit 0x8 alone selects mask 0x68, so only the pulse value is re-read and only
        // editTextResult is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPulseCharacteristicsSelections(androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> ViewModelPulseCharacteristicsSelections, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel ViewModel, int fieldId) {
        // A view-model notice naming a single property id returns false; only BR._all marks 0x20
        // and rebinds everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a notice that arrives during the pass sets new
        // bits and requests another rebind instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> viewModelPulseCharacteristicsSelectionsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeErrorMessage = null;
        java.lang.String viewModelPulseTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultErrorMessage = null;
        java.lang.String viewModelPulseValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPulseType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPulseValue = null;
        androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelPulseCharacteristicsSelections = null;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;

        // Worked case: setViewModel sets 0x20, and 0x20 & 0x61, 0x62, 0x64, 0x68 and 0x70 are all
        // non-zero, so all five groups re-read their fields.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTypeErrorMessage()
                        viewModelTypeErrorMessage = viewModel.getTypeErrorMessage();
                    }
                    // Moves registration slot 0 to the field that is current now, or empties it
                    // when there is no view model.
                    updateRegistration(0, viewModelTypeErrorMessage);


                    if (viewModelTypeErrorMessage != null) {
                        // read viewModel.getTypeErrorMessage().get()
                        viewModelTypeErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPulseType()
                        viewModelPulseType = viewModel.getPulseType();
                    }
                    // Re-pointing slot 1 here keeps pulse-type changes flowing in even after the
                    // view model hands out a new field object.
                    updateRegistration(1, viewModelPulseType);


                    if (viewModelPulseType != null) {
                        // read viewModel.getPulseType().get()
                        viewModelPulseTypeGet = viewModelPulseType.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getResultErrorMessage()
                        viewModelResultErrorMessage = viewModel.getResultErrorMessage();
                    }
                    updateRegistration(2, viewModelResultErrorMessage);


                    if (viewModelResultErrorMessage != null) {
                        // read viewModel.getResultErrorMessage().get()
                        viewModelResultErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPulseValue()
                        viewModelPulseValue = viewModel.getPulseValue();
                    }
                    updateRegistration(3, viewModelPulseValue);


                    if (viewModelPulseValue != null) {
                        // read viewModel.getPulseValue().get()
                        viewModelPulseValueGet = viewModelPulseValue.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPulseCharacteristicsSelections()
                        viewModelPulseCharacteristicsSelections = viewModel.getPulseCharacteristicsSelections();
                    }
                    updateRegistration(4, viewModelPulseCharacteristicsSelections);


                    if (viewModelPulseCharacteristicsSelections != null) {
                        // read viewModel.getPulseCharacteristicsSelections().get()
                        viewModelPulseCharacteristicsSelectionsGet = viewModelPulseCharacteristicsSelections.get();
                    }
            }
        }
        // On a 0x10, 0x20 or 0x40 pass the control always receives the value read above, which is
        // null when the view model or field is missing.
        if ((dirtyFlags & 0x70L) != 0) {

            com.zenlano.android.ui.controls.HMaterialSelection.setListItems(this.characteristicsMultiSelectView, viewModelPulseCharacteristicsSelectionsGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener and both text watchers are set only when 0x40 is present; the three
            // null callbacks mean each watcher only reports changes back to the view model.
            com.zenlano.android.ui.controls.HMaterialSelection.setListener(this.characteristicsMultiSelectView, characteristicsMultiSelectViewlistItemsAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextResult, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextResultandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pulseTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pulseTypeAutoCompleteTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextResult, viewModelPulseValueGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Passes the field object, not its string, so setErrorMessage gets null when no view
            // model is bound.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.methodTextInputLayout, viewModelTypeErrorMessage);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pulseTypeAutoCompleteTextView, viewModelPulseTypeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The result layout gets the error field read in the 0x64 group, which may also be
            // null.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelResultErrorMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.TypeErrorMessage
        flag 1 (0x2L): viewModel.PulseType
        flag 2 (0x4L): viewModel.ResultErrorMessage
        flag 3 (0x8L): viewModel.PulseValue
        flag 4 (0x10L): viewModel.PulseCharacteristicsSelections
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): set by invalidateAll
    flag mapping end*/
}
