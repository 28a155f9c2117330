/*
 * Declares the shared binding type for the blood pressure fragment layout. It exposes the systolic
 * and diastolic text views and two bindable variables, a list position and the vital signs view
 * model, which subclasses fill through their setters. Static factories either inflate the layout
 * or bind an existing view. The calls without a component argument pass DataBindingUtil's default
 * component.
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
 * Base binding for the vital_signs_blood_pressure_fragment layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsBloodPressureFragmentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView vsDiastolic;

  @NonNull
  public final android.widget.TextView vsSystolic;

  /**
   * Boxed, so an unset position stays null; getPosition returns null until setPosition is called.
   */
  @Bindable
  protected java.lang.Integer mPosition;

  /**
   * getVitalsignsviewmodel returns null until a view model is set.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel mVitalsignsviewmodel;

  /**
   * The text views come from the subclass's mapped view array and stay fixed for the binding's
   * lifetime.
   */
  protected VitalSignsBloodPressureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView vsDiastolic,
      android.widget.TextView vsSystolic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vsDiastolic = vsDiastolic;
    this.vsSystolic = vsSystolic;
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

  @NonNull
  public static VitalSignsBloodPressureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBloodPressureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, and the library's result is returned typed as this base class.
    return ViewDataBinding.<VitalSignsBloodPressureFragmentBinding>inflateInternal(inflater, R.layout.vital_signs_blood_pressure_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsBloodPressureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBloodPressureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root with no parent; the caller must attach it.
    return ViewDataBinding.<VitalSignsBloodPressureFragmentBinding>inflateInternal(inflater, R.layout.vital_signs_blood_pressure_fragment, null, false, component);
  }

  public static VitalSignsBloodPressureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsBloodPressureFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from vital_signs_blood_pressure_fragment.
    return (VitalSignsBloodPressureFragmentBinding)bind(component, view, R.layout.vital_signs_blood_pressure_fragment);
  }
}
