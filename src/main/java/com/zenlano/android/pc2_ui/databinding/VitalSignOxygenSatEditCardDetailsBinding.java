/*
 * Holds the views of the oxygen saturation edit card (a guideline, the o2StatField text input, an
 * HMaterialSelection, a TextInputLayout and a ConstraintLayout) plus the current
 * VitalSignsOxygenSatViewModel. The static inflate and bind methods pass
 * R.layout.vital_sign_oxygen_sat_edit_card_details to ViewDataBinding, which returns the subclass
 * for the layout variant in use, such as VitalSignOxygenSatEditCardDetailsBindingSw600dpImpl. That
 * subclass implements setViewModel and keeps o2StatField, the selection list and the error layout
 * in step with the view model's observable fields.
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
 * Base binding for the vital_sign_oxygen_sat_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignOxygenSatEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText o2StatField;

  @NonNull
  public final com.zenlano.android.ui.controls.HMaterialSelection selectionField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vitalSignTemperatureConstraintLayout;

  /**
   * Stays null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel mViewModel;

  /**
   * _localFieldCount counts observable slots, not views; the sw600dp subclass passes 4, for the
   * view model and three of its fields.
   */
  protected VitalSignOxygenSatEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline guideline,
      com.google.android.material.textfield.TextInputEditText o2StatField,
      com.zenlano.android.ui.controls.HMaterialSelection selectionField,
      com.google.android.material.textfield.TextInputLayout textInputLayout,
      androidx.constraintlayout.widget.ConstraintLayout vitalSignTemperatureConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.o2StatField = o2StatField;
    this.selectionField = selectionField;
    this.textInputLayout = textInputLayout;
    this.vitalSignTemperatureConstraintLayout = vitalSignTemperatureConstraintLayout;
  }

  /**
   * Implementations register and store the view model and request a rebind; the views change on
   * the next binding pass.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsOxygenSatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignOxygenSatEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignOxygenSatEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the runtime choose the binding class that matches the active resource
    // variant.
    return ViewDataBinding.<VitalSignOxygenSatEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_oxygen_sat_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignOxygenSatEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignOxygenSatEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the view is returned detached.
    return ViewDataBinding.<VitalSignOxygenSatEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_oxygen_sat_edit_card_details, null, false, component);
  }

  public static VitalSignOxygenSatEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignOxygenSatEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the cast holds because the runtime maps that
    // layout id to a subclass of this type.
    return (VitalSignOxygenSatEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_oxygen_sat_edit_card_details);
  }
}
