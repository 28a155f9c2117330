/*
 * Keeps four text inputs on a card in two-way sync with a VitalSignsBloodPressureViewModel and
 * drives their error messages and enabled state from its observable fields. The view model and
 * nine of its ObservableFields each own one bit of mDirtyFlags, and a further bit (0x400) means
 * rebind everything. Change notifications arrive through onFieldChange, set the matching bit and
 * return true so a rebind is scheduled. executeBindings then reads only the dirty properties and
 * writes them to the views. Text typed into the systolic, diastolic, location and position inputs
 * flows back the other way through four InverseBindingListeners that store it in the matching
 * fields.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel;

public class VitalSignBloodPressureEditCardDetailsBindingLandImpl extends VitalSignBloodPressureEditCardDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts, and only the slash TextView is registered by id here,
        // landing in slot 9 of the bindings array; it has no bound attributes, so executeBindings
        // never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewSlash, 9);
    }
    /**
     * Runs when the user edits the diastolic input: it reads the view's current text and stores it
     * in viewModel.diastolic, the reverse of the setText done in executeBindings under mask 0x481.
     */
    private InverseBindingListener diastolicEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.diastolic.get()
            //         is viewModel.diastolic.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(diastolicEditText);
            // viewModel.diastolic != null
            boolean viewModelDiastolicJavaLangObjectNull = false;
            // viewModel
            VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.diastolic
            androidx.databinding.ObservableField<java.lang.String> viewModelDiastolic = null;



            // With no view model set, or a view model whose diastolic field is null, the typed
            // text is simply dropped: nothing is stored and nothing is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDiastolic = viewModel.getDiastolic();

                viewModelDiastolicJavaLangObjectNull = (viewModelDiastolic) != (null);
                if (viewModelDiastolicJavaLangObjectNull) {
                    // Storing the text makes the field notify through slot 0, which sets bit 0x1
                    // and leads to a rebind that writes the same text back;
                    // TextViewBindingAdapter.setText skips a view whose text already matches, so
                    // the edit does not loop.
                    viewModelDiastolic.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the diastolic listener, for the location auto-complete view: its text goes
     * into viewModel.location, which notifies through slot 8 (bit 0x100). The edit is dropped when
     * the view model or its location field is null.
     */
    private InverseBindingListener locationAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.location.get()
            //         is viewModel.location.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(locationAutoCompleteTextView);
            // viewModel
            VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.location
            androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;
            // viewModel.location != null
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
     * Same pattern again for the position auto-complete view, writing into viewModel.position,
     * which notifies through slot 1 (bit 0x2). The edit is dropped if either reference on the way
     * is null.
     */
    private InverseBindingListener positionAutoCompleteTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.position.get()
            //         is viewModel.position.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(positionAutoCompleteTextView);
            // viewModel
            VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel.position
            androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;
            // viewModel.position != null
            boolean viewModelPositionJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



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
     * Mirrors the other three listeners for the systolic edit text: the text is stored in
     * viewModel.systolic, which notifies through slot 2 (bit 0x4). It is ignored when no view
     * model or systolic field exists.
     */
    private InverseBindingListener systolicEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.systolic.get()
            //         is viewModel.systolic.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(systolicEditText);
            // viewModel
            VitalSignsBloodPressureViewModel viewModel = mViewModel;
            // viewModel.systolic != null
            boolean viewModelSystolicJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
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

    public VitalSignBloodPressureEditCardDetailsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a ten-element array, one slot per
        // bound view, before the private constructor hands the slots to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VitalSignBloodPressureEditCardDetailsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and the odd slots 1, 3, 5 and 7 are
        // TextInputLayouts. The even slots 2 to 8 are the edit or auto-complete views, and slot 9
        // is the slash TextView. Each cast must match the view type at that slot, or construction
        // fails with a ClassCastException.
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
        // Each bound view's tag is reset to null once the views have been collected, and
        // setRootTag then attaches this binding to the root view.
        this.diastolicEditText.setTag(null);
        this.diastolicInputLayout.setTag(null);
        this.locationAutoCompleteTextView.setTag(null);
        this.locationTextInputLayout.setTag(null);
        this.positionAutoCompleteTextView.setTag(null);
        this.positionTextInputLayout.setTag(null);
        this.systolicEditText.setTag(null);
        this.systolicInputLayout.setTag(null);
        this.vitalSignBloodPressureConstraintView.setTag(null);
        setRootTag(root);
        // This must come last in construction: it sets the full-rebind bit, so the first
        // executeBindings writes every view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value with just bit 0x400. That
                // bit is part of every mask in executeBindings: for example 0x400 & 0x481 is
                // nonzero, so the diastolic text is rewritten, and the same holds for every other
                // block.
                mDirtyFlags = 0x400L;
        }
        // Asks the library to schedule executeBindings rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x400 after invalidateAll, counts as pending work; the
            // flags return to zero only at the start of executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known to this layout. A value of the wrong type fails the
        // cast with ClassCastException, while a null passes through to setViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((VitalSignsBloodPressureViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not set instead of being ignored silently, so
            // the caller can tell.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VitalSignsBloodPressureViewModel ViewModel) {
        // Registers this binding as a listener on the view model under local id 7, so its
        // whole-object change notifications reach onChangeViewModel. A null view model leaves
        // nothing registered in that slot.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is included in every property mask in executeBindings (0x481, 0x482 …
            // 0x680). A new view model therefore makes every property be reread and its field
            // re-registered, so the bindings follow the new model's fields rather than the old
            // ones.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot number passed to updateRegistration in executeBindings, and it
        // also gives the dirty bit set: slot n sets bit 1 << n. For example, slot 6 is the
        // location error message and sets 0x40. Unknown ids return false, which means no rebind.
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
        return false;
    }
    private boolean onChangeViewModelDiastolic(androidx.databinding.ObservableField<java.lang.String> ViewModelDiastolic, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, which is how ObservableField
        // reports its own set calls. Any other fieldId returns false and triggers no rebind.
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
     * The only field of Character type. Its bit 0x20 feeds the enabled state of the location and
     * position layouts rather than any text.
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
     * Only a whole-object notification from the view model itself rebinds everything that depends
     * on it. Per-property notifications on the view model return false, because its values are
     * watched through the individual ObservableFields instead.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock in one step. A notification that arrives
        // while the views are being written then sets fresh bits for a later pass instead of being
        // wiped out by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.diastolic
        androidx.databinding.ObservableField<java.lang.String> viewModelDiastolic = null;
        // viewModel.diastolic.get()
        java.lang.String viewModelDiastolicGet = null;
        // viewModel.position
        androidx.databinding.ObservableField<java.lang.String> viewModelPosition = null;
        // viewModel.position.get()
        java.lang.String viewModelPositionGet = null;
        // viewModel.maxButton.get()
        java.lang.Character viewModelMaxButtonGet = null;
        // viewModel.systolic.get()
        java.lang.String viewModelSystolicGet = null;
        // viewModel.locationErrorMessage.get()
        java.lang.String viewModelLocationErrorMessageGet = null;
        // viewModel.maxButton
        androidx.databinding.ObservableField<java.lang.Character> viewModelMaxButton = null;
        // viewModel.systolicErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelSystolicErrorMessage = null;
        // viewModel
        VitalSignsBloodPressureViewModel viewModel = mViewModel;
        // viewModel.maxButton.get() == 'N'
        boolean viewModelMaxButtonGetCharN = false;
        // viewModel.positionErrorMessage.get()
        java.lang.String viewModelPositionErrorMessageGet = null;
        // viewModel.positionErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionErrorMessage = null;
        // viewModel.systolicErrorMessage.get()
        java.lang.String viewModelSystolicErrorMessageGet = null;
        // viewModel.locationErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelLocationErrorMessage = null;
        // viewModel.systolic
        androidx.databinding.ObservableField<java.lang.String> viewModelSystolic = null;
        // viewModel.location
        androidx.databinding.ObservableField<java.lang.String> viewModelLocation = null;
        // viewModel.location.get()
        java.lang.String viewModelLocationGet = null;
        // viewModel.diastolicErrorMessage.get()
        java.lang.String viewModelDiastolicErrorMessageGet = null;
        // viewModel.diastolicErrorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelDiastolicErrorMessage = null;

        // Mask 0x7ff covers all eleven bits (0x1 through 0x400), so the reads below are skipped
        // only when nothing at all is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each property block tests its own bit together with 0x80 (new view model) and 0x400
            // (full rebind): 0x481 = 0x400 | 0x80 | 0x1. If only the systolic field changed (0x4),
            // then 0x4 & 0x481 is 0 and this block is skipped.
            if ((dirtyFlags & 0x481L) != 0) {

                    // read viewModel.diastolic
                    viewModelDiastolic = viewModel != null ? viewModel.getDiastolic() : null;
                    // Moves slot 0's listener onto the current diastolic field, so later set calls
                    // on it land in onChangeViewModelDiastolic. A null field leaves the slot
                    // unregistered.
                    updateRegistration(0, viewModelDiastolic);
                // When the view model or its field is null, the value stays null and setText below
                // is called with null.
                if((viewModelDiastolic) != (null)) {
                    // read viewModel.diastolic.get()
                    viewModelDiastolicGet = viewModelDiastolic.get();
                }
            }
            // Position uses 0x482 (bit 0x2 plus 0x80 and 0x400) and slot 1.
            if ((dirtyFlags & 0x482L) != 0) {

                    // read viewModel.position
                    viewModelPosition = viewModel != null ? viewModel.getPosition() : null;
                    updateRegistration(1, viewModelPosition);
                if((viewModelPosition) != (null)) {
                    // read viewModel.position.get()
                    viewModelPositionGet = viewModelPosition.get();
                }
            }
            // Systolic uses 0x484 and slot 2, and feeds systolicEditText.
            if ((dirtyFlags & 0x484L) != 0) {

                    // read viewModel.systolic
                    viewModelSystolic = viewModel != null ? viewModel.getSystolic() : null;
                    updateRegistration(2, viewModelSystolic);
                if((viewModelSystolic) != (null)) {
                    // read viewModel.systolic.get()
                    viewModelSystolicGet = viewModelSystolic.get();
                }
            }
            // Systolic error message uses 0x488 and slot 3. The field object itself, not just its
            // value, is later handed to setErrorMessage.
            if ((dirtyFlags & 0x488L) != 0) {

                    // read viewModel.systolicErrorMessage
                    viewModelSystolicErrorMessage = viewModel != null ? viewModel.getSystolicErrorMessage() : null;
                    updateRegistration(3, viewModelSystolicErrorMessage);
                if((viewModelSystolicErrorMessage) != (null)) {
                    // read viewModel.systolicErrorMessage.get()
                    viewModelSystolicErrorMessageGet = viewModelSystolicErrorMessage.get();
                }
            }
            // Diastolic error message uses 0x490 and slot 4.
            if ((dirtyFlags & 0x490L) != 0) {

                    // read viewModel.diastolicErrorMessage
                    viewModelDiastolicErrorMessage = viewModel != null ? viewModel.getDiastolicErrorMessage() : null;
                    updateRegistration(4, viewModelDiastolicErrorMessage);
                if((viewModelDiastolicErrorMessage) != (null)) {
                    // read viewModel.diastolicErrorMessage.get()
                    viewModelDiastolicErrorMessageGet = viewModelDiastolicErrorMessage.get();
                }
            }
            // maxButton uses 0x4a0 and slot 5. It is read only to derive a single boolean for the
            // enabled state.
            if ((dirtyFlags & 0x4a0L) != 0) {

                    // read viewModel.maxButton
                    viewModelMaxButton = viewModel != null ? viewModel.getMaxButton() : null;
                    updateRegistration(5, viewModelMaxButton);
                // A null field leaves the Character null. The comparison below then uses '\0', so
                // the result is false.
                if((viewModelMaxButton) != (null)) {
                    // read viewModel.maxButton.get()
                    viewModelMaxButtonGet = viewModelMaxButton.get();
                }


                // read viewModel.maxButton.get() == 'N'
                viewModelMaxButtonGetCharN = (viewModelMaxButtonGet != null ? viewModelMaxButtonGet.charValue() : '\0') == ('N');
            }
            // Location error message uses 0x4c0 and slot 6.
            if ((dirtyFlags & 0x4c0L) != 0) {

                    // read viewModel.locationErrorMessage
                    viewModelLocationErrorMessage = viewModel != null ? viewModel.getLocationErrorMessage() : null;
                    updateRegistration(6, viewModelLocationErrorMessage);
                if((viewModelLocationErrorMessage) != (null)) {
                    // read viewModel.locationErrorMessage.get()
                    viewModelLocationErrorMessageGet = viewModelLocationErrorMessage.get();
                }
            }
            // Location uses 0x580 = 0x400 | 0x100 | 0x80, so its bit is 0x100 and its slot is 8.
            if ((dirtyFlags & 0x580L) != 0) {

                    // read viewModel.location
                    viewModelLocation = viewModel != null ? viewModel.getLocation() : null;
                    updateRegistration(8, viewModelLocation);
                if((viewModelLocation) != (null)) {
                    // read viewModel.location.get()
                    viewModelLocationGet = viewModelLocation.get();
                }
            }
            // Position error message uses 0x680 = 0x400 | 0x200 | 0x80 and slot 9, the highest bit
            // below the full-rebind flag.
            if ((dirtyFlags & 0x680L) != 0) {

                    // read viewModel.positionErrorMessage
                    viewModelPositionErrorMessage = viewModel != null ? viewModel.getPositionErrorMessage() : null;
                    updateRegistration(9, viewModelPositionErrorMessage);
                if((viewModelPositionErrorMessage) != (null)) {
                    // read viewModel.positionErrorMessage.get()
                    viewModelPositionErrorMessageGet = viewModelPositionErrorMessage.get();
                }
            }
        }
        // The views are written only after all reads finish, each guarded by the same mask as its
        // read, so a value is pushed only when it was actually reread in this pass.
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diastolicEditText, viewModelDiastolicGet);
        }
        // The text watchers are attached only on a full rebind (bit 0x400), which follows
        // construction or invalidateAll. Changing the view model or a field does not re-add them,
        // because the listeners read mViewModel at the moment of each edit.
        if ((dirtyFlags & 0x400L) != 0) {

            // Only the after-change listener is supplied; the three null callbacks mean nothing
            // else runs on each keystroke besides the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.diastolicEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, diastolicEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.locationAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.positionAutoCompleteTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, positionAutoCompleteTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.systolicEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, systolicEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x490L) != 0) {

            // The adapter receives the ObservableField itself, possibly null, instead of its
            // current string. How a null field or a null message is shown is left to that adapter.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.diastolicInputLayout, viewModelDiastolicErrorMessage);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // A null location value is passed through to setText when the view model or its field
            // is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationAutoCompleteTextView, viewModelLocationGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            // Both layouts are enabled only when maxButton holds exactly 'N'. For example, 'N'
            // gives true and both layouts are enabled, while 'Y', a null value or a null field
            // gives false and both are disabled.
            this.locationTextInputLayout.setEnabled(viewModelMaxButtonGetCharN);
            this.positionTextInputLayout.setEnabled(viewModelMaxButtonGetCharN);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            // As with the diastolic error, the location field object is passed rather than its
            // value.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.locationTextInputLayout, viewModelLocationErrorMessage);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            // Written only when the position field or the view model changed, or on a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionAutoCompleteTextView, viewModelPositionGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // The position error uses the slot 9 field, rebound under 0x680.
            com.zenlano.android.pc2_ui.adapters.DataBindingAdaptersKt.setErrorMessage(this.positionTextInputLayout, viewModelPositionErrorMessage);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            // systolicEditText gets null text when no view model or systolic field exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systolicEditText, viewModelSystolicGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            // The systolic error layout is refreshed under mask 0x488, the same mask that reread
            // systolicErrorMessage above.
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
        flag 10 (0x400L): rebind all
    flag mapping end*/
}
