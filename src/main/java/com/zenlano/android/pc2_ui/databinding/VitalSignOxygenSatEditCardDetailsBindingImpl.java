/*
 * Binds an oxygen-saturation view model to an edit card in both directions. The edit text shows
 * currentValue and writes typed text back to it. The selection control shows characteristicsList
 * and writes its item list back. The text input layout shows resultsError. setViewModel and
 * onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object's lock and updates only the views whose mask matches. The
 * text watcher and selection listener are attached only when bit 0x10 is present, which
 * invalidateAll sets.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;

public class VitalSignOxygenSatEditCardDetailsBindingImpl extends VitalSignOxygenSatEditCardDetailsBinding implements com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views listed by id, mapBindings finds every bound view
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback5;

    /**
     * mapBindings walks the root's view tree and fills a four-entry array, which the private
     * constructor unpacks by index.
     */
    public VitalSignOxygenSatEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VitalSignOxygenSatEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used by updateRegistration and onFieldChange (0
        // to 3). The two nulls fill the positions where the land variant passes a Guideline and
        // its root ConstraintLayout. Array entries 1 to 3 become textInputLayout, o2StatField and
        // selectionField.
        super(bindingComponent, root, 4
            , null
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.zenlano.android.ui.controls.HMaterialSelection) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags drops the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.o2StatField.setTag(null);
        this.selectionField.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged(this, 1);
        // Runs last so the first executeBindings reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 alone satisfies every mask in executeBindings
                // (0x19, 0x1a and 0x1c all contain it), so all three values are re-read. It is
                // also the only bit that attaches the text watcher and selection listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether from a field change, setViewModel or invalidateAll, means a
            // bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable was not used here.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel ViewModel) {
        // Slot 3 observes the view model object itself, so its whole-object change notifications
        // reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside masks 0x19, 0x1a and 0x1c, so a new view model re-binds all three
            // values, but the listeners are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 characteristicsList, 1
        // resultsError, 2 currentValue, 3 the view model. Returning true tells the caller a rebind
        // is needed.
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
        // Only BR._all, which ObservableField.set sends, marks bit 0x1. Any other property id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultsError(androidx.databinding.ObservableField<java.lang.String> ViewModelResultsError, int fieldId) {
        // Bit 0x2 is matched only by mask 0x1a, so only the error message is bound again.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentValue(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentValue, int fieldId) {
        // Bit 0x4 is matched only by mask 0x1c, so only the edit text's content is set again.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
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

        // For example, a lone currentValue change gives 0x4. That passes this test and 0x1c but
        // fails 0x19 and 0x1a, so only currentValue is read and only setText runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With no view model, the field stays null, slot 0 is registered with null,
                    // and null list items reach the selection control.
                    if (viewModel != null) {
                        // read viewModel.characteristicsList
                        viewModelCharacteristicsList = viewModel.getCharacteristicsList();
                    }
                    // Registering again on each pass follows the view model if it returns a
                    // different ObservableField instance.
                    updateRegistration(0, viewModelCharacteristicsList);


                    if (viewModelCharacteristicsList != null) {
                        // read viewModel.characteristicsList.get()
                        viewModelCharacteristicsListGet = viewModelCharacteristicsList.get();
                    }
            }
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

            // Runs for bits 0x4, 0x8 or 0x10. A null value from a missing view model or field is
            // passed on to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.o2StatField, viewModelCurrentValueGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // On a full invalidate, mCallback5 becomes the after-text hook and
            // o2StatFieldandroidTextAttrChanged the inverse listener. Typing then both writes
            // currentValue and clears the error.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.o2StatField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback5, o2StatFieldandroidTextAttrChanged);

            // Lets the selection control push its own list changes back through
            // selectionFieldlistItemsAttrChanged.
            com.zenlano.android.ui.controls.HMaterialSelection.setListener(this.selectionField, selectionFieldlistItemsAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.zenlano.android.ui.controls.HMaterialSelection.setListItems(this.selectionField, viewModelCharacteristicsListGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for bits 0x2, 0x8 or 0x10. The adapter receives the resultsError field itself,
            // which is null when no view model is set.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.textInputLayout, viewModelResultsError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {

        // One read of mViewModel keeps the null check and the call on the same object even if
        // setViewModel runs in between.
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel viewModel = mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Every text change clears the error, including text placed by setText during a bind.
            // With no view model, nothing happens.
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
            // Nothing is written unless both the view model and its currentValue field are
            // non-null.
            if (viewModelJavaLangObjectNull) {


                viewModelCurrentValue = viewModel.getCurrentValue();

                viewModelCurrentValueJavaLangObjectNull = (viewModelCurrentValue) != (null);
                if (viewModelCurrentValueJavaLangObjectNull) {




                    viewModelCurrentValue.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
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
            // Nothing is written unless both the view model and its characteristicsList field are
            // non-null.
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
