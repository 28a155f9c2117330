/*
 * Keeps a blood-pressure edit card's views and a VitalSignsBloodPressureViewModel in sync in both
 * directions. Each observable field of the view model owns one bit in a dirty bitmask, and
 * onFieldChange sets that bit when the field changes. executeBindings then takes a snapshot of the
 * mask and clears it, re-reads only the fields whose bit, the view-model bit or the full-refresh
 * bit is set, and re-registers listeners on those fields. After that it pushes text, error state
 * and enabled state into the views. Typing flows back the other way through four
 * InverseBindingListeners, each writing the view's current text into the matching ObservableField.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

/**
 * Views receive null text and disabled location and position layouts until setViewModel supplies a
 * model, because every read in executeBindings falls back to null when mViewModel is null.
 */
public class VitalSignBloodPressureEditCardDetailsBindingImpl extends VitalSignBloodPressureEditCardDetailsBinding  {

    /**
     * The card includes no other binding layouts, so no include metadata is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts textViewSlash in bindings slot 9, the slot the private constructor casts to
        // TextView for the base class.
        sViewsWithIds.put(R.id.textViewSlash, 9);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener diastolicEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires once the watcher installed under flag 0x400 in executeBindings sees the diastolic
        // text change. It copies that text into viewModel.Diastolic, and the edit is dropped
        // without error if the view model or its field is null at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.Diastolic.get()
            //         is viewModel.Diastolic.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(diastolicEditText);
            // localize variables for thread safety
            // viewModel.Diastolic
            androidx.databinding.ObservableField<java.lang.String> viewModelDiastolic = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.Diastolic != null
            boolean viewModelDiastolicJavaLangObjectNull = false;



            // Reads mViewModel into a local once, so a concurrent setViewModel cannot swap the
            // model between the null check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDiastolic = viewModel.getDiastolic();

                viewModelDiastolicJavaLangObjectNull = (viewModelDiastolic) != (null);
                if (viewModelDiastolicJavaLangObjectNull) {




                    // The set triggers the field's own change notification, which sets dirty bit
                    // 0x1. The next rebind's setText then sees unchanged content and leaves the
                    // cursor alone.
                    viewModelDiastolic.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back path as the diastolic listener, but for the location auto-complete view and
     * viewModel.Location (dirty bit 0x100).
     */
    private androidx.databinding.InverseBindingListener locationAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Location.get()
            //         is viewModel.Location.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel.Location
            androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.Location != null
            boolean viewModelLocationJavaLangObjectNull = false;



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
     * Same write-back path for the position auto-complete view and viewModel.Position (dirty bit
     * 0x2).
     */
    private androidx.databinding.InverseBindingListener positionAutoCompleteTextViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Position.get()
            //         is viewModel.Position.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(positionAutoCompleteTextView);
            // localize variables for thread safety
            // viewModel.Position != null
            boolean viewModelPositionJavaLangObjectNull = false;
            // viewModel.Position
            androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;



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
     * Same write-back path for the systolic EditText and viewModel.Systolic (dirty bit 0x4).
     */
    private androidx.databinding.InverseBindingListener systolicEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Systolic.get()
            //         is viewModel.Systolic.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(systolicEditText);
            // localize variables for thread safety
            // viewModel.Systolic != null
            boolean viewModelSystolicJavaLangObjectNull = false;
            // viewModel.Systolic
            androidx.databinding.ObservableField<java.lang.String> viewModelSystolic = null;
            // viewModel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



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

    // Local field ids used with updateRegistration / onFieldChange
    private static final int VIEW_MODEL_DIASTOLIC = 0;
    /**
     * Each id is both a listener slot for updateRegistration and the bit number it sets in
     * mDirtyFlags. For example, id 1 maps to bit 0x2. The ten ids 0 to 9 match the local field
     * count of 10 passed to super.
     */
    private static final int VIEW_MODEL_POSITION = 1;
    private static final int VIEW_MODEL_SYSTOLIC = 2;
    private static final int VIEW_MODEL_SYSTOLIC_ERROR_MESSAGE = 3;
    private static final int VIEW_MODEL_DIASTOLIC_ERROR_MESSAGE = 4;
    private static final int VIEW_MODEL_MAX_BUTTON = 5;
    private static final int VIEW_MODEL_LOCATION_ERROR_MESSAGE = 6;
    /**
     * Slot 7 holds the view model itself, so a change notified on the whole model lands here and
     * marks bit 0x80.
     */
    private static final int VIEW_MODEL = 7;
    private static final int VIEW_MODEL_LOCATION = 8;
    private static final int VIEW_MODEL_POSITION_ERROR_MESSAGE = 9;

