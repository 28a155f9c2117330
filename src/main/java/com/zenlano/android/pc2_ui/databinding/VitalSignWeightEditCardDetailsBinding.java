/*
 * Declares the view fields and view-model slot of the weight card layout, plus static factories
 * that inflate that layout or bind an existing view to it. setViewModel is abstract, so a subclass
 * supplies it and the binding logic. Each overload without a component argument forwards to its
 * component-taking counterpart, passing DataBindingUtil's default component.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsWeightViewModel;
import com.zenlano.android.ui.controls.wheel.HChip;

public abstract class VitalSignWeightEditCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editTextResult;

  @NonNull
  public final HChip kgChip;

  @NonNull
  public final HChip lbsChip;

  @NonNull
  public final AutoCompleteTextView methodAutoCompleteTextView;

  @NonNull
  public final TextInputLayout methodTextInputLayout;

  @NonNull
  public final TextInputLayout resultTextInputLayout;

  @NonNull
  public final ConstraintLayout vitalSignWeightConstraintView;

  /**
   * Marked bindable so changes to the viewModel property can be reported. Only getViewModel reads
   * it here, and writing it is left to the subclass's setViewModel.
   */
  @Bindable
  protected VitalSignsWeightViewModel mViewModel;

  protected VitalSignWeightEditCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText editTextResult, HChip kgChip, HChip lbsChip,
      AutoCompleteTextView methodAutoCompleteTextView, TextInputLayout methodTextInputLayout,
      TextInputLayout resultTextInputLayout, ConstraintLayout vitalSignWeightConstraintView) {
    // _localFieldCount tells the base class how many observer slots to reserve for the subclass's
    // registrations.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is assigned once here and stays final for the binding's lifetime.
    this.editTextResult = editTextResult;
    this.kgChip = kgChip;
    this.lbsChip = lbsChip;
    this.methodAutoCompleteTextView = methodAutoCompleteTextView;
    this.methodTextInputLayout = methodTextInputLayout;
    this.resultTextInputLayout = resultTextInputLayout;
    this.vitalSignWeightConstraintView = vitalSignWeightConstraintView;
  }

  public abstract void setViewModel(@Nullable VitalSignsWeightViewModel viewModel);

  @Nullable
  public VitalSignsWeightViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignWeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignWeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignWeightEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_weight_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignWeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignWeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // view group.
    return ViewDataBinding.<VitalSignWeightEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_weight_edit_card_details, null, false, component);
  }

  public static VitalSignWeightEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignWeightEditCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from vital_sign_weight_edit_card_details and casts the result
    // to this type.
    return (VitalSignWeightEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_weight_edit_card_details);
  }
}
