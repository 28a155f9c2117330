/*
 * Two-way binding for the respirations edit card. The results text and the type selections flow
 * from the view model's observable fields into the views, and edits flow back through inverse
 * listeners that write into the same fields. The model is observed as local field 2, its results
 * field as 0 and its selections field as 1. executeBindings re-reads and re-registers a field
 * whenever its own bit, the model bit or the full-invalidation bit is dirty, so replacing the
 * model or a field object moves the observation. The text watcher and the selection listener are
 * installed on a full invalidation, and the after-text callback clears the model's results error.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlano.android.pc2_ui.BR;
import com.zenlano.android.pc2_ui.R;

public class VitalSignRespirationsEditCardDetailsBindingImpl extends VitalSignRespirationsEditCardDetailsBinding implements com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Puts the input layout at array index 3 by its id; the container, edit text and selector fill
    // indices 0 to 2.
    sViewsWithIds.put(R.id.respResultsTextInputLayout, 3);
  }
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener respResultsEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.respResults.get()
      //         is viewModel.respResults.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(respResultsEditText);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
      // viewModel.respResults
      androidx.databinding.ObservableField<java.lang.String> viewModelRespResults = null;
      // viewModel.respResults != null
      boolean viewModelRespResultsJavaLangObjectNull = false;



      // Writes back only when both the model and its results field exist; otherwise the typed text
      // stays in the view and is not stored.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelRespResults = viewModel.getRespResults();

        viewModelRespResultsJavaLangObjectNull = (viewModelRespResults) != (null);
        if (viewModelRespResultsJavaLangObjectNull) {




          // Setting the field notifies observers with BR._all, which marks bit 0 and leads to a
          // rebind that passes the same string back to setText.
          viewModelRespResults.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener respTypesMaterialSelectionlistItemsAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.respTypeSelections.get()
      //         is viewModel.respTypeSelections.set((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) callbackArg_0)
      java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> callbackArg_0 = com.zenlano.android.ui.controls.HMaterialSelection.getListItems(respTypesMaterialSelection);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
      // viewModel.respTypeSelections
      androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelRespTypeSelections = null;
      // viewModel.respTypeSelections != null
      boolean viewModelRespTypeSelectionsJavaLangObjectNull = false;



      // Same guard as the results listener: with no model or no selections field, the selector's
      // list is not copied anywhere.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelRespTypeSelections = viewModel.getRespTypeSelections();

        viewModelRespTypeSelectionsJavaLangObjectNull = (viewModelRespTypeSelections) != (null);
        if (viewModelRespTypeSelectionsJavaLangObjectNull) {




          // Stores the list the selector currently reports, so the next rebind's setListItems
          // receives that same list.
          viewModelRespTypeSelections.set(((java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>) (callbackArg_0)));
        }
      }
    }
  };
  // Listener Stub Implementations
  private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback150;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModel.respResults
    flag 1 (0x2L): viewModel.respTypeSelections
    flag 2 (0x4L): viewModel
    flag 3 (0x8L): null
  flag mapping end*/

  public VitalSignRespirationsEditCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 sizes the view array: 0 the container, 1 the edit text, 2 the selector and 3 the input
    // layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VitalSignRespirationsEditCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observed local fields: the results field, the selections field and the model. The
    // guideline slot gets null because the view array holds no guideline.
    super(bindingComponent, root, 3
        , null
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.zenlano.android.ui.controls.HMaterialSelection) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.respResultsEditText.setTag(null);
    this.respTypesMaterialSelection.setTag(null);
    this.vitalSignRespirationsConstraintLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback150 = new com.zenlano.android.pc2_ui.generated.callback.AfterTextChanged(this, 1);
    // Comes after the callback is created, because the bind it schedules installs that callback as
    // the after-text listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is set only here, so listener setup in executeBindings runs only after a full
      // invalidation; 0x8 also falls inside 0xd and 0xe, so both fields are read as well.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel ViewModel) {
    // Moves observation to the new model; its field objects are re-registered later in
    // executeBindings.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids follow the updateRegistration calls: 0 is the results field, 1 the selections field and
    // 2 the model.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRespResults((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelRespTypeSelections((androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>>) object, fieldId);
      case 2 :
        return onChangeViewModel((com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRespResults(androidx.databinding.ObservableField<java.lang.String> ViewModelRespResults, int fieldId) {
    // ObservableField.set notifies with BR._all, so every value change in the results field sets
    // bit 0.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRespTypeSelections(androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> ViewModelRespTypeSelections, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel ViewModelObservable, int fieldId) {
    // Only whole-object notifications set the model bit; a property-specific notification from the
    // model causes no rebind.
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
      // Snapshot and clear under the lock, so bits set during this bind are kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelRespResultsGet = null;
    androidx.databinding.ObservableField<java.util.List<com.zenlano.android.ui.controls.DialogSelectItem>> viewModelRespTypeSelections = null;
    com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;
    java.util.List<com.zenlano.android.ui.controls.DialogSelectItem> viewModelRespTypeSelectionsGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelRespResults = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // 0xd covers the results bit, the model bit and the full-invalidation bit; for example, a
        // change only to selections (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.respResults
                    viewModelRespResults = viewModel.getRespResults();
                }
                // Registering even a null field drops the listener on the previous field object,
                // so a replaced field stops driving the text.
                updateRegistration(0, viewModelRespResults);

                if (viewModelRespResults != null) {
                    // read viewModel.respResults.get()
                    viewModelRespResultsGet = viewModelRespResults.get();
                }
            }
            // 0xe covers the selections bit, the model bit and the full-invalidation bit; a change
            // only to results (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.respTypeSelections
                    viewModelRespTypeSelections = viewModel.getRespTypeSelections();
                }
                updateRegistration(1, viewModelRespTypeSelections);

                if (viewModelRespTypeSelections != null) {
                    // read viewModel.respTypeSelections.get()
                    viewModelRespTypeSelectionsGet = viewModelRespTypeSelections.get();
                }
            }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.respResultsEditText, viewModelRespResultsGet);
    }
    // Only invalidateAll sets 0x8, so ordinary field changes leave the watcher and the selection
    // listener as they are.
    if ((dirtyFlags & 0x8L) != 0) {

      // On each edit both the after-text callback and the inverse listener run: one clears the
      // model's results error, the other copies the text into respResults.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.respResultsEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback150, respResultsEditTextandroidTextAttrChanged);
      com.zenlano.android.ui.controls.HMaterialSelection.setListener(this.respTypesMaterialSelection, respTypesMaterialSelectionlistItemsAttrChanged);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // With no model or no selections field, the selector receives null.
      com.zenlano.android.ui.controls.HMaterialSelection.setListItems(this.respTypesMaterialSelection, viewModelRespTypeSelectionsGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel viewModel = mViewModel;



    // Runs after every text change, including a new value written by setText from the model, so
    // that also clears the results error; with no model nothing happens.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.clearRespResultsError();
    }
  }
}
