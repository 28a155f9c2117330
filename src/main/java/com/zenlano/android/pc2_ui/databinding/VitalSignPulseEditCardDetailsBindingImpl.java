/*
 * Keeps the pulse edit card's views and a VitalSignsPulseViewModel in two-way sync. Each of the
 * model's five observable fields gets local field id 0–4, and the model itself gets id 5. A change
 * on any of them sets the matching bit in mDirtyFlags and requests a rebind. executeBindings then
 * reads the fields whose bits are set and pushes their values into the views. Three
 * InverseBindingListeners run the other way, copying text or selections from the views into the
 * model's ObservableFields, which then fire the forward path again. Bit 0x40, set only by
 * invalidateAll, refreshes everything and also installs those listeners.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.ui.controls.HMaterialSelection;

public class VitalSignPulseEditCardDetailsBindingImpl extends VitalSignPulseEditCardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds views only through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener characteristicsMultiSelectViewlistItemsAttrChanged = new InverseBindingListener() {
        // Runs when the multi-select view reports that its items changed, and copies the view's
        // list into pulseCharacteristicsSelections. If the model or that field is null, the view's
        // value is dropped and the model is not updated.
        @Override
        public void onChange() {
            // Inverse of viewModel.pulseCharacteristicsSelections
            //         is viewModel.setPulseCharacteristicsSelections((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) callbackArg_0)
            java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> callbackArg_0 = HMaterialSelection.getListItems(characteristicsMultiSelectView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pulseCharacteristicsSelections
            androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelPulseCharacteristicsSelections = null;
            // viewModel.setPulseCharacteristicsSelections((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) callbackArg_0)
            boolean viewModelPulseCharacteristicsSelectionsJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPulseCharacteristicsSelections = viewModel.getPulseCharacteristicsSelections();

                viewModelPulseCharacteristicsSelectionsJavaLangObjectNull = (viewModelPulseCharacteristicsSelections) != (null);
                if (viewModelPulseCharacteristicsSelectionsJavaLangObjectNull) {




                    // set notifies with BR._all, so
                    // onChangeViewModelPulseCharacteristicsSelections marks bit 0x10 and the list
                    // is pushed back to the view on the next pass.
                    viewModelPulseCharacteristicsSelections.set(((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Listener for the result text box: each text change is written into viewModel.pulseValue,
     * which marks bit 0x8 and re-runs setText on the same box.
     */
    private InverseBindingListener editTextResultandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pulseValue
            //         is viewModel.setPulseValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextResult);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pulseValue
            androidx.databinding.ObservableField<java.lang.String> viewModelPulseValue = null;
            // viewModel.setPulseValue((java.lang.String) callbackArg_0)
            boolean viewModelPulseValueJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPulseValue = viewModel.getPulseValue();

                viewModelPulseValueJavaLangObjectNull = (viewModelPulseValue) != (null);
                if (viewModelPulseValueJavaLangObjectNull) {




                    // setText on the way back does nothing when the text already matches, so this
                    // round trip does not loop.
                    viewModelPulseValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the result listener, but it feeds viewModel.pulseType (bit 0x2) from the
     * auto-complete box.
     */
    private InverseBindingListener pulseTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pulseType
            //         is viewModel.setPulseType((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pulseTypeAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pulseType
            androidx.databinding.ObservableField<java.lang.String> viewModelPulseType = null;
            // viewModel.setPulseType((java.lang.String) callbackArg_0)
            boolean viewModelPulseTypeJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPulseType = viewModel.getPulseType();

                viewModelPulseTypeJavaLangObjectNull = (viewModelPulseType) != (null);
                if (viewModelPulseTypeJavaLangObjectNull) {




                    viewModelPulseType.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 typeErrorMessage, 0x2 pulseType, 0x4 resultErrorMessage, 0x8 pulseValue, 0x10
     * pulseCharacteristicsSelections (these match local ids 0–4), 0x20 the model reference, 0x40
     * full invalidation. Every access holds the lock on this. The initial -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the six tagged views of root into an array indexed 0–5, which the
     * private constructor unpacks.
     */
    public VitalSignPulseEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VitalSignPulseEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order: [0] root ConstraintLayout, [1] result layout, [2] result text, [3] method
        // layout, [4] pulse type box, [5] multi-select. The 6 here is the local field count for
        // ids 0–5.
        super(bindingComponent, root, 6
            , (com.zenlano.android.ui.controls.HMaterialSelection) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) null
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate views. setRootTag then tags the
        // root so that DataBindingUtil.getBinding on it returns this object.
        this.characteristicsMultiSelectView.setTag(null);
        this.editTextResult.setTag(null);
        this.methodTextInputLayout.setTag(null);
        this.pulseTypeAutoCompleteTextView.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.vitalSignWeightConstraintView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to install the listeners and push every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 instead of OR-ing it in. This is enough because every mask in
                // executeBindings includes 0x40; for example, 0x40 & 0x62 is non-zero, so
                // pulseType is read and pushed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel ViewModel) {
        // Registers on the new model under id 5 and replaces any earlier registration. Setting
        // 0x20 makes every field mask match, so the next pass re-reads all five fields from the
        // new model and re-registers on them, but does not reinstall the listeners.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Reacts only to BR._all, the id that ObservableField.set reports; any other id returns false
     * and causes no rebind.
     */
    private boolean onChangeViewModelTypeErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, so only the pulse type text is re-read and pushed.
     */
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
    /**
     * Marks bit 0x8, which drives the result text box.
     */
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
    /**
     * A property change on the model itself sets 0x20 and refreshes every field, like
     * setViewModel.
     */
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel ViewModel, int fieldId) {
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
        // Copies and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeErrorMessage = null;
        java.lang.String viewModelPulseTypeGet = null;
        java.lang.String viewModelPulseValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPulseType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultErrorMessage = null;
        java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> viewModelPulseCharacteristicsSelectionsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPulseValue = null;
        java.lang.String viewModelResultErrorMessageGet = null;
        androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelPulseCharacteristicsSelections = null;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel viewModel = mViewModel;
        java.lang.String viewModelTypeErrorMessageGet = null;

        // 0x7f covers all seven bits; with none set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines this field's own bit 0x1 with the model bit 0x20 and the full bit
            // 0x40. The other masks follow the same pattern with 0x2, 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeErrorMessage
                        viewModelTypeErrorMessage = viewModel.getTypeErrorMessage();
                    }
                    // Called even when the field is null, so a missing model or field drops the
                    // old registration on id 0.
                    updateRegistration(0, viewModelTypeErrorMessage);


                    if (viewModelTypeErrorMessage != null) {
                        // read viewModel.typeErrorMessage.get()
                        viewModelTypeErrorMessageGet = viewModelTypeErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pulseType
                        viewModelPulseType = viewModel.getPulseType();
                    }
                    updateRegistration(1, viewModelPulseType);


                    if (viewModelPulseType != null) {
                        // read viewModel.pulseType.get()
                        viewModelPulseTypeGet = viewModelPulseType.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resultErrorMessage
                        viewModelResultErrorMessage = viewModel.getResultErrorMessage();
                    }
                    updateRegistration(2, viewModelResultErrorMessage);


                    if (viewModelResultErrorMessage != null) {
                        // read viewModel.resultErrorMessage.get()
                        viewModelResultErrorMessageGet = viewModelResultErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pulseValue
                        viewModelPulseValue = viewModel.getPulseValue();
                    }
                    updateRegistration(3, viewModelPulseValue);


                    if (viewModelPulseValue != null) {
                        // read viewModel.pulseValue.get()
                        viewModelPulseValueGet = viewModelPulseValue.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pulseCharacteristicsSelections
                        viewModelPulseCharacteristicsSelections = viewModel.getPulseCharacteristicsSelections();
                    }
                    updateRegistration(4, viewModelPulseCharacteristicsSelections);


                    if (viewModelPulseCharacteristicsSelections != null) {
                        // read viewModel.pulseCharacteristicsSelections.get()
                        viewModelPulseCharacteristicsSelectionsGet = viewModelPulseCharacteristicsSelections.get();
                    }
            }
        }
        // 0x70 is the selections bit 0x10 plus 0x20 and 0x40; a null model pushes a null list.
        if ((dirtyFlags & 0x70L) != 0) {

            HMaterialSelection.setListItems(this.characteristicsMultiSelectView, viewModelPulseCharacteristicsSelectionsGet);
        }
        // The listeners are installed only on full invalidation; a model swap keeps the ones
        // already attached, which read mViewModel at change time.
        if ((dirtyFlags & 0x40L) != 0) {

            HMaterialSelection.setListener(this.characteristicsMultiSelectView, characteristicsMultiSelectViewlistItemsAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextResult, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextResultandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pulseTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pulseTypeAutoCompleteTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextResult, viewModelPulseValueGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The adapter receives the ObservableField itself, not its value, and receives null
            // when the model or field is missing.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.methodTextInputLayout, viewModelTypeErrorMessage);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Pushed after the listener is attached, so the setText on first bind also runs the
            // inverse listener, which writes the same value back into pulseType.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pulseTypeAutoCompleteTextView, viewModelPulseTypeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Same adapter as the method layout, fed by resultErrorMessage under bit 0x4.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelResultErrorMessage);
        }
    }
}