    /* flag mapping
        flag 0 (0x1L): viewModel.Diastolic
        flag 1 (0x2L): viewModel.Position
        flag 2 (0x4L): viewModel.Systolic
        flag 3 (0x8L): viewModel.SystolicErrorMessage
        flag 4 (0x10L): viewModel.DiastolicErrorMessage
        flag 5 (0x20L): viewModel.MaxButton
        flag 6 (0x40L): viewModel.LocationErrorMessage
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): viewModel.Location
        flag 9 (0x200L): viewModel.PositionErrorMessage
        flag 10 (0x400L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * mapBindings walks the inflated hierarchy and fills an array of 10 views, slots 0 to 9. Slots
     * 0 to 8 are found through binding tags, and slot 9 comes from sViewsWithIds.
     */
    public VitalSignBloodPressureEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root ConstraintLayout. The other slots are cast to the input layouts, edit
     * texts, auto-complete views and the slash TextView in the order the base constructor expects.
     */
    private VitalSignBloodPressureEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags used during mapping, so the views no longer carry them once they are
        // held as fields.
        this.diastolicEditText.setTag(null);
        this.diastolicInputLayout.setTag(null);
        this.locationAutoCompleteTextView.setTag(null);
        this.locationTextInputLayout.setTag(null);
        this.positionAutoCompleteTextView.setTag(null);
        this.positionTextInputLayout.setTag(null);
        this.systolicEditText.setTag(null);
        this.systolicInputLayout.setTag(null);
        this.vitalSignBloodPressureConstraintView.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks a full refresh, so the first executeBindings fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x400 rather than ORing it in, because bit 10 is included in every mask
                // executeBindings tests and so already covers every other bit.
                mDirtyFlags = 0x400L;
        }
        // Only schedules a rebind; the views are updated later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a pending bit set on another
        // thread is not missed.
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
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel ViewModel) {
        // Runs before the field assignment so the slot-7 listener moves from the old model to the
        // new one. Passing null only unregisters the old listener.
        updateRegistration(VIEW_MODEL, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 appears in every field mask in executeBindings, so a new model causes all
            // nine fields to be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that its viewModel variable changed, separate from
        // the view rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for the listener slot that received it. Each handler
        // returns true, meaning a rebind is needed, only for BR._all. A slot outside 0 to 9
        // returns false.
        switch (localFieldId) {
            case VIEW_MODEL_DIASTOLIC :
                return onChangeViewModelDiastolic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_POSITION :
                return onChangeViewModelPosition((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_SYSTOLIC :
                return onChangeViewModelSystolic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_SYSTOLIC_ERROR_MESSAGE :
                return onChangeViewModelSystolicErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_DIASTOLIC_ERROR_MESSAGE :
                return onChangeViewModelDiastolicErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_MAX_BUTTON :
                return onChangeViewModelMaxButton((androidx.databinding.ObservableField<java.lang.Character>) object, fieldId);
            case VIEW_MODEL_LOCATION_ERROR_MESSAGE :
                return onChangeViewModelLocationErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL :
                return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel) object, fieldId);
            case VIEW_MODEL_LOCATION :
                return onChangeViewModelLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_POSITION_ERROR_MESSAGE :
                return onChangeViewModelPositionErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the notification carries BR._all. Any other property id leaves the
     * mask unchanged and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelDiastolic(androidx.databinding.ObservableField<java.lang.String> ViewModelDiastolic, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x2 so only the position text block re-runs, unless other bits are also set.
     */
    private boolean onChangeViewModelPosition(androidx.databinding.ObservableField<java.lang.String> ViewModelPosition, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x4, the systolic text.
     */
    private boolean onChangeViewModelSystolic(androidx.databinding.ObservableField<java.lang.String> ViewModelSystolic, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x8, the systolic error.
     */
    private boolean onChangeViewModelSystolicErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelSystolicErrorMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x10, the diastolic error.
     */
    private boolean onChangeViewModelDiastolicErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelDiastolicErrorMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x20, which drives the enabled state of both the location and position layouts.
     */
    private boolean onChangeViewModelMaxButton(androidx.databinding.ObservableField<java.lang.Character> ViewModelMaxButton, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x40, the location error.
     */
    private boolean onChangeViewModelLocationErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelLocationErrorMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reacts only to a whole-object notification from the view model. Property-specific
     * notifications return false and do not refresh any view.
     */
    private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x100, the location text.
     */
    private boolean onChangeViewModelLocation(androidx.databinding.ObservableField<java.lang.String> ViewModelLocation, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bit 0x200, the position error.
     */
    private boolean onChangeViewModelPositionErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionErrorMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and zeroes it under the lock. A field change during this
        // pass then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelDiastolic = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSystolic = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSystolicErrorMessage = null;
        java.lang.String viewModelPositionErrorMessageGet = null;
        java.lang.String viewModelPositionGet = null;
        java.lang.String viewModelDiastolicErrorMessageGet = null;
        boolean viewModelMaxButtonBooleanTrueViewModelMaxButtonCharacterN = false;
        java.lang.String viewModelLocationErrorMessageGet = null;
        java.lang.String viewModelSystolicErrorMessageGet = null;
        androidx.databinding.ObservableField<java.lang.Character> viewModelMaxButton = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionErrorMessage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocationErrorMessage = null;
        // Works from a single read of mViewModel for the whole pass, so every block sees the same
        // model.
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel viewModel = mViewModel;
        java.lang.String viewModelDiastolicGet = null;
        java.lang.Character viewModelMaxButtonGet = null;
        java.lang.String viewModelSystolicGet = null;
        java.lang.String viewModelLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDiastolicErrorMessage = null;

        // 0x7ff covers bits 0 to 10, every defined flag, so this test only skips the reads when
        // nothing is marked.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x481 combines full refresh (0x400), view model (0x80) and Diastolic (0x1). For
            // example, if only Diastolic changed, dirty is 0x1. Then 0x1 & 0x481 is nonzero here
            // but zero for the other field masks, so only the diastolic read and setText run.
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDiastolic()
                        viewModelDiastolic = viewModel.getDiastolic();
                    }
                    // Re-registering on every pass keeps slot 0 attached to whatever field the
                    // current model returns. A null field only unregisters slot 0.
                    updateRegistration(VIEW_MODEL_DIASTOLIC, viewModelDiastolic);


                    // A null field leaves the text null, and setText then receives null.
                    if (viewModelDiastolic != null) {
                        // read viewModel.Diastolic.get()
                        viewModelDiastolicGet = viewModelDiastolic.get();
                    }
            }
            // 0x482 is full refresh, view model and Position (0x2).
            if ((dirtyFlags & 0x482L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPosition()
                        viewModelPosition = viewModel.getPosition();
                    }
                    updateRegistration(VIEW_MODEL_POSITION, viewModelPosition);


                    if (viewModelPosition != null) {
                        // read viewModel.Position.get()
                        viewModelPositionGet = viewModelPosition.get();
                    }
            }
            // 0x484 is full refresh, view model and Systolic (0x4).
            if ((dirtyFlags & 0x484L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSystolic()
                        viewModelSystolic = viewModel.getSystolic();
                    }
                    updateRegistration(VIEW_MODEL_SYSTOLIC, viewModelSystolic);


                    if (viewModelSystolic != null) {
                        // read viewModel.Systolic.get()
                        viewModelSystolicGet = viewModelSystolic.get();
                    }
            }
            // 0x488 is full refresh, view model and SystolicErrorMessage (0x8).
            if ((dirtyFlags & 0x488L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSystolicErrorMessage()
                        viewModelSystolicErrorMessage = viewModel.getSystolicErrorMessage();
                    }
                    updateRegistration(VIEW_MODEL_SYSTOLIC_ERROR_MESSAGE, viewModelSystolicErrorMessage);


                    if (viewModelSystolicErrorMessage != null) {
                        // read viewModel.SystolicErrorMessage.get()
                        viewModelSystolicErrorMessageGet = viewModelSystolicErrorMessage.get();
                    }
            }
            // 0x490 is full refresh, view model and DiastolicErrorMessage (0x10).
            if ((dirtyFlags & 0x490L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDiastolicErrorMessage()
                        viewModelDiastolicErrorMessage = viewModel.getDiastolicErrorMessage();
                    }
                    updateRegistration(VIEW_MODEL_DIASTOLIC_ERROR_MESSAGE, viewModelDiastolicErrorMessage);


                    if (viewModelDiastolicErrorMessage != null) {
                        // read viewModel.DiastolicErrorMessage.get()
                        viewModelDiastolicErrorMessageGet = viewModelDiastolicErrorMessage.get();
                    }
            }
            // 0x4a0 is full refresh, view model and MaxButton (0x20). The enabled flag is true
            // only when the character equals 'N'. For example, 'N' gives true, 'Y' gives false,
            // and a null field or null character becomes '\0' and gives false.
            if ((dirtyFlags & 0x4a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMaxButton()
                        viewModelMaxButton = viewModel.getMaxButton();
                    }
                    updateRegistration(VIEW_MODEL_MAX_BUTTON, viewModelMaxButton);


                    if (viewModelMaxButton != null) {
                        // read viewModel.MaxButton.get()
                        viewModelMaxButtonGet = viewModelMaxButton.get();
                    }


                    // viewModel.MaxButton.get() == 'N'
                    viewModelMaxButtonBooleanTrueViewModelMaxButtonCharacterN = (viewModelMaxButtonGet != null ? viewModelMaxButtonGet.charValue() : '\0') == ('N');
            }
            // 0x4c0 is full refresh, view model and LocationErrorMessage (0x40).
            if ((dirtyFlags & 0x4c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLocationErrorMessage()
                        viewModelLocationErrorMessage = viewModel.getLocationErrorMessage();
                    }
                    updateRegistration(VIEW_MODEL_LOCATION_ERROR_MESSAGE, viewModelLocationErrorMessage);


                    if (viewModelLocationErrorMessage != null) {
                        // read viewModel.LocationErrorMessage.get()
                        viewModelLocationErrorMessageGet = viewModelLocationErrorMessage.get();
                    }
            }
            // 0x580 is full refresh (0x400), Location (0x100) and view model (0x80).
            if ((dirtyFlags & 0x580L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLocation()
                        viewModelLocation = viewModel.getLocation();
                    }
                    updateRegistration(VIEW_MODEL_LOCATION, viewModelLocation);


                    if (viewModelLocation != null) {
                        // read viewModel.Location.get()
                        viewModelLocationGet = viewModelLocation.get();
                    }
            }
            // 0x680 is full refresh, PositionErrorMessage (0x200) and view model.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPositionErrorMessage()
                        viewModelPositionErrorMessage = viewModel.getPositionErrorMessage();
                    }
                    updateRegistration(VIEW_MODEL_POSITION_ERROR_MESSAGE, viewModelPositionErrorMessage);


                    if (viewModelPositionErrorMessage != null) {
                        // read viewModel.PositionErrorMessage.get()
                        viewModelPositionErrorMessageGet = viewModelPositionErrorMessage.get();
                    }
            }
        }
        // TextViewBindingAdapter.setText returns early when the new text matches the view's
        // content, so text the user just typed and wrote back is not set again.
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diastolicEditText, viewModelDiastolicGet);
        }
        // Watchers are installed only on a full refresh. setTextWatcher tracks the previous
        // watcher per view and removes it, so repeated invalidateAll calls do not stack listeners.
        // Only the inverse listener argument is non-null.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.diastolicEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, diastolicEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.positionAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.systolicEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, systolicEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            // The app's setErrorMessage adapter receives the ObservableField object itself, not
            // the string read from it above.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.diastolicInputLayout, viewModelDiastolicErrorMessage);
        }
        // Refreshes the location text when Location, the view model or a full refresh is marked.
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationAutoCompleteTextView, viewModelLocationGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            // Location and position share one flag, so both layouts are enabled or disabled
            // together by the MaxButton value.
            this.locationTextInputLayout.setEnabled(viewModelMaxButtonBooleanTrueViewModelMaxButtonCharacterN);
            this.positionTextInputLayout.setEnabled(viewModelMaxButtonBooleanTrueViewModelMaxButtonCharacterN);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            // As with diastolic, the location error adapter receives the ObservableField object.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.locationTextInputLayout, viewModelLocationErrorMessage);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            // Refreshes the position text under mask 0x482.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionAutoCompleteTextView, viewModelPositionGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Position error handling follows the same pattern as the other error adapters.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.positionTextInputLayout, viewModelPositionErrorMessage);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            // Refreshes the systolic text under mask 0x484.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systolicEditText, viewModelSystolicGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            // Systolic error handling follows the same pattern, passing the field object to
            // setErrorMessage.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.systolicInputLayout, viewModelSystolicErrorMessage);
        }
    }
}
