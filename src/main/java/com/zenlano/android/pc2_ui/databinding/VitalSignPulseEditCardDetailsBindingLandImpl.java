/*
 * Binds a pulse-entry form to a VitalSignsPulseViewModel in both directions. Values held in the
 * view model's ObservableFields are pushed into a multi-select control, a result edit text, a type
 * auto-complete field and two input layouts that show error messages. User edits flow back through
 * three InverseBindingListeners. Change notices from the view model and its fields arrive in
 * onFieldChange, and each one sets a single bit in mDirtyFlags under the instance lock and
 * schedules a rebind. executeBindings then takes and clears those bits, and re-reads and
 * re-applies only the groups whose masks they touch. The constructor ends with invalidateAll, so
 * the first pass installs the listeners and applies every value.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class VitalSignPulseEditCardDetailsBindingLandImpl extends VitalSignPulseEditCardDetailsBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two guidelines into slots 6 and 7 of the bindings array by their ids, since they
     * carry no binding expressions; slots 0 to 5 are filled from the binding tags on the bound
     * views.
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
        // Runs when the multi-select's list items change: the current items are read from the view
        // and stored into the view model's selections field. If mViewModel or that field is null
        // at that moment, the items are dropped and the view model keeps what it had.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPulseCharacteristicsSelections()
            java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> callbackArg_0 = com.zenlano.android.ui.controls.HMaterialSelection.getListItems(characteristicsMultiSelectView);
            // localize variables for thread safety
            // viewModel.getPulseCharacteristicsSelections()
            androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelPulseCharacteristicsSelections = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPulseCharacteristicsSelections() != null
            boolean viewModelPulseCharacteristicsSelectionsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPulseCharacteristicsSelections = viewModel.getPulseCharacteristicsSelections();

                viewModelPulseCharacteristicsSelectionsJavaLangObjectNull = (viewModelPulseCharacteristicsSelections) != (null);
                if (viewModelPulseCharacteristicsSelectionsJavaLangObjectNull) {




                    // When the list is a different object from the stored one, setting the field
                    // notifies its observers. That reaches this binding's onFieldChange in slot 4,
                    // marks 0x10, and on the next pass the same list is written back through
                    // setListItems.
                    viewModelPulseCharacteristicsSelections.set(((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editTextResultandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Text-watcher callback for the result edit text: copies its text as a string into
        // viewModel.getPulseValue(), and does nothing when the view model or that field is null.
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




                    // The set comes back as a slot-3 change and a 0x08 rebind;
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so the echo does not rewrite what the user is typing.
                    viewModelPulseValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener pulseTypeAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for the type auto-complete field: its text goes into viewModel.getPulseType(),
        // and a null view model or field silently drops it.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPulseType()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pulseTypeAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;
            // viewModel.getPulseType()
            androidx.databinding.ObservableField<java.lang.String> viewModelPulseType = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPulseType() != null
            boolean viewModelPulseTypeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPulseType = viewModel.getPulseType();

                viewModelPulseTypeJavaLangObjectNull = (viewModelPulseType) != (null);
                if (viewModelPulseTypeJavaLangObjectNull) {




                    // The stored value returns to the view on the next pass covering mask 0x62,
                    // through TextViewBindingAdapter.setText.
                    viewModelPulseType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills an eight-slot array (indices 0 to 7) before the private
     * constructor casts each slot to its view type.
     */
    public VitalSignPulseEditCardDetailsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 as the count of observable slots, matching registration ids 0 to 5 used by
     * updateRegistration and dispatched in onFieldChange. Each cast throws ClassCastException if
     * the layout puts a different view type in that slot.
     */
    private VitalSignPulseEditCardDetailsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // held in fields.
        this.characteristicsMultiSelectView.setTag(null);
        this.editTextResult.setTag(null);
        this.methodTextInputLayout.setTag(null);
        this.pulseTypeAutoCompleteTextView.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.vitalSignPulseConstraintView.setTag(null);
        // Tags root with this binding so DataBindingUtil can look the binding up from the view.
        setRootTag(root);
        // Sets flag 0x40, so the first executeBindings installs the three listeners and, because
        // 0x40 lies in every group mask, reads and applies every value. The all-ones starting
        // value of mDirtyFlags is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped; nothing is lost,
                // because 0x40 is part of every group mask (0x61, 0x62, 0x64, 0x68, 0x70) and
                // forces each group to run again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 right after construction, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing,
        // and a value of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel ViewModel) {
        // Registers the new view model in slot 5 and replaces the listener on any previous one;
        // with null the slot is left empty and every bound value becomes null on the next pass.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every group mask, so the next pass fetches all five fields again from
            // the new view model and re-registers them in slots 0 to 4. It does not set 0x40, so
            // the listeners installed earlier stay and read mViewModel whenever they fire.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class to schedule a rebind, and an unknown slot returns false.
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
        // ObservableField change notices arrive with BR._all; any other property id returns false
        // and schedules nothing.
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
        // A property notice from the view model itself dirties 0x20 only when it carries BR._all;
        // a notice for a single property returns false and triggers no rebind.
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
        // Takes and clears the flags under the lock, so a change arriving while the views are
        // updated sets fresh bits and schedules another pass instead of being lost.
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

        // 0x7f covers all seven flags, and each inner mask is one field bit plus 0x20 and 0x40,
        // for example 0x68 = 0x40 | 0x20 | 0x08 for the pulse value. A new pulse value sets only
        // 0x08, so only that group and the editTextResult write below run.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTypeErrorMessage()
                        viewModelTypeErrorMessage = viewModel.getTypeErrorMessage();
                    }
                    // Re-registers slot 0 to the field that is current now (null without a view
                    // model), so later changes to a replaced field no longer mark this binding
                    // dirty.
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
        if ((dirtyFlags & 0x70L) != 0) {

            // Runs on 0x10, 0x20 or 0x40; when the view model or its selections field is missing,
            // the list passed in is null.
            com.zenlano.android.ui.controls.HMaterialSelection.setListItems(this.characteristicsMultiSelectView, viewModelPulseCharacteristicsSelectionsGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listeners are attached only on a 0x40 pass, that is after invalidateAll, not on
            // every rebind. The null before, on and after callbacks leave the inverse listener as
            // the only work each text watcher does.
            com.zenlano.android.ui.controls.HMaterialSelection.setListener(this.characteristicsMultiSelectView, characteristicsMultiSelectViewlistItemsAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextResult, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextResultandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pulseTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pulseTypeAutoCompleteTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextResult, viewModelPulseValueGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The ObservableField itself, not its string, is handed to setErrorMessage, and it is
            // null when there is no view model.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.methodTextInputLayout, viewModelTypeErrorMessage);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pulseTypeAutoCompleteTextView, viewModelPulseTypeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Same pattern for the result layout: the field object from the 0x64 group, possibly
            // null, goes to setErrorMessage.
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
