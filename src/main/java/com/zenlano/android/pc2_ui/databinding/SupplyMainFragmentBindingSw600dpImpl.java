/*
 * Binds the wide-screen supply layout to a SupplyMainViewModel, with the same value-to-view rules
 * as the standard layout but a 19-slot view array and no scroll view. A viewmodel assignment or a
 * change in its totalUnits, totalCost, noteComment or isNewOrder LiveData sets bits in mDirtyFlags
 * and schedules a rebind. executeBindings swaps the bits out under the lock, recomputes only the
 * values whose masks match, and writes them to the views. The note field and the no-supplies
 * switch carry edits back through two inverse listeners, which are attached on full rebinds only.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.utilities.UIUtilities;

/**
 * Observed objects use local field ids 0 to 4: 0 is totalUnits, 1 is totalCost, 2 is noteComment,
 * 3 is isNewOrder and 4 is the viewmodel. The super call receives 5 as that count.
 */
public class SupplyMainFragmentBindingSw600dpImpl extends SupplyMainFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions take slots 9 to 18 here, one fewer than in a layout that also
        // has a scroll view. Slots 0 to 8 are the bound views, so mapBindings needs 19 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lblNoSupplies, 9);
        sViewsWithIds.put(R.id.supplyTypeList, 10);
        sViewsWithIds.put(R.id.txtRequisition, 11);
        sViewsWithIds.put(R.id.supplyseparator, 12);
        sViewsWithIds.put(R.id.supplybuttons, 13);
        sViewsWithIds.put(R.id.buttonPayorSource, 14);
        sViewsWithIds.put(R.id.supplyReqList, 15);
        sViewsWithIds.put(R.id.noteListInputLayout, 16);
        sViewsWithIds.put(R.id.btnAdd, 17);
        sViewsWithIds.put(R.id.supplyReqBottomNavBar, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SupplyMainFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 19 slots by scanning the tree under root for the ids above and for the
        // bound views' layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SupplyMainFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order. R.id.btnAdd sits in slot 17 here and
        // still comes first. The NestedScrollView position gets null because this layout maps no
        // scrollView id, so code reading that field must handle null.
        super(bindingComponent, root, 5
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (com.zenlano.android.ui.controls.HButton) bindings[3]
            , (com.zenlano.android.ui.controls.HButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // The bound views' tags are cleared and the root is tagged with this binding.
        // invalidateAll then queues the first pass as a full rebind (0x40).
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
                // Overwrites any earlier bits with 0x40. Every mask checked in executeBindings
                // contains 0x40, so one bit recomputes all values, and it is the only bit that
                // attaches the inverse listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewmodel returns false and changes nothing.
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
        // Local field 4 now observes the new object. Even null, or the same instance, marks 0x10
        // and forces a rebind.
        updateRegistration(4, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 appears in every value mask, so all values and LiveData registrations are
            // refreshed on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Returning true tells the base class a dirty bit was set;
        // an unmatched id yields false.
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
        // Only BR._all, the id LiveData changes arrive with, marks 0x1 for the unit count text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTotalCost(androidx.lifecycle.LiveData<java.lang.Double> ViewmodelTotalCost, int fieldId) {
        // 0x2 refreshes only the formatted cost.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNoteComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelNoteComment, int fieldId) {
        // 0x4 rewrites the note text. It also follows each write made by the note listener.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsNewOrder(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsNewOrder, int fieldId) {
        // 0x8 recomputes the shared visibility of the totals views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel Viewmodel, int fieldId) {
        // BR._all on the viewmodel re-reads everything through 0x10. BR.noSupplies sets only 0x20,
        // which reaches just the switch through mask 0x70. Any other id is ignored.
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
            // Taking and zeroing the flags under the lock means a change arriving mid-pass sets
            // new bits and gets its own pass.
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

        // 0x7f is bits 0 to 6, all set outside this method. When none are present, nothing is read
        // or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x51 is totalUnits, viewmodel or full rebind. Example: a value of 7 gives the
            // text "7", while null anywhere along the chain leaves the text null.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.totalUnits
                        viewmodelTotalUnits = viewmodel.getTotalUnits();
                    }
                    // Runs with null too, so the observer always tracks the LiveData instance the
                    // viewmodel currently returns.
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
            // noSupplies is read through a getter, not observed directly; changes reach the switch
            // only through a BR.noSupplies notification, a viewmodel swap or a full rebind.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.noSupplies
                        viewmodelNoSupplies = viewmodel.getNoSupplies();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.totalCost
                        viewmodelTotalCost = viewmodel.getTotalCost();
                    }
                    // Registration happens before the value is read, so later emissions from this
                    // instance set bit 0x2.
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
            // Example: isNewOrder holding true gives GONE. A null Boolean unboxes to false, so the
            // totals stay VISIBLE.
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
            // Nothing observes isSOCStartUpFormat, so the button state follows it only on 0x10 or
            // 0x40.
            if ((dirtyFlags & 0x50L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isSOCStartUpFormat()
                        viewmodelIsSOCStartUpFormat = viewmodel.isSOCStartUpFormat();
                    }

                // read !ViewModel.isSOCStartUpFormat()
                viewmodelIsSOCStartUpFormatIsSOCStartUpFormatNot = !viewmodelIsSOCStartUpFormat;
            }
        }
        // The history button is disabled exactly when isSOCStartUpFormat is true; without a
        // viewmodel it stays enabled.
        if ((dirtyFlags & 0x50L) != 0) {

            this.buttonHistory.setEnabled(viewmodelIsSOCStartUpFormatIsSOCStartUpFormatNot);
        }
        // The four total labels and mboundView2 always share one visibility value.
        if ((dirtyFlags & 0x58L) != 0) {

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

            // The adapter leaves the field alone when its text already matches, so writing back
            // what the user typed does not disturb editing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteListText, viewmodelNoteCommentValue);
        }
        // Only full rebinds attach the listeners. Because they read mViewmodel when invoked, a
        // later setViewmodel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteListText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteListTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchNoSupplies, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchNoSuppliesandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The switch is changed only if its checked state differs, and a real change calls
            // back into setNoSupplies with the same value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNoSupplies, viewmodelNoSupplies);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // listener fields
    private androidx.databinding.InverseBindingListener noteListTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on every text change of the note field. It copies the current text into
        // noteComment when both the viewmodel and its LiveData are non-null, and otherwise drops
        // the edit.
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



            // The viewmodel was read into a local, so the checks and calls below all use one
            // object even if mViewmodel is reassigned meanwhile.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNoteComment = viewmodel.getNoteComment();

                viewmodelNoteCommentJavaLangObjectNull = (viewmodelNoteComment) != (null);
                if (viewmodelNoteCommentJavaLangObjectNull) {




                    // The new value comes back as bit 0x4, and the next pass sees matching text.
                    viewmodelNoteComment.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached on a full rebind, this listener forwards the switch's checked state to
     * setNoSupplies on whichever viewmodel is current.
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


                // When the viewmodel is null, the toggle is not recorded anywhere.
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
