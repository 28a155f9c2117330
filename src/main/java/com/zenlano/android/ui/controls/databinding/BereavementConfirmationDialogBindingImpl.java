/*
 * Concrete binding for the bereavement confirmation dialog. It finds the root layout and eight
 * id-tagged child views and hands them to the abstract parent's fields. No data expressions are
 * bound: setVariable stores nothing, onFieldChange reports no change, and executeBindings touches
 * no view. The only state is a dirty-flag word guarded by the instance lock. The constructor sets
 * the root bit and requests a rebind; once executeBindings clears the flags, hasPendingBindings
 * returns false.
 */
package com.zenlano.android.ui.controls.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.ui.controls.R;

@SuppressLint("UnknownNullness")
public class BereavementConfirmationDialogBindingImpl extends BereavementConfirmationDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns each child id a slot in the bindings array; slot 0 belongs to the root, so the ids
    // take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.radioGroup, 2);
    sViewsWithIds.put(R.id.radio_yes, 3);
    sViewsWithIds.put(R.id.radio_no_bereavement_needs, 4);
    sViewsWithIds.put(R.id.radio_complete_later, 5);
    sViewsWithIds.put(R.id.bereavement_due_date, 6);
    sViewsWithIds.put(R.id.bereavement_dialog_response_button, 7);
    sViewsWithIds.put(R.id.bereavement_dialog_cancel_button, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public BereavementConfirmationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root at 0 plus the eight ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BereavementConfirmationDialogBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order; for example
    // bindings[8], the slot for R.id.bereavement_dialog_cancel_button, becomes
    // bereavementDialogCancelButton.
    super(bindingComponent, root, 0
          , (android.widget.TextView) bindings[8]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[6]
          , (android.widget.RadioButton) bindings[5]
          , (android.widget.RadioGroup) bindings[2]
          , (android.widget.RadioButton) bindings[4]
          , (android.widget.RadioButton) bindings[3]
          , (android.widget.TextView) bindings[1]
          );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag before setRootTag stores this binding on the root, so later
    // lookups on that view find this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 stands for the root, the only flag this binding tracks.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the all-ones start value, means executeBindings has not run
      // since the last invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing here is bound to data, so resetting the flags is the whole binding pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): root
    flag mapping end*/
}
