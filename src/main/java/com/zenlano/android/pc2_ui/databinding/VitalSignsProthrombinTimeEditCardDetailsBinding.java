/*
 * Declares the shared shape of the vital_signs_prothrombin_time_edit_card_details binding. It
 * exposes a text input field and the layout that wraps it, holds a
 * VitalSignsProthrombinTimeViewModel variable, and offers static factories. The factories inflate
 * the layout or bind an existing view and return its concrete binding. setViewModel is abstract;
 * storing the value and updating the views belong to that concrete class.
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
 * Base binding for the vital_signs_prothrombin_time_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsProthrombinTimeEditCardDetailsBinding extends ViewDataBinding {

  /**
   * Input field for the prothrombin time result.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText prothrombinTimeEditText;

  /**
   * Material layout that wraps the result input; it is held apart from the field itself.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout resultTextInputLayout;

  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the concrete binding watches, passed on to
   * ViewDataBinding.
   */
  protected VitalSignsProthrombinTimeEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText prothrombinTimeEditText,
      com.google.android.material.textfield.TextInputLayout resultTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prothrombinTimeEditText = prothrombinTimeEditText;
    this.resultTextInputLayout = resultTextInputLayout;
  }

  /**
   * The concrete class stores the view model and schedules a rebind; getViewModel returns the last
   * stored value, or null before any is set.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignsProthrombinTimeEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsProthrombinTimeEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vital_signs_prothrombin_time_edit_card_details into root, attaching it
    // only when attachToRoot is true, and returns the binding for that layout.
    return ViewDataBinding.<VitalSignsProthrombinTimeEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_prothrombin_time_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsProthrombinTimeEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsProthrombinTimeEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the view goes.
    return ViewDataBinding.<VitalSignsProthrombinTimeEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_prothrombin_time_edit_card_details, null, false, component);
  }

  public static VitalSignsProthrombinTimeEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsProthrombinTimeEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout and casts the result to this type.
    return (VitalSignsProthrombinTimeEditCardDetailsBinding)bind(component, view, R.layout.vital_signs_prothrombin_time_edit_card_details);
  }
}
