/*
 * Declares the shared binding type for the vital-sign edit card details layout. It holds the
 * layout's text input layout and edit text, plus the bindable view model field that subclasses
 * fill through setViewModel. Its static factories either inflate the layout or attach to an
 * existing view, and return the result typed as this class. The overloads without a component
 * argument forward to those that take one, passing DataBindingUtil's default component.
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
 * Base binding for the vital_signs_base_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsBaseEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout resultTextInputLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputReference;

  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   */
  protected VitalSignsBaseEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout resultTextInputLayout,
      com.google.android.material.textfield.TextInputEditText textInputReference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultTextInputLayout = resultTextInputLayout;
    this.textInputReference = textInputReference;
  }

  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseEditViewModelImpl getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignsBaseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBaseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, and the object the library returns is typed as this base class.
    return ViewDataBinding.<VitalSignsBaseEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_base_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsBaseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBaseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<VitalSignsBaseEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_base_edit_card_details, null, false, component);
  }

  public static VitalSignsBaseEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsBaseEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from vital_signs_base_edit_card_details.
    return (VitalSignsBaseEditCardDetailsBinding)bind(component, view, R.layout.vital_signs_base_edit_card_details);
  }
}
