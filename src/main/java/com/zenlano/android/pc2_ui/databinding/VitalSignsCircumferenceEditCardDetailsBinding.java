/*
 * Declares the views of the circumference edit card layout that callers can reach, holds the
 * bindable view model, and provides the inflate and bind entry points. Subclasses set the view
 * fields through the protected constructor and implement setViewModel and the binding work. Each
 * overload without a component argument fills in DataBindingUtil's default component. All of them
 * then hand the single layout id to ViewDataBinding, so the concrete binding returned depends on
 * which variant of the layout was inflated.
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
 * Base binding for the vital_signs_circumference_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsCircumferenceEditCardDetailsBinding extends ViewDataBinding {

  /**
   * Each view field is final and is assigned once in the constructor from the views the subclass
   * mapped.
   */
  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipLeft;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipRight;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout resultTextInputLayout;

  @NonNull
  public final com.google.android.material.chip.ChipGroup sideChipGroup;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputReference;

  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks in local listener slots.
   */
  protected VitalSignsCircumferenceEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.wheel.HChip chipLeft,
      com.zenlano.android.ui.controls.wheel.HChip chipRight,
      com.google.android.material.textfield.TextInputLayout resultTextInputLayout,
      com.google.android.material.chip.ChipGroup sideChipGroup,
      com.google.android.material.textfield.TextInputEditText textInputReference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipLeft = chipLeft;
    this.chipRight = chipRight;
    this.resultTextInputLayout = resultTextInputLayout;
    this.sideChipGroup = sideChipGroup;
    this.textInputReference = textInputReference;
  }

  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel viewModel);

  /**
   * Returns the last view model passed to setViewModel, or null if none has been set.
   */
  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsCircumferenceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true, the inflated view is added to
   * root.
   */
  @NonNull
  public static VitalSignsCircumferenceEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These deprecated overloads take the component as a plain Object and pass it straight through.
   */
  @NonNull
  @Deprecated
  public static VitalSignsCircumferenceEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsCircumferenceEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_circumference_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsCircumferenceEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without a parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsCircumferenceEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsCircumferenceEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_circumference_edit_card_details, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; like the inflate overloads, it uses the
   * default component.
   */
  public static VitalSignsCircumferenceEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsCircumferenceEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from vital_signs_circumference_edit_card_details.
    return (VitalSignsCircumferenceEditCardDetailsBinding)bind(component, view, R.layout.vital_signs_circumference_edit_card_details);
  }
}
