/*
 * Keeps the add-frequency button in step with a FrequencyStringViewModel: its enabled state
 * follows getAddFrequencyEnabled, and a click calls onAddFrequency. Changes are recorded as bits
 * in mDirtyFlags (0x1 model replaced or fully changed, 0x2 addFrequencyEnabled changed, 0x4 full
 * refresh). requestRebind later leads to executeBindings, which takes and clears the bits under
 * the lock and updates only the parts they cover. The model is observed in slot 0, so its property
 * notifications arrive in onFieldChange and set bits there.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;

public class FpbEditorBottomBindingImpl extends FpbEditorBottomBinding implements com.zenlano.android.pc2_ui.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * One listener built with id 1; its clicks come back to _internalCallbackOnClick with that id.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback147;

  /**
   * Starts with every bit set; the constructor narrows it to 0x4 through invalidateAll before any
   * pass runs.
   */
  private long mDirtyFlags = -1L;

  public FpbEditorBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[0] is the button, and 1 is the number of observed slots, matching the single slot
   * used in setViewmodel.
   */
  private FpbEditorBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[0]
        );
    this.buttonAddFrequency.setTag(null);
    setRootTag(root);
    // listeners
    mCallback147 = new com.zenlano.android.pc2_ui.generated.callback.OnClickListener(this, 1);
    // Ensures the first executeBindings sets both the enabled state and the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone gives a full pass because both masks in executeBindings contain it: 0x7 for
        // the enabled state and 0x4 for the listener.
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
    // Only the viewmodel variable is known here; any other id changes nothing and is reported as
    // false.
    if (BR.viewmodel == variableId) {
      setViewmodel((FrequencyStringViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable FrequencyStringViewModel Viewmodel) {
    // Moves the change observer in slot 0 from the old model to the new one before the field is
    // replaced.
    updateRegistration(0, Viewmodel);
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Marks a model change so the next pass re-reads addFrequencyEnabled; with a null model the
      // button is disabled because the local defaults to false.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodel((FrequencyStringViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodel(FrequencyStringViewModel Viewmodel, int fieldId) {
    // BR._all means any property may have changed; returning true tells the base class a rebind is
    // needed.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.addFrequencyEnabled) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewmodelAddFrequencyEnabled = false;
    FrequencyStringViewModel viewmodel = mViewmodel;

    // Any of the three bits forces a recompute; e.g. an addFrequencyEnabled notification sets 0x2,
    // 0x2 & 0x7 is non-zero, so the getter is read again.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewmodel != null) {
          // read viewmodel.addFrequencyEnabled
          viewmodelAddFrequencyEnabled = viewmodel.getAddFrequencyEnabled();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.buttonAddFrequency.setEnabled(viewmodelAddFrequencyEnabled);
    }
    // Only the full refresh bit reattaches the listener, since mCallback147 is final and never
    // replaced.
    if ((dirtyFlags & 0x4L) != 0) {

      this.buttonAddFrequency.setOnClickListener(mCallback147);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewmodel != null
    boolean viewmodelJavaLangObjectNull = false;
    // viewmodel
    FrequencyStringViewModel viewmodel = mViewmodel;



    // The field is read once into a local, so the check and the call see the same model; a click
    // while no model is set does nothing.
    viewmodelJavaLangObjectNull = (viewmodel) != (null);
    if (viewmodelJavaLangObjectNull) {




      viewmodel.onAddFrequency();
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): viewmodel.addFrequencyEnabled
      flag 2 (0x4L): null
    flag mapping end*/
}
