/*
 * Concrete binding for the dashboard card. Each setter stores its value, sets a bit in a dirty
 * mask and requests a rebind; executeBindings later reads both values to fill the type text and
 * the value text. The view model is registered as observed local field 0, so a whole-object change
 * notification from it also marks the card dirty. The mask is read and cleared under the instance
 * lock, so setters and change callbacks can add bits while a rebind consumes the earlier ones.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;

public class VitalSignRespirationsDashboardCardDetailsBindingImpl extends VitalSignRespirationsDashboardCardDetailsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public VitalSignRespirationsDashboardCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 sizes the view array: index 0 is the root constraint layout, 1 the value text and 2 the
    // type text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VitalSignRespirationsDashboardCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed local fields, only the view model. bindings[2] goes to the type
    // text and bindings[1] to the value text, following the base constructor's parameter order.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtVsRespirationsType.setTag(null);
    this.vsValue.setTag(null);
    // Links the root view back to this binding after the per-view tags are cleared.
    setRootTag(root);
    // Forces a first full bind, so the texts reflect the values set before it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is a bit that no setter uses; any non-zero mask passes the 0x7 test in
      // executeBindings, so both texts are recomputed.
      mDirtyFlags = 0x4L;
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
    // Returns false for any other variable id, so a generic caller can tell that the variable does
    // not belong to this layout.
    if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.vitalsignsviewmodel == variableId) {
      setVitalsignsviewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  @Override
  public void setVitalsignsviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel Vitalsignsviewmodel) {
    // Moves the change listener from any previous view model to the new one, under local field id
    // 0, before the field is replaced.
    updateRegistration(0, Vitalsignsviewmodel);
    this.mVitalsignsviewmodel = Vitalsignsviewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vitalsignsviewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVitalsignsviewmodel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVitalsignsviewmodel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel VitalsignsviewmodelObservable, int fieldId) {
    // Only a whole-object notification (BR._all) dirties the card; a notification for a single
    // property id returns false and triggers no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set after this point are kept for the next
      // rebind rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer position = mPosition;
    com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel = mVitalsignsviewmodel;
    java.lang.String vitalsignsviewmodelRespirationTypesPositionVitalsignsviewmodelGetReadingValuePositionValue = null;
    java.lang.String vitalsignsviewmodelGetReadingValuePositionValue = null;
    int positionJavaLangIntegerUnboxPosition = 0;

    // Every dirty bit lies inside 0x7, so both strings are recomputed together whatever changed.
    if ((dirtyFlags & 0x7L) != 0) {



                // A null position leaves the index at 0; for example, with position null and a
                // view model set, both lookups use index 0.
                if (position != null) {
                    // read position.intValue()
                    positionJavaLangIntegerUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
                }
                // read vitalsignsviewmodel != null ? vitalsignsviewmodel.getReadingValue(positionJavaLangIntegerUnboxPosition, "value") : null
        vitalsignsviewmodelGetReadingValuePositionValue = ((vitalsignsviewmodel) != null) ? vitalsignsviewmodel.getReadingValue(positionJavaLangIntegerUnboxPosition, "value") : null;
                // read vitalsignsviewmodel != null ? vitalsignsviewmodel.getRespirationTypes(positionJavaLangIntegerUnboxPosition) : null
        vitalsignsviewmodelRespirationTypesPositionVitalsignsviewmodelGetReadingValuePositionValue = ((vitalsignsviewmodel) != null) ? vitalsignsviewmodel.getRespirationTypes(positionJavaLangIntegerUnboxPosition) : null;
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // With no view model both strings stay null, so both texts are set to null and show empty.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVsRespirationsType, vitalsignsviewmodelRespirationTypesPositionVitalsignsviewmodelGetReadingValuePositionValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vsValue, vitalsignsviewmodelGetReadingValuePositionValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): vitalsignsviewmodel
    flag 1 (0x2L): position
    flag 2 (0x4L): null
  flag mapping end*/
}
