/*
 * Binds the med kits list screen: the chip shows how many kits are selected, and the add-details
 * button is enabled according to the view model. Observable fields are numbered 0 for the selected
 * count, 1 for the enabled flag and 2 for the view model. Their dirty bits are 0x1, 0x2 and 0x4,
 * with 0x8 for a new list model and 0x10 for a full invalidation. executeBindings clears the bits
 * and, from the snapshot, redraws only the chip text, the button state or both.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitListModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel;

public class MedKitsFragmentBindingImpl extends MedKitsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no bound expression fill slots 3 to 6. Slots 1 and 2 hold the chip and the
        // button, and slot 0 holds the root.
        sViewsWithIds.put(R.id.med_kit_header, 3);
        sViewsWithIds.put(R.id.med_kits_title, 4);
        sViewsWithIds.put(R.id.med_list, 5);
        sViewsWithIds.put(R.id.med_footer, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MedKitsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots in the bindings array, counting the root at slot 0 through the
        // last id-only view at slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MedKitsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three local field ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (Button) bindings[2]
            , (Chip) bindings[1]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medKitsAddDetails.setTag(null);
        this.medKitsSelectedQuantity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 alone. Both masks in executeBindings include 0x10, so the chip and
                // the button are both refreshed.
                mDirtyFlags = 0x10L;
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
        // Accepts listModel or viewmodel and returns false for any other variable id.
        if (BR.listModel == variableId) {
            setListModel((MedKitListModel) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((MedKitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(@Nullable MedKitListModel ListModel) {
        // Unlike the view model, the list model is not registered as an observable itself. Only
        // its numSelected field, registered during binding, triggers later updates, and replacing
        // the list model goes through this setter.
        this.mListModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listModel);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable MedKitsViewModel Viewmodel) {
        // Registers the view model as local field 2, so a whole-object change on it sets 0x4 and
        // refreshes the button.
        updateRegistration(2, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListModelGetNumSelected((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewmodelEnabledToAddDetails((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodel((MedKitsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListModelGetNumSelected(ObservableField<Integer> ListModelGetNumSelected, int fieldId) {
        // Only whole-object notifications count here. Any other property id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEnabledToAddDetails(ObservableField<Boolean> ViewmodelEnabledToAddDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(MedKitsViewModel Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, the same as the other bindings, so changes made
            // during binding are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedKitListModel listModel = mListModel;
        String medKitsSelectedQuantityAndroidStringMedKitsQuantitySelectedListModelGetNumSelected = null;
        ObservableField<Integer> listModelNumSelected = null;
        MedKitsViewModel viewmodel = mViewmodel;
        Integer listModelNumSelectedHolderGet = null;
        ObservableField<Boolean> viewmodelEnabledToAddDetails = null;
        Boolean viewmodelEnabledToAddDetailsHolderGet = null;

        // 0x19 combines the selected count (0x1), a new list model (0x8) and full invalidate
        // (0x10). A change to the view model alone does not redraw the chip.
        if ((dirtyFlags & 0x19L) != 0) {



                    // read listModel != null ? listModel.getNumSelected() : null
                    listModelNumSelected = ((listModel) != null) ? listModel.getNumSelected() : null;

                    // Observing the count field makes each later set() on it mark 0x1 and rebind
                    // the chip text.
                    updateRegistration(0, listModelNumSelected);


                    if (listModelNumSelected != null) {
                        // read listModel.getNumSelected().get()
                        listModelNumSelectedHolderGet = listModelNumSelected.get();
                    }


                    // read medKitsSelectedQuantity.getResources().getString(R.string.med_kits_quantity_selected, listModel.getNumSelected().get())
                    medKitsSelectedQuantityAndroidStringMedKitsQuantitySelectedListModelGetNumSelected = medKitsSelectedQuantity.getResources().getString(R.string.med_kits_quantity_selected, listModelNumSelectedHolderGet);
        }
        // 0x16 combines the enabled flag (0x2), the view model (0x4) and full invalidate (0x10).
        if ((dirtyFlags & 0x16L) != 0) {



                    // read viewmodel != null ? viewmodel.enabledToAddDetails() : null
                    viewmodelEnabledToAddDetails = ((viewmodel) != null) ? viewmodel.enabledToAddDetails() : null;

                    updateRegistration(1, viewmodelEnabledToAddDetails);


                    if (viewmodelEnabledToAddDetails != null) {
                        // read viewmodel.enabledToAddDetails().get()
                        viewmodelEnabledToAddDetailsHolderGet = viewmodelEnabledToAddDetails.get();
                    }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // safeUnbox turns null into false, so the button stays disabled until a view model
            // exists and its flag holds true.
            this.medKitsAddDetails.setEnabled(ViewDataBinding.safeUnbox(viewmodelEnabledToAddDetailsHolderGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.medKitsSelectedQuantity, medKitsSelectedQuantityAndroidStringMedKitsQuantitySelectedListModelGetNumSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
