/*
 * Declares the views and the view-model slot shared by the layout variants of a height-entry card,
 * plus static entry points that inflate or bind that layout. The inflate and bind methods hand the
 * layout resource to the data binding runtime, which returns the concrete subclass that matches
 * the current configuration. Callers then work through this type, using setViewModel and the four
 * public view fields.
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
 * Base binding for the vital_sign_height_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignHeightEditCardDetailsBinding extends ViewDataBinding {

  /**
   * Feet and inches each have an edit text for the number and an enclosing text input layout that
   * shows its error. The subclass constructors fill all four from the mapped views.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edittextFeet;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edittextInches;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout feetTextInputLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inchesTextInputLayout;

  /**
   * Written by the subclasses' setViewModel and read by their inverse listeners each time they
   * fire, so getViewModel returns null until a model is set.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable registration slots the subclass uses; each
   * subclass here passes 5.
   */
  protected VitalSignHeightEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText edittextFeet,
      com.google.android.material.textfield.TextInputEditText edittextInches,
      com.google.android.material.textfield.TextInputLayout feetTextInputLayout,
      com.google.android.material.textfield.TextInputLayout inchesTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextFeet = edittextFeet;
    this.edittextInches = edittextInches;
    this.feetTextInputLayout = feetTextInputLayout;
    this.inchesTextInputLayout = inchesTextInputLayout;
  }

  /**
   * Implementations register the model for change tracking, store it in mViewModel and schedule a
   * rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHeightViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignHeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the app-wide default component, so callers need not use the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignHeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; a null root yields a detached
    // view.
    return ViewDataBinding.<VitalSignHeightEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_height_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignHeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add the binding's root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignHeightEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VitalSignHeightEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_height_edit_card_details, null, false, component);
  }

  public static VitalSignHeightEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignHeightEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the cast
    // assumes the runtime returns a subclass of this type for this layout id.
    return (VitalSignHeightEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_height_edit_card_details);
  }
}
