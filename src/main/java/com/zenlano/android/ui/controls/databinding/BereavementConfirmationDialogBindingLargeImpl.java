/*
 * A second concrete binding for the same bereavement dialog layout, with the same slot table,
 * constructor wiring and dirty-flag handling as the plain implementation. It finds the root
 * ConstraintLayout and the eight id-tagged children and passes them to the abstract parent in its
 * parameter order. It then marks the root dirty and requests a rebind. The binding pass holds no
 * expressions, so executeBindings only clears the flags, after which hasPendingBindings returns
 * false.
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
public class BereavementConfirmationDialogBindingLargeImpl extends BereavementConfirmationDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers start at 1 because mapBindings reserves index 0 for the root view.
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

  public BereavementConfirmationDialogBindingLargeImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 9 covers the root plus the eight registered child ids; an id missing from the
    // layout leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private BereavementConfirmationDialogBindingLargeImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Index to field, for example: bindings[1] is R.id.textView and becomes textView, and
    // bindings[2] becomes radioGroup.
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
    // Removes the root's existing tag so that setRootTag can attach this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting just the root bit is enough, because it is the only flag defined.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock the writers use, so a call on another thread sees the
      // latest invalidation.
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
      // With no bound expressions, the pass has no view work and only clears the dirty state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): root
    flag mapping end*/
}
