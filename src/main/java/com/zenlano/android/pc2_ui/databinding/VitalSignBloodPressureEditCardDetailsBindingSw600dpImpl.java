/*
 * Keeps the views of a blood-pressure edit card in two-way sync with a
 * VitalSignsBloodPressureViewModel. Setting the view model, or a change to one of its observable
 * fields, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the object lock, re-reads just the fields whose bits are set, moves its
 * listeners to the current field objects, and pushes text, error messages and enabled state into
 * the views. In the other direction, four InverseBindingListeners are attached as text watchers on
 * the first pass, and they copy what the user types back into the matching ObservableField. The
 * constructor calls invalidateAll so that this first pass binds everything, including the
 * watchers.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class VitalSignBloodPressureEditCardDetailsBindingSw600dpImpl extends VitalSignBloodPressureEditCardDetailsBinding  {

    /**
     * Stays null because the layout embeds no included layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the slash TextView in slot 9, the last of the 10 slots, which the private
        // constructor then casts to TextView.
        sViewsWithIds.put(R.id.textViewSlash, 9);
    }
    /**
     * Copies the diastolic field's current text into viewModel.diastolic after each edit; if the
     * view model or its diastolic field is null, the typed text is dropped and the view model
     * keeps its old value.
     */
    private InverseBindingListener diastolicEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.diastolic.get()
            //         is viewModel.diastolic.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(diastolicEditText);
            // localize variables for thread safety
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel.diastolic != null
            boolean viewModelDiastolicJavaLangObjectNull = false;
            // viewModel.diastolic
            androidx.databinding.ObservableField<java.lang.String> viewModelDiastolic = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDiastolic = viewModel.getDiastolic();

                viewModelDiastolicJavaLangObjectNull = (viewModelDiastolic) != (null);
                if (viewModelDiastolicJavaLangObjectNull) {




                    // Writing the field fires its change callback, so onChangeViewModelDiastolic
                    // sets bit 0x1 and a later rebind pushes this same text back into the view.
                    viewModelDiastolic.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the location AutoCompleteTextView, writing into viewModel.location;
     * input is ignored while the view model or the field is null.
     */
    private InverseBindingListener locationAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.location.get()
            //         is viewModel.location.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel.location != null
            boolean viewModelLocationJavaLangObjectNull = false;
            // viewModel.location
            androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLocation = viewModel.getLocation();

                viewModelLocationJavaLangObjectNull = (viewModelLocation) != (null);
                if (viewModelLocationJavaLangObjectNull) {




                    viewModelLocation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the position AutoCompleteTextView, writing into viewModel.position.
     */
    private InverseBindingListener positionAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.position.get()
            //         is viewModel.position.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(positionAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel.position != null
            boolean viewModelPositionJavaLangObjectNull = false;
            // viewModel.position
            androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPosition = viewModel.getPosition();

                viewModelPositionJavaLangObjectNull = (viewModelPosition) != (null);
                if (viewModelPositionJavaLangObjectNull) {




                    viewModelPosition.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the systolic field, writing into viewModel.systolic.
     */
    private InverseBindingListener systolicEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.systolic.get()
            //         is viewModel.systolic.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(systolicEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.systolic != null
            boolean viewModelSystolicJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel.systolic
            androidx.databinding.ObservableField<java.lang.String> viewModelSystolic = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSystolic = viewModel.getSystolic();

                viewModelSystolicJavaLangObjectNull = (viewModelSystolic) != (null);
                if (viewModelSystolicJavaLangObjectNull) {




                    viewModelSystolic.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point, used when the root view has already been inflated; mapBindings walks it
     * and collects the 10 views this layout needs into an array.
     */
    public VitalSignBloodPressureEditCardDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the collected views to the base class in the order its constructor expects, casting
     * each slot to the widget type the layout places there.
     */
    private VitalSignBloodPressureEditCardDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 passed to the base class is the number of observable slots, ids 0 to 9,
        // that onFieldChange and updateRegistration use.
        super(bindingComponent, root, 10
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags mapBindings relied on to find these views, so the views carry no binding
        // markers once they have been wired.
        this.diastolicEditText.setTag(null);
        this.diastolicInputLayout.setTag(null);
        this.locationAutoCompleteTextView.setTag(null);
        this.locationTextInputLayout.setTag(null);
        this.positionAutoCompleteTextView.setTag(null);
        this.positionTextInputLayout.setTag(null);
        this.systolicEditText.setTag(null);
        this.systolicInputLayout.setTag(null);
        this.vitalSignBloodPressureConstraintView.setTag(null);
        // Tags the root with this binding so that looking up the binding from the root view
        // returns this object.
        setRootTag(root);
        // Schedules the first full bind; until that pass runs, the views show no view-model values
        // and have no text watchers.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x400 alone. Every mask in executeBindings includes 0x400,
     * so the next pass re-reads and re-applies every field and also attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings; the lock matches the
     * one used by the writers of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so a caller can tell the
     * variable does not belong to this layout. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model marks bit 0x80, which appears in every field mask, so the next pass
     * re-reads and re-registers all nine fields from the new object. Passing null clears them all
     * to null.
     */
    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel ViewModel) {
        // Listens to the view model object itself under local id 7, dropping the registration on
        // the previous view model.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change callback to a handler by the local id it was registered under. Id n always
     * sets bit 1 << n; for example, location is id 8 and sets 0x100.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDiastolic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPosition((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSystolic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSystolicErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDiastolicErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMaxButton((androidx.databinding.ObservableField<java.lang.Character>) object, fieldId);
            case 6 :
                return onChangeViewModelLocationErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPositionErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 9 are not registered by this binding, so they cause no rebind.
        return false;
    }
    /**
     * Handles only whole-object notifications (BR._all), which a single ObservableField.set sends.
     * Any other property id returns false and leaves the flags unchanged. The other nine handlers
     * below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelDiastolic(androidx.databinding.ObservableField<java.lang.String> ViewModelDiastolic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.databinding.ObservableField<java.lang.String> ViewModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSystolic(androidx.databinding.ObservableField<java.lang.String> ViewModelSystolic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSystolicErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelSystolicErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiastolicErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelDiastolicErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * maxButton holds a Character rather than a String; a change to it sets bit 0x20, which
     * re-evaluates whether the location and position layouts are enabled.
     */
    private boolean onChangeViewModelMaxButton(androidx.databinding.ObservableField<java.lang.Character> ViewModelMaxButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelLocationErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 also comes from setViewModel; here it is set when the view model object itself
     * sends a whole-object change.
     */
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(androidx.databinding.ObservableField<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass. It takes a snapshot of the dirty bits, then reads values for every set
     * bit, then writes to the views, so each view is written at most once per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means that a change arriving during this pass
        // sets fresh bits, and the next pass picks them up instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.location
        androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;
        // viewModel.position
        androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;
        // viewModel.location.get()
        java.lang.String viewModelLocationGet = null;
        // viewModel.systolicErrorMessage.get()
        java.lang.String viewModelSystolicErrorMessageGet = null;
        // viewModel
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
        // viewModel.maxButton
        androidx.databinding.ObservableField<java.lang.Character> viewModelMaxButton = null;
        // viewModel.maxButton.get()
        java.lang.Character viewModelMaxButtonGet = null;
        // viewModel.locationErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelLocationErrorMessage = null;
        // viewModel.diastolicErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelDiastolicErrorMessage = null;
        // viewModel.diastolic
        androidx.databinding.ObservableField<java.lang.String> viewModelDiastolic = null;
        // viewModel.position.get()
        java.lang.String viewModelPositionGet = null;
        // viewModel.systolic
        androidx.databinding.ObservableField<java.lang.String> viewModelSystolic = null;
        // viewModel.systolic.get()
        java.lang.String viewModelSystolicGet = null;
        // viewModel.diastolicErrorMessage.get()
        java.lang.String viewModelDiastolicErrorMessageGet = null;
        // viewModel.maxButton.get() == 'N' ? true : false
        boolean viewModelMaxButtonGetCharCastCharBooleanTrueBooleanFalse = false;
        // viewModel.systolicErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelSystolicErrorMessage = null;
        // viewModel.locationErrorMessage.get()
        java.lang.String viewModelLocationErrorMessageGet = null;
        // viewModel.positionErrorMessage.get()
        java.lang.String viewModelPositionErrorMessageGet = null;
        // viewModel.diastolic.get()
        java.lang.String viewModelDiastolicGet = null;
        // viewModel.positionErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionErrorMessage = null;

        // Each field block runs when its own bit, the view model bit 0x80 or the initial bit 0x400
        // is set; for example 0x481 is 0x400, 0x80 and 0x1 together.
        if ((dirtyFlags & 0x481L) != 0) {

                if (viewModel != null) {
                    // read viewModel.diastolic
                    viewModelDiastolic = viewModel.getDiastolic();
                }
                // Registering on every read moves the listener from the old field object to the
                // current one. When it is passed null, the listener is dropped, which happens
                // whenever the view model is null.
                updateRegistration(0, viewModelDiastolic);


                if (viewModelDiastolic != null) {
                    // read viewModel.diastolic.get()
                    viewModelDiastolicGet = viewModelDiastolic.get();
                }
        }
        if ((dirtyFlags & 0x482L) != 0) {

                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                updateRegistration(1, viewModelPosition);


                if (viewModelPosition != null) {
                    // read viewModel.position.get()
                    viewModelPositionGet = viewModelPosition.get();
                }
        }
        if ((dirtyFlags & 0x484L) != 0) {

                if (viewModel != null) {
                    // read viewModel.systolic
                    viewModelSystolic = viewModel.getSystolic();
                }
                updateRegistration(2, viewModelSystolic);


                if (viewModelSystolic != null) {
                    // read viewModel.systolic.get()
                    viewModelSystolicGet = viewModelSystolic.get();
                }
        }
        if ((dirtyFlags & 0x488L) != 0) {

                if (viewModel != null) {
                    // read viewModel.systolicErrorMessage
                    viewModelSystolicErrorMessage = viewModel.getSystolicErrorMessage();
                }
                updateRegistration(3, viewModelSystolicErrorMessage);


                if (viewModelSystolicErrorMessage != null) {
                    // read viewModel.systolicErrorMessage.get()
                    viewModelSystolicErrorMessageGet = viewModelSystolicErrorMessage.get();
                }
        }
        if ((dirtyFlags & 0x490L) != 0) {

                if (viewModel != null) {
                    // read viewModel.diastolicErrorMessage
                    viewModelDiastolicErrorMessage = viewModel.getDiastolicErrorMessage();
                }
                updateRegistration(4, viewModelDiastolicErrorMessage);


                if (viewModelDiastolicErrorMessage != null) {
                    // read viewModel.diastolicErrorMessage.get()
                    viewModelDiastolicErrorMessageGet = viewModelDiastolicErrorMessage.get();
                }
        }
        // Mask 0x4a0 is 0x400, 0x80 and 0x20. A null view model or a null maxButton value becomes
        // the character '\0', which does not equal 'N', so both input layouts end up disabled.
        if ((dirtyFlags & 0x4a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxButton
                    viewModelMaxButton = viewModel.getMaxButton();
                }
                updateRegistration(5, viewModelMaxButton);


                if (viewModelMaxButton != null) {
                    // read viewModel.maxButton.get()
                    viewModelMaxButtonGet = viewModelMaxButton.get();
                }


                // read viewModel.maxButton.get() == 'N' ? true : false
                viewModelMaxButtonGetCharCastCharBooleanTrueBooleanFalse = (((viewModelMaxButtonGet != null ? viewModelMaxButtonGet.charValue() : '\0') == 'N')) ? (true) : (false);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationErrorMessage
                    viewModelLocationErrorMessage = viewModel.getLocationErrorMessage();
                }
                updateRegistration(6, viewModelLocationErrorMessage);


                if (viewModelLocationErrorMessage != null) {
                    // read viewModel.locationErrorMessage.get()
                    viewModelLocationErrorMessageGet = viewModelLocationErrorMessage.get();
                }
        }
        // Location uses local id 8, so its mask is 0x400, 0x100 and 0x80, which gives 0x580.
        if ((dirtyFlags & 0x580L) != 0) {

                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
                updateRegistration(8, viewModelLocation);


                if (viewModelLocation != null) {
                    // read viewModel.location.get()
                    viewModelLocationGet = viewModelLocation.get();
                }
        }
        // Position error message uses id 9, so its mask is 0x400, 0x200 and 0x80, which gives
        // 0x680.
        if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.positionErrorMessage
                    viewModelPositionErrorMessage = viewModel.getPositionErrorMessage();
                }
                updateRegistration(9, viewModelPositionErrorMessage);


                if (viewModelPositionErrorMessage != null) {
                    // read viewModel.positionErrorMessage.get()
                    viewModelPositionErrorMessageGet = viewModelPositionErrorMessage.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x481L) != 0) {

            // Writes the diastolic text into the view; when the view model or its field is null,
            // this value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diastolicEditText, viewModelDiastolicGet);
        }
        // Watchers are attached only on a pass that carries 0x400, which only invalidateAll sets,
        // so replacing the view model does not attach them again.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.diastolicEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, diastolicEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.positionAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.systolicEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, systolicEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            // The adapter receives the error-message ObservableField itself rather than its
            // current string.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.diastolicInputLayout, viewModelDiastolicErrorMessage);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationAutoCompleteTextView, viewModelLocationGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            // Both layouts use one computed flag, so location and position are always enabled or
            // disabled together.
            this.locationTextInputLayout.setEnabled(viewModelMaxButtonGetCharCastCharBooleanTrueBooleanFalse);
            this.positionTextInputLayout.setEnabled(viewModelMaxButtonGetCharCastCharBooleanTrueBooleanFalse);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.locationTextInputLayout, viewModelLocationErrorMessage);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionAutoCompleteTextView, viewModelPositionGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.positionTextInputLayout, viewModelPositionErrorMessage);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systolicEditText, viewModelSystolicGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.systolicInputLayout, viewModelSystolicErrorMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.diastolic
        flag 1 (0x2L): viewModel.position
        flag 2 (0x4L): viewModel.systolic
        flag 3 (0x8L): viewModel.systolicErrorMessage
        flag 4 (0x10L): viewModel.diastolicErrorMessage
        flag 5 (0x20L): viewModel.maxButton
        flag 6 (0x40L): viewModel.locationErrorMessage
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.location
        flag 9 (0x200L): viewModel.positionErrorMessage
        flag 10 (0x400L): null
    flag mapping end*/
}
