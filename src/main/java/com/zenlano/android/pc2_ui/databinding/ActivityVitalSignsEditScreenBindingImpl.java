/*
 * Binds the vital-signs edit screen's date tab, time tab and "unable to collect all" switch to a
 * VitalSignsEditScreenViewModel. A new view model, or a change to one of its five observables,
 * sets a bit in mDirtyFlags through onFieldChange; the rebind that follows runs executeBindings,
 * which re-reads only the values whose bits are set and writes them to the views. Clicks on the
 * two tabs reach the view model through _internalCallbackOnClick, and the switch writes its state
 * back through an inverse-binding listener. Until setViewmodel is called, a rebind leaves both
 * tabs unselected with no text and the switch off.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class ActivityVitalSignsEditScreenBindingImpl extends ActivityVitalSignsEditScreenBinding implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts; the table below maps view ids to binding
     * slots 4 to 11, which mapBindings fills by id rather than by binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionLayout, 4);
        sViewsWithIds.put(R.id.list_items, 5);
        sViewsWithIds.put(R.id.vital_cards_layout, 6);
        sViewsWithIds.put(R.id.bottom_nav, 7);
        sViewsWithIds.put(R.id.back_nav, 8);
        sViewsWithIds.put(R.id.back_button, 9);
        sViewsWithIds.put(R.id.forward_nav, 10);
        sViewsWithIds.put(R.id.save_button, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback152;
    /**
     * mCallback151 serves the date tab (source id 1) and mCallback152 the time tab (source id 2);
     * both end in _internalCallbackOnClick, which switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    /**
     * Runs when the user flips the switch, copying isChecked() into the view model's
     * unableToCollectAllChecked LiveData so the model follows the view.
     */
    private androidx.databinding.InverseBindingListener unableToCollectAllandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to viewmodel.unableToCollectAllChecked
            // viewmodel.unableToCollectAllChecked != null
            boolean unableToCollectAllCheckedJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelUnableToCollectAllCheckedJavaLangObjectNull = false;
            // viewmodel.unableToCollectAllChecked
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelUnableToCollectAllChecked = null;
            // viewmodel
            com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel viewmodel = mViewmodel;
            // value
            boolean unableToCollectAllJavaLangObjectValue = false;

            // value = unableToCollectAll.isChecked()
            unableToCollectAllJavaLangObjectValue = unableToCollectAll.isChecked();

            // If either the view model or its LiveData is null, the flip is simply not stored and
            // the switch keeps whatever state the user gave it.
            viewmodelUnableToCollectAllCheckedJavaLangObjectNull = viewmodel != null;
            if (viewmodelUnableToCollectAllCheckedJavaLangObjectNull) {

                viewmodelUnableToCollectAllChecked = viewmodel.getUnableToCollectAllChecked();

                unableToCollectAllCheckedJavaLangObjectNull = viewmodelUnableToCollectAllChecked != null;
                if (unableToCollectAllCheckedJavaLangObjectNull) {

                    // Setting the LiveData makes its observer set dirty bit 0x1, so a rebind calls
                    // setChecked again with the value just written.
                    viewmodelUnableToCollectAllChecked.setValue(((java.lang.Boolean) unableToCollectAllJavaLangObjectValue));
                }
            }
        }
    };

    public ActivityVitalSignsEditScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 is the root layout, 1 to 3 are the tagged date tab, time tab and switch, and
        // 4 to 11 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVitalSignsEditScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local field ids (0 to 5) that the base class tracks and
        // reports to onFieldChange.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.zenlano.android.ui.controls.HButton) bindings[1]
            , (com.zenlano.android.ui.controls.HButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The binding tags were only needed to find these views in mapBindings, so they are
        // cleared once the views are held in fields.
        this.hmdDateTab.setTag(null);
        this.hmdTimeTab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unableToCollectAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback152 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 2);
        mCallback151 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with the full-rebind bit alone, so the first pass
        // attaches the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since every value mask in executeBindings contains
                // 0x80 and that bit alone makes the pass re-read everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, whether a field change or a full rebind, means a pass of
            // executeBindings is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR variable id; an id this layout does not use returns false so the
        // caller knows it was ignored.
        if (BR.actions == variableId) {
            setActions((com.zenlano.android.pc2_ui.utils.VitalSignActivityClosingAction) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable com.zenlano.android.pc2_ui.utils.VitalSignActivityClosingAction Actions) {
        this.mActions = Actions;
    }
    @Override
    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel Viewmodel) {
        // Observes the view model itself as local field 5, so a whole-object change to it reaches
        // onChangeViewmodel.
        updateRegistration(5, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 is part of all five value masks (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so a new view
            // model re-reads every value but does not re-attach the listeners, which need 0x80.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the indexes passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings, and each case sets the bit 1 shifted left
        // by that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelUnableToCollectAllChecked((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelMTimePickerSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelMTimePickerData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelMDatePickerData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelMDatePickerSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelUnableToCollectAllChecked(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelUnableToCollectAllChecked, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change reported under a specific property
        // id returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMTimePickerSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelMTimePickerSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMTimePickerData(androidx.databinding.ObservableField<java.lang.String> ViewmodelMTimePickerData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMDatePickerData(androidx.databinding.ObservableField<java.lang.String> ViewmodelMDatePickerData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMDatePickerSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelMDatePickerSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel Viewmodel, int fieldId) {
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
        // Takes the flags and clears them under the lock, so a change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelMDatePickerDataGet = null;
        java.lang.String viewmodelMTimePickerDataGet = null;
        java.lang.Boolean viewmodelUnableToCollectAllCheckedGetValue = null;
        boolean viewmodelUnableToCollectAllCheckedGetValueAndroidDatabindingCompatBooleanUnboxUnbox = false;
        boolean viewmodelMDatePickerSelectedGetAndroidDatabindingCompatBooleanUnboxUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> viewmodelMDatePickerData = null;
        com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelMDatePickerSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelMTimePickerData = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelMTimePickerSelected = null;
        boolean viewmodelMTimePickerSelectedGetAndroidDatabindingCompatBooleanUnboxUnbox = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelUnableToCollectAllChecked = null;
        java.lang.Boolean viewmodelMTimePickerSelectedGet = null;
        java.lang.Boolean viewmodelMDatePickerSelectedGet = null;

        // 0xbf is every bit but 0x40; when none of them is set there is nothing to read, and the
        // later blocks see the same bits and skip as well.
        if ((dirtyFlags & 0xbfL) != 0) {

            // 0xa8 is 0x80 + 0x20 + 0x08: for example, a change to only mDatePickerData gives
            // flags 0x08, so only the date text is re-read and re-set.
            if ((dirtyFlags & 0xa8L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.mDatePickerData
                    viewmodelMDatePickerData = viewmodel.getMDatePickerData();
                }
                // Moves the listener at local id 3 to the current observable; when the view model
                // is null this passes null and stops observing.
                updateRegistration(3, viewmodelMDatePickerData);

                if (viewmodelMDatePickerData != null) {
                    // read viewmodel.mDatePickerData.get()
                    viewmodelMDatePickerDataGet = viewmodelMDatePickerData.get();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.unableToCollectAllChecked
                    viewmodelUnableToCollectAllChecked = viewmodel.getUnableToCollectAllChecked();
                }
                // LiveData has its own registration call, but like the others it moves the
                // observer for local id 0 to the current instance.
                updateLiveDataRegistration(0, viewmodelUnableToCollectAllChecked);

                // A null LiveData or a null value leaves the Boolean null, which safeUnbox then
                // turns into false, so the switch shows off.
                if (viewmodelUnableToCollectAllChecked != null) {
                    viewmodelUnableToCollectAllCheckedGetValue = viewmodelUnableToCollectAllChecked.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.unableToCollectAllChecked.getValue())
                viewmodelUnableToCollectAllCheckedGetValueAndroidDatabindingCompatBooleanUnboxUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelUnableToCollectAllCheckedGetValue);
            }
            // 0xa2 is 0x80 + 0x20 + 0x02: the time tab's selected state is re-read on a full
            // rebind, a new view model or a change to mTimePickerSelected.
            if ((dirtyFlags & 0xa2L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.mTimePickerSelected
                    viewmodelMTimePickerSelected = viewmodel.getMTimePickerSelected();
                }
                updateRegistration(1, viewmodelMTimePickerSelected);

                if (viewmodelMTimePickerSelected != null) {
                    viewmodelMTimePickerSelectedGet = viewmodelMTimePickerSelected.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mTimePickerSelected.get())
                viewmodelMTimePickerSelectedGetAndroidDatabindingCompatBooleanUnboxUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMTimePickerSelectedGet);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.mTimePickerData
                    viewmodelMTimePickerData = viewmodel.getMTimePickerData();
                }
                updateRegistration(2, viewmodelMTimePickerData);

                if (viewmodelMTimePickerData != null) {
                    // read viewmodel.mTimePickerData.get()
                    viewmodelMTimePickerDataGet = viewmodelMTimePickerData.get();
                }
            }
            // 0xb0 is 0x80 + 0x20 + 0x10, the same pattern for the date tab's selected state.
            if ((dirtyFlags & 0xb0L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.mDatePickerSelected
                    viewmodelMDatePickerSelected = viewmodel.getMDatePickerSelected();
                }
                updateRegistration(4, viewmodelMDatePickerSelected);

                if (viewmodelMDatePickerSelected != null) {
                    viewmodelMDatePickerSelectedGet = viewmodelMDatePickerSelected.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.mDatePickerSelected.get())
                viewmodelMDatePickerSelectedGetAndroidDatabindingCompatBooleanUnboxUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMDatePickerSelectedGet);
            }
        }
        // Listeners are attached only on a full rebind; a later setViewmodel need not re-attach
        // them, because the click callbacks and the inverse listener read mViewmodel when they
        // run.
        if ((dirtyFlags & 0x80L) != 0) {

            this.hmdDateTab.setOnClickListener(mCallback151);
            this.hmdTimeTab.setOnClickListener(mCallback152);
            // Passes null for the checked-change listener and the inverse listener as the
            // attribute-changed hook, so every user flip reaches the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.unableToCollectAll, null, unableToCollectAllandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.hmdDateTab.setSelected(viewmodelMDatePickerSelectedGetAndroidDatabindingCompatBooleanUnboxUnbox);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hmdDateTab, viewmodelMDatePickerDataGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.hmdTimeTab.setSelected(viewmodelMTimePickerSelectedGetAndroidDatabindingCompatBooleanUnboxUnbox);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hmdTimeTab, viewmodelMTimePickerDataGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Writing the checked state here can fire the inverse listener; the value it writes
            // back matches the one just read, and setChecked leaves the switch alone when the
            // state already matches, so the exchange stops after one round.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.unableToCollectAll, viewmodelUnableToCollectAllCheckedGetValueAndroidDatabindingCompatBooleanUnboxUnbox);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the OnClickListener objects built in the constructor: 1 for the
        // date tab, 2 for the time tab.
        switch(sourceId) {
            case 2: {
                // viewmodel
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;

                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // With no view model bound, a tap on the time tab does nothing.
                if (viewmodelJavaLangObjectNull) {

                    // viewmodel.setTimePickerSelected()
                    viewmodel.setTimePickerSelected();
                }
                break;
            }
            case 1: {
                // viewmodel
                com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;

                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // With no view model bound, a tap on the date tab does nothing.
                if (viewmodelJavaLangObjectNull) {

                    // viewmodel.setDatePickerSelected()
                    viewmodel.setDatePickerSelected();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.unableToCollectAllChecked
        flag 1 (0x2L): viewmodel.mTimePickerSelected
        flag 2 (0x4L): viewmodel.mTimePickerData
        flag 3 (0x8L): viewmodel.mDatePickerData
        flag 4 (0x10L): viewmodel.mDatePickerSelected
        flag 5 (0x20L): viewmodel
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
