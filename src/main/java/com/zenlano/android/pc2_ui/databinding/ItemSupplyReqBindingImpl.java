/*
 * Fills the item_supply_req views from a SupplyRequisitionDetail and copies edits of the note
 * field back into it. Setting the requisition or invalidating sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits under the object's lock,
 * reads the package fields and the note, and writes them into text views. Bit 0x1 means the
 * requisition changed and bit 0x2 means a full rebind, which also installs the text watcher that
 * drives the inverse listener.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.pc.business.SupplyRequisitionDetail;

public class ItemSupplyReqBindingImpl extends ItemSupplyReqBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; views with bound expressions are not listed
     * and take slots 0 to 7 instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 21 hold views reached only by id; together with slots 0 to 7 they fill the
        // 22-slot array.
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.supply_remove_package, 9);
        sViewsWithIds.put(R.id.field_item, 10);
        sViewsWithIds.put(R.id.supply_number, 11);
        sViewsWithIds.put(R.id.supply_formulary, 12);
        sViewsWithIds.put(R.id.supply_par, 13);
        sViewsWithIds.put(R.id.details_item_par, 14);
        sViewsWithIds.put(R.id.supply_package_desc, 15);
        sViewsWithIds.put(R.id.supply_package_units, 16);
        sViewsWithIds.put(R.id.supply_package_cost, 17);
        sViewsWithIds.put(R.id.details_item_cost, 18);
        sViewsWithIds.put(R.id.deliveryMethodsQuantities, 19);
        sViewsWithIds.put(R.id.add_additional_delivery_method, 20);
        sViewsWithIds.put(R.id.noteExceptionInputLayout, 21);
    }
    // writes the edited note text back into the bound requisition
    private InverseBindingListener editTextAndroidTextAT = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String each time the watcher fires.
            String noteText = TextViewBindingAdapter.getTextString(noteExceptionEditText);
            SupplyRequisitionDetail supplyReq = mSupplyReq;
            // The requisition is read fresh on each change, so edits go to whichever object is
            // bound at that moment, and are dropped when none is bound.
            if (supplyReq != null) {
                supplyReq.setNoteParException(noteText);
            }
        }
    };

    /**
     * Finds all 22 views (slots 0 to 21) under root before the private constructor casts them.
     */
    public ItemSupplyReqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the abstract constructor expects, in that constructor's
     * parameter order; for example slot 7 becomes the note edit text and slot 0, the root, becomes
     * mainLayoutItem.
     */
    private ItemSupplyReqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // The views located by binding tags have those tags cleared once found, leaving the tag
        // free for other use.
        this.detailsItemFormulary.setTag(null);
        this.detailsItemNumber.setTag(null);
        this.detailsItemPackageDesc.setTag(null);
        this.detailsItemUnits.setTag(null);
        this.detailsItemVendor.setTag(null);
        this.mainLayoutItem.setTag(null);
        this.noteExceptionEditText.setTag(null);
        this.supplySubTitle.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Schedules the first binding pass, which fills the texts and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 still passes the 0x3 checks in executeBindings, so a full
                // rebind refreshes the texts as well as the watcher.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any set/invalidate until executeBindings clears the flags.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.supplyReq is accepted; any other id returns false, and a value of the wrong type
        // fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.supplyReq == variableId) {
            setSupplyReq((com.zenlano.pc.business.SupplyRequisitionDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupplyReq(@Nullable com.zenlano.pc.business.SupplyRequisitionDetail SupplyReq) {
        // The field is written before the flag, so the next pass always reads the new requisition.
        this.mSupplyReq = SupplyReq;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about the change first; the view update follows on the
        // scheduled rebind.
        notifyPropertyChanged(BR.supplyReq);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a set made during this pass marks new
        // bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo pkgSuppliesJoinSPJoinSPDRJoinSVInfo = null;
        java.lang.String NoteParExceptionSupplyReqAndroidDatabindingLibsSrcMainJavaComHchbPcBusinessSupplyRequisitionDetailGetNoteParException = null;
        java.lang.Character pkgformulary = null;
        java.lang.Integer pkgunitsperpackage = null;
        java.lang.String pkgS_Description = null;
        java.lang.String pkgname = null;
        java.lang.String pkgvendoritemnumber = null;
        java.lang.String pkgSP_description = null;
        com.zenlano.pc.business.SupplyRequisitionDetail supplyReq = mSupplyReq;
        java.lang.String pkgformularypkgvalueOfAndroidDatabindingLibsSrcMainJavaComHchbPcInterfacesLwSuppliesJoinSPJoinSPDRJoinSVInfoGetformulary = null;
        java.lang.String pkgunitsperpackagevalueOfAndroidDatabindingLibsSrcMainJavaComHchbPcInterfacesLwSuppliesJoinSPJoinSPDRJoinSVInfoGetunitsperpackage = null;

        // Either bit (0x1 or 0x2) means the values must be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no requisition the package and note stay null.
                if (supplyReq != null) {
                    // read supplyReq.pkg
                    pkgSuppliesJoinSPJoinSPDRJoinSVInfo = supplyReq.pkg;
                    // read supplyReq.getNoteParException()
                    NoteParExceptionSupplyReqAndroidDatabindingLibsSrcMainJavaComHchbPcBusinessSupplyRequisitionDetailGetNoteParException = supplyReq.getNoteParException();
                }


                // With no package every package value stays null; the text views then receive
                // null.
                if (pkgSuppliesJoinSPJoinSPDRJoinSVInfo != null) {
                    // read pkg.formulary
                    pkgformulary = pkgSuppliesJoinSPJoinSPDRJoinSVInfo.getformulary();
                    // read pkg.unitsperpackage
                    pkgunitsperpackage = pkgSuppliesJoinSPJoinSPDRJoinSVInfo.getunitsperpackage();
                    // read pkg.S_Description
                    pkgS_Description = pkgSuppliesJoinSPJoinSPDRJoinSVInfo.getS_Description();
                    // read pkg.name
                    pkgname = pkgSuppliesJoinSPJoinSPDRJoinSVInfo.getname();
                    // read pkg.vendoritemnumber
                    pkgvendoritemnumber = pkgSuppliesJoinSPJoinSPDRJoinSVInfo.getvendoritemnumber();
                    // read pkg.SP_description
                    pkgSP_description = pkgSuppliesJoinSPJoinSPDRJoinSVInfo.getSP_description();
                }


                // read String.valueOf(pkg.formulary)
                pkgformularypkgvalueOfAndroidDatabindingLibsSrcMainJavaComHchbPcInterfacesLwSuppliesJoinSPJoinSPDRJoinSVInfoGetformulary = java.lang.String.valueOf(ViewDataBinding.safeUnbox(pkgformulary));
                // read String.valueOf(pkg.unitsperpackage)
                pkgunitsperpackagevalueOfAndroidDatabindingLibsSrcMainJavaComHchbPcInterfacesLwSuppliesJoinSPJoinSPDRJoinSVInfoGetunitsperpackage = java.lang.String.valueOf(ViewDataBinding.safeUnbox(pkgunitsperpackage));
        }
        // Views are touched only when a value may have changed, keeping repeat passes cheap.
        if ((dirtyFlags & 0x3L) != 0) {

            // Formulary and units go through safeUnbox before String.valueOf, so a missing package
            // yields the zero character or "0" instead of "null"; e.g. unitsperpackage null
            // becomes 0 and shows as "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsItemFormulary, pkgformularypkgvalueOfAndroidDatabindingLibsSrcMainJavaComHchbPcInterfacesLwSuppliesJoinSPJoinSPDRJoinSVInfoGetformulary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsItemNumber, pkgvendoritemnumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsItemPackageDesc, pkgSP_description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsItemUnits, pkgunitsperpackagevalueOfAndroidDatabindingLibsSrcMainJavaComHchbPcInterfacesLwSuppliesJoinSPJoinSPDRJoinSVInfoGetunitsperpackage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsItemVendor, pkgname);
            // Writing the note into the field that also feeds the inverse listener relies on the
            // adapter leaving unchanged text alone, which keeps the two directions from echoing
            // each other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteExceptionEditText, NoteParExceptionSupplyReqAndroidDatabindingLibsSrcMainJavaComHchbPcBusinessSupplyRequisitionDetailGetNoteParException);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplySubTitle, pkgS_Description);
        }
        // Only a full rebind reaches this, so the watcher is installed initially and after
        // invalidateAll, not on each new requisition.
        if ((dirtyFlags & 0x2L) != 0) {

            // The before- and on-change callbacks are null; only the after-change notification is
            // routed to editTextAndroidTextAT.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteExceptionEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener) editTextAndroidTextAT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supplyReq
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
