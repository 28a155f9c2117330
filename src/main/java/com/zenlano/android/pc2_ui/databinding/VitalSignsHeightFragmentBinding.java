/*
 * Declares the binding type for the vital_signs_height_fragment layout. It holds the value
 * TextView and the bindable position and view model, and leaves setting them and updating the view
 * to the per-folder subclasses. Its static inflate and bind factories all pass this layout's
 * resource id to ViewDataBinding. The deprecated overloads also accept an explicit component, and
 * the others supply the default one. After creating the binding, callers set both variables before
 * the text can show a reading.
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
 * Base binding for the vital_signs_height_fragment layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsHeightFragmentBinding extends ViewDataBinding {

  /**
   * Assigned once from the mapped views; the subclasses write the reading text into it.
   */
  @NonNull
  public final android.widget.TextView vsValue;

  /**
   * Nullable; the subclasses fetch a reading only when both this and the view model are set.
   */
  @Bindable
  protected java.lang.Integer mPosition;

  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel mVitalsignsviewmodel;

  /**
   * The local field count is the number of observable slots the subclass may register.
   */
  protected VitalSignsHeightFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView vsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vsValue = vsValue;
  }

  public abstract void setPosition(@Nullable java.lang.Integer position);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  public abstract void setVitalsignsviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel vitalsignsviewmodel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel getVitalsignsviewmodel() {
    return mVitalsignsviewmodel;
  }

  /**
   * Passes the default DataBindingComponent; root and attachToRoot act as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static VitalSignsHeightFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsHeightFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsHeightFragmentBinding>inflateInternal(inflater, R.layout.vital_signs_height_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static VitalSignsHeightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsHeightFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsHeightFragmentBinding>inflateInternal(inflater, R.layout.vital_signs_height_fragment, null, false, component);
  }

  public static VitalSignsHeightFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsHeightFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the view should be the root of an inflated
    // vital_signs_height_fragment.
    return (VitalSignsHeightFragmentBinding)bind(component, view, R.layout.vital_signs_height_fragment);
  }
}
