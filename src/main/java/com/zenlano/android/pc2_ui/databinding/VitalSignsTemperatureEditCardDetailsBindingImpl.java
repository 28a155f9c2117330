/*
 * Connects a VitalSignsTemperatureViewModel to the temperature edit card: a method auto-complete
 * box, a temperature text box, two error messages and an enabled state driven by maxButton. It
 * observes six objects by local field index: method 0, temperatureValue 1, methodErrorValue 2,
 * maxButton 3, the view model 4 and resultErrorValue 5. A change to each one sets the dirty bit at
 * the same position, and 0x40 marks a full refresh. executeBindings snapshots those bits, re-reads
 * and re-registers only the fields whose bits are set, then updates only the matching views. Two
 * text watchers, installed on a full refresh, write typed text back into method and
 * temperatureValue.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;

public class VitalSignsTemperatureEditCardDetailsBindingImpl extends VitalSignsTemperatureEditCardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: every slot that mapBindings fills, 0 to 4, comes from a view that
        // carries a binding.
        sViewsWithIds = null;
    }
    // listeners
    private InverseBindingListener tempTypeAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each text change in the method box and writes the text into viewModel.method,
        // dropping it if either the view model or that field is null. The write notifies the
        // field, which sets bit 0x1 and schedules a rebind that sets the same text back. The text
        // adapter skips that setText because the content is unchanged, so the cycle stops.
        @Override
        public void onChange() {
            // Inverse of viewModel.method.get()
            //         is viewModel.method.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tempTypeAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel.method
            androidx.databinding.ObservableField<java.lang.String> viewModelMethod = null;
            // viewModel.method != null
            boolean viewModelMethodJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMethod = viewModel.getMethod();

                viewModelMethodJavaLangObjectNull = (viewModelMethod) != (null);
                if (viewModelMethodJavaLangObjectNull) {




                    viewModelMethod.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener temperatureEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Works the same way for the temperature box and viewModel.temperatureValue, which is
        // tracked by bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.temperatureValue.get()
            //         is viewModel.temperatureValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(temperatureEditText);
            // localize variables for thread safety
            // viewModel.temperatureValue
            androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureValue = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.temperatureValue != null
            boolean viewModelTemperatureValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTemperatureValue = viewModel.getTemperatureValue();

                viewModelTemperatureValueJavaLangObjectNull = (viewModelTemperatureValue) != (null);
                if (viewModelTemperatureValueJavaLangObjectNull) {




                    viewModelTemperatureValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Field Dirty Flag
    private long mDirtyFlags = -1L;

    public VitalSignsTemperatureEditCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots (0 to 4), which the private constructor casts to their view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VitalSignsTemperatureEditCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields and matches the cases in onFieldChange. The
        // guideline argument is null, so that field stays null in instances built by this class.
        super(bindingComponent, root, 6
            , null
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.methodTextInputLayout.setTag(null);
        this.resultTextInputLayout.setTag(null);
        this.tempTypeAutoCompleteTextView.setTag(null);
        this.temperatureEditText.setTag(null);
        this.vitalSignTemperatureConstraintLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets only bit 0x40, which every mask in executeBindings includes. The
        // first pass therefore reads all fields and installs both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel) {
        // Local field 4 observes the view model itself. The nested fields are registered later in
        // executeBindings, at the point where they are read.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observed object number localFieldId to its handler. Each handler
        // sets bit 1 << localFieldId; for example, resultErrorValue at 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMethod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTemperatureValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMethodErrorValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaxButton((androidx.databinding.ObservableField<java.lang.Character>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelResultErrorValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMethod(androidx.databinding.ObservableField<java.lang.String> ViewModelMethod, int fieldId) {
        // As in every handler here, only BR._all counts. ObservableField.set notifies with that
        // id, so storing a new value marks the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemperatureValue(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMethodErrorValue(androidx.databinding.ObservableField<java.lang.String> ViewModelMethodErrorValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxButton(androidx.databinding.ObservableField<java.lang.Character> ViewModelMaxButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel ViewModel, int fieldId) {
        // A whole-object notification on the view model sets 0x10, which every read mask includes.
        // All five nested fields are then read again and re-registered.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultErrorValue(androidx.databinding.ObservableField<java.lang.String> ViewModelResultErrorValue, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock; changes arriving during this pass
        // set fresh bits and get a pass of their own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelMethodErrorValue
        androidx.databinding.ObservableField<java.lang.String> viewModelMethodErrorValue = null;
        // field currentViewModelTemperatureValueValue
        java.lang.String currentViewModelTemperatureValueValue = null;
        // viewModel.resultErrorValue.get()
        java.lang.String viewModelResultErrorValueGet = null;
        // viewModelResultErrorValue
        androidx.databinding.ObservableField<java.lang.String> viewModelResultErrorValue = null;
        // viewModelTemperatureValue
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureValue = null;
        // isViewModelMaxButtonCompareToN
        boolean isViewModelMaxButtonCompareToN = false;
        // viewModelMaxButton.get()
        java.lang.Character viewModelMaxButtonGet = null;
        // viewModel.method.get()
        java.lang.String viewModelMethodGet = null;
        // viewModel
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsTemperatureViewModel viewModel = mViewModel;
        // viewModel.methodErrorValue.get()
        java.lang.String viewModelMethodErrorValueGet = null;
        // viewModel.maxButton
        androidx.databinding.ObservableField<java.lang.Character> viewModelMaxButton = null;
        // viewModel.method
        androidx.databinding.ObservableField<java.lang.String> viewModelMethod = null;



        // 0x7f is the union of all seven bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is the field's own bit plus 0x10 (new view model) and 0x40 (full refresh).
            // For method that gives 0x1 | 0x10 | 0x40 = 0x51.
            if ((dirtyFlags & 0x51L) != 0) {

            if (viewModel != null) {
                // read viewModel.method
                viewModelMethod = viewModel.getMethod();
            }
            // Registering the freshly read field moves observation to the current view model's
            // field, and a null field drops the old registration. Without this step, a replaced
            // view model's fields would keep driving the views.
            updateRegistration(0, viewModelMethod);


            if (viewModelMethod != null) {
                // read viewModel.method.get()
                viewModelMethodGet = viewModelMethod.get();
            }
            }
            if ((dirtyFlags & 0x52L) != 0) {

            if (viewModel != null) {
                // read viewModel.temperatureValue
                viewModelTemperatureValue = viewModel.getTemperatureValue();
            }
            updateRegistration(1, viewModelTemperatureValue);


            if (viewModelTemperatureValue != null) {
                // read viewModel.temperatureValue.get()
                currentViewModelTemperatureValueValue = viewModelTemperatureValue.get();
            }
            }
            if ((dirtyFlags & 0x54L) != 0) {

            if (viewModel != null) {
                // read viewModel.methodErrorValue
                viewModelMethodErrorValue = viewModel.getMethodErrorValue();
            }
            updateRegistration(2, viewModelMethodErrorValue);


            if (viewModelMethodErrorValue != null) {
                // read viewModel.methodErrorValue.get()
                viewModelMethodErrorValueGet = viewModelMethodErrorValue.get();
            }
            }
            // maxButton enables both input layouts only when it holds 'N'. A null field or null
            // value becomes '\0' and disables them, and so does 'Y' or any other character.
            if ((dirtyFlags & 0x58L) != 0) {

            if (viewModel != null) {
                // read viewModel.maxButton
                viewModelMaxButton = viewModel.getMaxButton();
            }
            updateRegistration(3, viewModelMaxButton);


            if (viewModelMaxButton != null) {
                // read viewModel.maxButton.get()
                viewModelMaxButtonGet = viewModelMaxButton.get();
            }


                // read isViewModelMaxButtonCompareToN
                isViewModelMaxButtonCompareToN = (viewModelMaxButtonGet != null ? viewModelMaxButtonGet.charValue() : '\0') == ('N');
            }
            // Mask 0x70 is 0x20 | 0x10 | 0x40, covering resultErrorValue.
            if ((dirtyFlags & 0x70L) != 0) {

            if (viewModel != null) {
                // read viewModel.resultErrorValue
                viewModelResultErrorValue = viewModel.getResultErrorValue();
            }
            updateRegistration(5, viewModelResultErrorValue);


            if (viewModelResultErrorValue != null) {
                // read viewModel.resultErrorValue.get()
                viewModelResultErrorValueGet = viewModelResultErrorValue.get();
            }
            }
        }



        // Runs for maxButton changes, a new view model or a full refresh; both layouts share the
        // one flag computed above.
        if ((dirtyFlags & 0x58L) != 0) {

            this.methodTextInputLayout.setEnabled(isViewModelMaxButtonCompareToN);
            this.resultTextInputLayout.setEnabled(isViewModelMaxButtonCompareToN);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The adapter receives the ObservableField itself rather than its current value, and
            // it receives null when there is no view model.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.methodTextInputLayout, viewModelMethodErrorValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.resultTextInputLayout, viewModelResultErrorValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempTypeAutoCompleteTextView, viewModelMethodGet);
        }
        // Text watchers are attached only during a full refresh, so they are added once after
        // construction or invalidateAll. The inverse listeners read mViewModel when they fire, so
        // they follow later setViewModel calls without being reinstalled.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tempTypeAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tempTypeAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.temperatureEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, temperatureEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // With a null view model or a null field the box receives null text, which the adapter
            // shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureEditText, currentViewModelTemperatureValueValue);
        }
    }
}
