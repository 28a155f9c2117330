/*
 * A second concrete binding for supplies_package_details, with the same slots, observers and
 * dirty-bit handling as SuppliesPackageDetailsBindingImpl. It copies the inflated views into the
 * base fields, watches the package model and the nested section, and shows the package description
 * as the title. Setters, callbacks and invalidateAll set bits in mDirtyFlags under a lock.
 * executeBindings consumes those bits, forwards the model to the section and then runs the
 * section's own pending bindings.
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

public class SuppliesPackageDetailsBindingSw600dpImpl extends SuppliesPackageDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the title text, 2 the included section, and 3 and 4 the views found by
    // id. The include hangs off the root slot.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"supplies_package_details_section"},
        new int[] {2}, 
        new int[] {R.layout.supplies_package_details_section});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_section, 3);
    sViewsWithIds.put(R.id.packageimg, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SuppliesPackageDetailsBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SuppliesPackageDetailsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are observed: the model in slot 0 and the section in slot 1, as
    // onFieldChange dispatches them.
    super(bindingComponent, root, 2
      , (com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsSectionBinding) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      );
    this.setContainedBinding(this.detailsSection);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared only on the views that receive bound values.
    this.mboundView0.setTag(null);
    this.packageTitle.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with the refresh bit and queues the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The refresh bit 0x4 is part of the 0x5 mask, so a refresh rewrites the title and the
        // section's model.
        mDirtyFlags = 0x4L;
    }
    // The section's flags are separate and must be reset on their own.
    detailsSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit here, or queued work in the section, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (detailsSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other variable ids are rejected with false. A value that is not a SupplyPackageRowViewModel
    // fails the cast.
    if (BR.packageModel == variableId) {
      setPackageModel((com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPackageModel(@Nullable com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel PackageModel) {
    // Moves the observation in local field 0 to the new model.
    updateRegistration(0, PackageModel);
    this.mPackageModel = PackageModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear about the new model before the views change, since the views
    // are only written when the requested rebind runs.
    notifyPropertyChanged(BR.packageModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    detailsSection.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePackageModel((com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel) object, fieldId);
      case 1 :
        return onChangeDetailsSection((com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsSectionBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePackageModel(com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel PackageModel, int fieldId) {
    // Whole-object changes set 0x1, and every other property id is ignored here. The title reads
    // only supplyPackage, which is fetched again when 0x1 is set.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailsSection(com.zenlano.android.pc2_ui.databinding.SuppliesPackageDetailsSectionBinding DetailsSection, int fieldId) {
    // 0x2 is not tested by executeBindings, so a section change only reaches the unconditional
    // executeBindingsOn call.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags together keeps bits that are raised during the update for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidStringPackageTitle = null;
    com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel packageModel = mPackageModel;
    com.zenlano.pc.interfaces.lw.SupplyTypeSupplyPackageDetail packageModelSupplyPackage = null;

    // Mask 0x5 is model (0x1) or refresh (0x4). With only 0x2 set the result is 0, and the title
    // and section model are left alone.
    if ((dirtyFlags & 0x5L) != 0) {



                if (packageModel != null) {
                    // read packageModel.supplyPackage
                    packageModelSupplyPackage = packageModel.getSupplyPackage();
                }


                // A null model or null supplyPackage leaves the title null, and that null is what
                // setText receives.
                if (packageModelSupplyPackage != null) {
                    // read packageModel.supplyPackage.S_Description
                    androidStringPackageTitle = packageModelSupplyPackage.getS_Description();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // The section gets the same model, null included, and schedules its own rebind.
        this.detailsSection.setPackageModel(packageModel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageTitle, androidStringPackageTitle);
    }
    // The section's pending bindings run on every pass, regardless of this binding's bits.
    executeBindingsOn(detailsSection);
  }
  /**
   * Bit meanings follow below. The constructor's invalidateAll overwrites the all-ones start.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): packageModel
      flag 1 (0x2L): detailsSection
      flag 2 (0x4L): null
    flag mapping end*/
}
