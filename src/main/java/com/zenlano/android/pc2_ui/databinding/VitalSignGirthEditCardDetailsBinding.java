/*
 * Holds the five views of the girth edit card and the bound view model, and leaves setViewModel to
 * subclasses. Callers get an instance from an inflate overload, which inflates
 * R.layout.vital_sign_girth_edit_card_details, or from bind, which wraps a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;

/**
 * Base binding for the vital_sign_girth_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignGirthEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipCm;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipIn;

  @NonNull
  public final com.google.android.material.chip.ChipGroup girthChipGroup;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText girthResultsEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout resultTextInputLayout;

  /**
   * getViewModel returns this field as it is, so it stays null until something assigns it.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel mViewModel;

  protected VitalSignGirthEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.wheel.HChip chipCm,
      com.zenlano.android.ui.controls.wheel.HChip chipIn,
      com.google.android.material.chip.ChipGroup girthChipGroup,
      com.google.android.material.textfield.TextInputEditText girthResultsEditText,
      com.google.android.material.textfield.TextInputLayout resultTextInputLayout) {
    // _localFieldCount goes to the parent unchanged. It sets how many observable slots a subclass
    // may register, such as the single slot 0 the other bindings use.
    super(_bindingComponent, _root, _localFieldCount);
    this.chipCm = chipCm;
    this.chipIn = chipIn;
    this.girthChipGroup = girthChipGroup;
    this.girthResultsEditText = girthResultsEditText;
    this.resultTextInputLayout = resultTextInputLayout;
  }

  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsGirthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignGirthEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component. The deprecated overload below lets a caller pass its
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignGirthEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignGirthEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_girth_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignGirthEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignGirthEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<VitalSignGirthEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_girth_edit_card_details, null, false, component);
  }

  public static VitalSignGirthEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignGirthEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind choose the binding class that matches this layout. The cast then
    // narrows the result to this base type.
    return (VitalSignGirthEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_girth_edit_card_details);
  }
}
