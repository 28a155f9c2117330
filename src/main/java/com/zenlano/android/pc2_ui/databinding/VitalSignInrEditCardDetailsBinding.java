/*
 * Declares the typed binding for the INR edit card. It keeps the text field and its surrounding
 * input layout as final fields, and it holds the bindable view model that a subclass sets. It also
 * offers static factories. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin hands the layout resource
 * to ViewDataBinding, which builds the matching concrete binding, and the cast narrows it to this
 * type.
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
 * Base binding for the vital_sign_inr_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignInrEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inrEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout resultTextInputLayout;

  /**
   * Written only by the subclass setViewModel. It stays null until a view model is set, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel mViewModel;

  /**
   * The views arrive already found by the subclass's view mapping. _localFieldCount is how many
   * observable objects that subclass tracks by local id.
   */
  protected VitalSignInrEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText inrEditText,
      com.google.android.material.textfield.TextInputLayout resultTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inrEditText = inrEditText;
    this.resultTextInputLayout = resultTextInputLayout;
  }

  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsInrViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignInrEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignInrEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned unattached and root only supplies its
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<VitalSignInrEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_inr_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignInrEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignInrEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<VitalSignInrEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_inr_edit_card_details, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static VitalSignInrEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignInrEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (VitalSignInrEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_inr_edit_card_details);
  }
}
