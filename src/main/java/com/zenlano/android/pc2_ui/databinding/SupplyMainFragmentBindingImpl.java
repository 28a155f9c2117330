/*
 * Binds the supply screen's layout views to a SupplyMainViewModel. It finds views by slot index,
 * pushes viewmodel state into them, and writes user edits from the note field and the no-supplies
 * switch back to the viewmodel. Setting the viewmodel, or a change in any of the four observed
 * LiveData values, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock and updates only the views whose masks overlap them. Two
 * inverse listeners are attached only on a full rebind, and user edits come back in through
 * onFieldChange.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.utilities.UIUtilities;

/**
 * Local field ids 0 to 4 tie each observed object to a handler in onFieldChange: 0 is totalUnits,
 * 1 is totalCost, 2 is noteComment, 3 is isNewOrder and 4 is the viewmodel itself. The 5 passed to
 * the super constructor is that count.
 */
public class SupplyMainFragmentBindingImpl extends SupplyMainFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding expressions to fixed slots 9 to 19 of the bindings
        // array. Slots 0 to 8 hold the views with expressions, which the constructor picks out by
        // index and whose tags it clears, so the array needs 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lblNoSupplies, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.supplyTypeList, 11);
        sViewsWithIds.put(R.id.txtRequisition, 12);
        sViewsWithIds.put(R.id.supplyseparator, 13);
        sViewsWithIds.put(R.id.supplybuttons, 14);
        sViewsWithIds.put(R.id.buttonPayorSource, 15);
        sViewsWithIds.put(R.id.supplyReqList, 16);
        sViewsWithIds.put(R.id.noteListInputLayout, 17);
        sViewsWithIds.put(R.id.btnAdd, 18);
        sViewsWithIds.put(R.id.supplyReqBottomNavBar, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SupplyMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 20-slot array from sViewsWithIds and
        // the views' layout tags; the private constructor then hands each slot to the matching
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SupplyMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is a cast array slot, in the order of the base class's view fields. For
        // example, R.id.btnAdd maps to slot 18 and becomes the first argument, a
        // FloatingActionButton. A view whose type does not match its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 5
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
            , (com.zenlano.android.ui.controls.HButton) bindings[3]
            , (com.zenlano.android.ui.controls.HButton) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Views found by tag get their tags reset to null, and setRootTag links this binding to
        // root. invalidateAll then schedules the first bind with flag 0x40, so that pass sets
        // every value and attaches both inverse listeners.
        this.buttonHistory.setTag(null);
        this.lblSupplyTotalDesc.setTag(null);
        this.lblSupplyTotalValue.setTag(null);
        this.lblUnitsDesc.setTag(null);
        this.lblUnitsValue.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.noteListText.setTag(null);
        this.switchNoSupplies.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every mask tested in
                // executeBindings (0x50, 0x51, 0x52, 0x54, 0x58, 0x70 and the outer 0x7f) includes
                // it, and only this bit attaches the text watcher and the switch listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit waits for executeBindings. The field starts as all ones and
            // the constructor leaves 0x40, so work is pending from construction until the first
            // bind clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not applied.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel Viewmodel) {
        // Moves the observation for local field 4 onto the new object so its property
        // notifications reach onChangeViewmodel, then stores it. Passing the same object, or null,
        // still marks 0x10 and rebinds.
        updateRegistration(4, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 lies in every per-value mask, so a new viewmodel makes the next pass
            // re-read all values and re-register the four LiveData fields. It does not reattach
            // the listeners, because they read mViewmodel when they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object to the handler for its local field id. A true
        // result means a dirty bit was set; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTotalUnits((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelTotalCost((androidx.lifecycle.LiveData<java.lang.Double>) object, fieldId);
            case 2 :
                return onChangeViewmodelNoteComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsNewOrder((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodel((com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTotalUnits(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelTotalUnits, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks bit 0x1, which feeds
        // lblUnitsValue; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the formatted cost text in lblSupplyTotalValue.
     */
    private boolean onChangeViewmodelTotalCost(androidx.lifecycle.LiveData<java.lang.Double> ViewmodelTotalCost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes noteListText. It is also set after the note listener writes the user's own
     * text back.
     */
    private boolean onChangeViewmodelNoteComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelNoteComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the shared visibility of the four total labels and mboundView2.
     */
    private boolean onChangeViewmodelIsNewOrder(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsNewOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel Viewmodel, int fieldId) {
        // A whole-object change (BR._all) marks 0x10 and re-reads everything. BR.noSupplies marks
        // only 0x20, whose mask 0x70 touches nothing but the switch's checked state. Any other
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.noSupplies) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTotalUnitsToString = null;
        boolean isNewOrder = false;
        java.lang.String viewmodelTotalCostGetCost = null;
        int viewmodelIsNewOrderViewGONEViewVISIBLE = 0;
        java.lang.String viewmodelNoteCommentValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelTotalUnits = null;
        boolean viewmodelNoSupplies = false;
        com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel viewmodel = mViewmodel;
        java.lang.Double viewmodelTotalCostGetValue = null;
        boolean viewmodelIsSOCStartUpFormatIsSOCStartUpFormatNot = false;
        androidx.lifecycle.LiveData<java.lang.Double> viewmodelTotalCost = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsNewOrder = null;
        java.lang.Integer viewmodelTotalUnitsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelNoteComment = null;
        java.lang.Boolean viewmodelIsNewOrderGetValue = null;
        boolean viewmodelIsSOCStartUpFormat = false;

        // Mask 0x7f covers bits 0 to 6, the ones set outside this method. If none are set, no
        // value is read, and every later block is skipped too because its mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for 0x1, 0x10 or 0x40. Example: if totalUnits holds 12, the text becomes "12".
            // A null viewmodel, LiveData or value leaves the string null, which clears
            // lblUnitsValue.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.totalUnits
                        viewmodelTotalUnits = viewmodel.getTotalUnits();
                    }
                    // Registration runs even when the LiveData is null, so if the viewmodel
                    // returns a different LiveData instance, the observer moves to it.
                    updateLiveDataRegistration(0, viewmodelTotalUnits);


                    if (viewmodelTotalUnits != null) {
                        // read viewmodel.totalUnits.getValue()
                        viewmodelTotalUnitsGetValue = viewmodelTotalUnits.getValue();
                    }


                    if (viewmodelTotalUnitsGetValue != null) {
                        // read viewmodel.totalUnits.getValue().toString()
                        viewmodelTotalUnitsToString = viewmodelTotalUnitsGetValue.toString();
                    }
            }
            // noSupplies is a plain getter, not LiveData, so it is re-read only on 0x20, 0x10 or
            // 0x40. Its updates depend on the viewmodel notifying BR.noSupplies.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.noSupplies
                        viewmodelNoSupplies = viewmodel.getNoSupplies();
                    }
            }
            // formatCost receives the raw Double, including null when the viewmodel or LiveData is
            // missing; how null is rendered is up to UIUtilities.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.totalCost
                        viewmodelTotalCost = viewmodel.getTotalCost();
                    }
                    updateLiveDataRegistration(1, viewmodelTotalCost);


                    if (viewmodelTotalCost != null) {
                        // read viewmodel.totalCost.getValue()
                        viewmodelTotalCostGetValue = viewmodelTotalCost.getValue();
                    }

                // read UIUtilities.formatCost(viewmodel.totalCost.getValue())
                viewmodelTotalCostGetCost = UIUtilities.formatCost(viewmodelTotalCostGetValue);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.noteComment
                        viewmodelNoteComment = viewmodel.getNoteComment();
                    }
                    updateLiveDataRegistration(2, viewmodelNoteComment);


                    if (viewmodelNoteComment != null) {
                        // read viewmodel.noteComment.getValue()
                        viewmodelNoteCommentValue = viewmodelNoteComment.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so with no viewmodel or no value the
            // totals stay VISIBLE. A true value hides them with GONE, which also frees their
            // layout space.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isNewOrder
                        viewmodelIsNewOrder = viewmodel.isNewOrder();
                    }
                    updateLiveDataRegistration(3, viewmodelIsNewOrder);


                    if (viewmodelIsNewOrder != null) {
                        // read viewmodel.isNewOrder.getValue()
                        viewmodelIsNewOrderGetValue = viewmodelIsNewOrder.getValue();
                    }


                    // read ViewModel.safeUnbox(viewmodel.isNewOrder.getValue())
                    isNewOrder = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsNewOrderGetValue);
                if((dirtyFlags & 0x58L) != 0) {
                    if(isNewOrder) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.safeUnbox(viewmodel.isNewOrder.getValue()) ? View.GONE : View.VISIBLE
                    viewmodelIsNewOrderViewGONEViewVISIBLE = ((isNewOrder) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // isSOCStartUpFormat is a plain method call that no observer watches. Its result is
            // refreshed only when the whole viewmodel is marked (0x10) or on a full rebind (0x40).
            if ((dirtyFlags & 0x50L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isSOCStartUpFormat()
                        viewmodelIsSOCStartUpFormat = viewmodel.isSOCStartUpFormat();
                    }

                // read !ViewModel.isSOCStartUpFormat()
                viewmodelIsSOCStartUpFormatIsSOCStartUpFormatNot = !viewmodelIsSOCStartUpFormat;
            }
        }
        // The history button is enabled exactly when isSOCStartUpFormat returns false. With a null
        // viewmodel the read stays false, so the button is enabled.
        if ((dirtyFlags & 0x50L) != 0) {

            this.buttonHistory.setEnabled(viewmodelIsSOCStartUpFormatIsSOCStartUpFormatNot);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // One computed visibility is applied to five views, so the totals block, including
            // mboundView2, shows or hides as a unit.
            this.lblSupplyTotalDesc.setVisibility(viewmodelIsNewOrderViewGONEViewVISIBLE);
            this.lblSupplyTotalValue.setVisibility(viewmodelIsNewOrderViewGONEViewVISIBLE);
            this.lblUnitsDesc.setVisibility(viewmodelIsNewOrderViewGONEViewVISIBLE);
            this.lblUnitsValue.setVisibility(viewmodelIsNewOrderViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewmodelIsNewOrderViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblSupplyTotalValue, viewmodelTotalCostGetCost);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblUnitsValue, viewmodelTotalUnitsToString);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what the view already shows. This
            // keeps the echo from the note listener from resetting the cursor or looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteListText, viewmodelNoteCommentValue);
        }
        // Listeners are attached only on a full rebind. They fetch mViewmodel at call time, so
        // swapping the viewmodel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteListText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteListTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchNoSupplies, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchNoSuppliesandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The adapter changes the switch only when its state differs. A real change fires the
            // inverse listener, which writes the same value back through setNoSupplies.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNoSupplies, viewmodelNoSupplies);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // listener fields
    private androidx.databinding.InverseBindingListener noteListTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the note field's text changes, whether from typing or from setText. It
        // reads the current text and stores it in noteComment, and does nothing when the viewmodel
        // or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.noteComment.getValue()
            //         is viewmodel.noteComment.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteListText);
            // localize variables for thread safety
            // viewmodel
            com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.noteComment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelNoteComment = null;
            // viewmodel.noteComment != null
            boolean viewmodelNoteCommentJavaLangObjectNull = false;



            // mViewmodel was copied into a local first, so a viewmodel swap on another thread
            // cannot change the object between the null check and the calls.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNoteComment = viewmodel.getNoteComment();

                viewmodelNoteCommentJavaLangObjectNull = (viewmodelNoteComment) != (null);
                if (viewmodelNoteCommentJavaLangObjectNull) {




                    // This update returns through onFieldChange as bit 0x4, and the following
                    // rebind finds the text unchanged.
                    viewmodelNoteComment.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to the switch on a full rebind, this listener turns a user toggle into
     * setNoSupplies on the current viewmodel.
     */
    private androidx.databinding.InverseBindingListener switchNoSuppliesandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.noSupplies
            //         is viewmodel.setNoSupplies((boolean) callbackArg_0)
            boolean callbackArg_0 = switchNoSupplies.isChecked();
            // localize variables for thread safety
            // viewmodel
            com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // If setNoSupplies notifies BR.noSupplies, bit 0x20 is set and the switch is
                // re-checked to the value it already shows.
                viewmodel.setNoSupplies(((boolean) (callbackArg_0)));
            }
    }
    };
}
// flag mapping
//   flag 0 (0x1L): viewmodel.totalUnits
//   flag 1 (0x2L): viewmodel.totalCost
//   flag 2 (0x4L): viewmodel.noteComment
//   flag 3 (0x8L): viewmodel.isNewOrder
//   flag 4 (0x10L): viewmodel
//   flag 5 (0x20L): viewmodel.noSupplies
//   flag 6 (0x40L): full rebind
//   flag 7 (0x80L): viewmodel.isNewOrder ? View.GONE : View.VISIBLE (false branch)
//   flag 8 (0x100L): viewmodel.isNewOrder ? View.GONE : View.VISIBLE (true branch)
// flag mapping end
