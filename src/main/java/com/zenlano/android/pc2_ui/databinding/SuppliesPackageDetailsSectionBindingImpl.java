/*
 * Concrete binding for supplies_package_details_section. It fills the cost, par, vendor, item
 * number, formulary, units-per-package and description texts from a SupplyPackageRowViewModel. The
 * model is the only observed object. setPackageModel and its change callbacks set bits in
 * mDirtyFlags, and executeBindings clears them and updates only the views whose mask matches. A
 * whole-model change refreshes everything, while parText and formattedCost notifications each
 * refresh only their own TextView, so a cost update does not re-read supplyPackage.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class SuppliesPackageDetailsSectionBindingImpl extends SuppliesPackageDetailsSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings fills view slots only.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Six label views and the add button map by id to slots 8 to 14. The seven bound value views
    // take slots 1 to 7 and the root takes 0, which gives the fifteen slots passed to mapBindings.
    sViewsWithIds.put(R.id.itemNumberLabel, 8);
    sViewsWithIds.put(R.id.vendorLabel, 9);
    sViewsWithIds.put(R.id.formularyLabel, 10);
    sViewsWithIds.put(R.id.unitsPkgsLabel, 11);
    sViewsWithIds.put(R.id.costLabel, 12);
    sViewsWithIds.put(R.id.addPackageButton, 13);
    sViewsWithIds.put(R.id.parLable, 14);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SuppliesPackageDetailsSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private SuppliesPackageDetailsSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means slot 0, the package model, is the only object onFieldChange
    // dispatches.
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[13]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[9]
      );
    // Only the seven value views and the root lose their tags. Labels and the button are located
    // by id instead.
    this.cost.setTag(null);
    this.formulary.setTag(null);
    this.itemNumber.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.packageDesc.setTag(null);
    this.par.setTag(null);
    this.unitsPkgs.setTag(null);
    this.vendor.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with the refresh bit 0x8, which every mask in
    // executeBindings includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // There is no nested binding here, so setting this bit and requesting a rebind is the
        // whole refresh.
        mDirtyFlags = 0x8L;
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
    if (BR.packageModel == variableId) {
      setPackageModel((com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPackageModel(@Nullable com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel PackageModel) {
    // Moves the observation in local field 0 to the new model, so its property callbacks arrive in
    // onChangePackageModel.
    updateRegistration(0, PackageModel);
    this.mPackageModel = PackageModel;
    synchronized(this) {
      // 0x1 is in all three masks, 0xb, 0x9 and 0xd, so a new model refreshes every value view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.packageModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePackageModel((com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePackageModel(com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel PackageModel, int fieldId) {
    // _all maps to 0x1, parText to 0x2 and formattedCost to 0x4. Any other property id returns
    // false and schedules nothing, so it does not reach the views.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.parText) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.formattedCost) {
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
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing the flags under the lock keeps bits raised during the update for the
      // next pass.
      mDirtyFlags = 0;
    }
    java.lang.String androidStringParText = null;
    java.lang.String androidStringCost = null;
    java.lang.String packageDescText = null;
    java.lang.Character packageModelSupplyPackageFormulary = null;
    java.lang.String formularyText = null;
    java.lang.Integer packageModelSupplyPackageUnitsPerPackage = null;
    java.lang.String unitsPkgsText = null;
    com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel packageModel = mPackageModel;
    com.zenlano.pc.interfaces.lw.SupplyTypeSupplyPackageDetail packageModelSupplyPackage = null;
    java.lang.String androidStringVendor = null;
    java.lang.String packageModelSupplyPackageSPDescription = null;
    java.lang.String androidStringItemNumber = null;

    // 0xf is the union of all four bits. With none of them set, no getter is called and no view is
    // touched.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xb = 0x1 | 0x2 | 0x8, so the par text is read for a new model, a full refresh or a
        // parText notification.
        if ((dirtyFlags & 0xbL) != 0) {

                if (packageModel != null) {
                    // read packageModel.ParText
                    androidStringParText = packageModel.getParText();
                }
        }
        // 0x9 = 0x1 | 0x8, so supplyPackage fields are read only for a new model or a full
        // refresh, never for parText or formattedCost alone.
        if ((dirtyFlags & 0x9L) != 0) {

                if (packageModel != null) {
                    // read packageModel.supplyPackage
                    packageModelSupplyPackage = packageModel.getSupplyPackage();
                }

                // A null model or null supplyPackage leaves all five package values null.
                if (packageModelSupplyPackage != null) {
                    // read packageModel.supplyPackage.SP_description
                    packageModelSupplyPackageSPDescription = packageModelSupplyPackage.getSP_description();
                    // read packageModel.supplyPackage.vendoritemnumber
                    androidStringItemNumber = packageModelSupplyPackage.getvendoritemnumber();
                    // read packageModel.supplyPackage.formulary
                    packageModelSupplyPackageFormulary = packageModelSupplyPackage.getformulary();
                    // read packageModel.supplyPackage.name
                    androidStringVendor = packageModelSupplyPackage.getname();
                    // read packageModel.supplyPackage.unitsperpackage
                    packageModelSupplyPackageUnitsPerPackage = packageModelSupplyPackage.getunitsperpackage();
                }

                // description label followed by the package description
                packageDescText = packageDesc.getResources().getString(R.string.package_details_desc) + (packageModelSupplyPackageSPDescription != null ? packageModelSupplyPackageSPDescription : "");
                // Boxed values become strings only when present, so a null Integer or Character
                // passes null to setText instead of the text "null". For example, unitsperpackage
                // 12 gives "12".
                unitsPkgsText = packageModelSupplyPackageUnitsPerPackage != null ? packageModelSupplyPackageUnitsPerPackage.toString() : null;
                formularyText = packageModelSupplyPackageFormulary != null ? packageModelSupplyPackageFormulary.toString() : null;
        }
        // 0xd = 0x1 | 0x4 | 0x8. For a formattedCost notification the flags are 0x4, so 0x4 & 0xb
        // and 0x4 & 0x9 are both 0, and only this read and the cost update run.
        if ((dirtyFlags & 0xdL) != 0) {

                if (packageModel != null) {
                    // read packageModel.formattedCost
                    androidStringCost = packageModel.getFormattedCost();
                }
        }
    }
    // The write masks repeat the read masks, so a view is set only when its value was just
    // computed. All other views keep their current text.
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cost, androidStringCost);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formulary, formularyText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNumber, androidStringItemNumber);
        // packageDescText is never null here because the description falls back to an empty
        // string, so the label string is always shown.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageDesc, packageDescText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsPkgs, unitsPkgsText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vendor, androidStringVendor);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        // A null model or a null parText passes null to setText.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.par, androidStringParText);
    }
  }
  /**
   * The all-ones start is overwritten by invalidateAll in the constructor. After that, bits from
   * callbacks accumulate until executeBindings clears them.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): packageModel
      flag 1 (0x2L): packageModel.parText
      flag 2 (0x4L): packageModel.formattedCost
      flag 3 (0x8L): null
    flag mapping end*/
}
