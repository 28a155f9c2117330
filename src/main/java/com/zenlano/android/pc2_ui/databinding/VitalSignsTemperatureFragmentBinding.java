/*
 * Declares the binding for vital_signs_temperature_fragment: two TextViews plus two bindable
 * variables, a position and a VitalSignsViewModel. Setting either variable is left to a concrete
 * subclass. Every static factory either inflates that layout or binds an existing view to it.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel;

public abstract class VitalSignsTemperatureFragmentBinding extends ViewDataBinding {

  /**
   * Held for subclasses, which assign it in setPosition and read it when binding.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected VitalSignsViewModel mVitalsignsviewmodel;

  public final TextView txtVsMeasureType;

  public final TextView vsValue;

  /**
   * Receives the two views already located in the layout, and the number of observable slots the
   * subclass uses.
   */
  protected VitalSignsTemperatureFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtVsMeasureType, TextView vsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtVsMeasureType = txtVsMeasureType;
    this.vsValue = vsValue;
  }

  /**
   * Abstract so the subclass can store the value and schedule its own rebind.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVitalsignsviewmodel(@Nullable VitalSignsViewModel vitalsignsviewmodel);

  @Nullable
  public VitalSignsViewModel getVitalsignsviewmodel() {
    return mVitalsignsviewmodel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static VitalSignsTemperatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsTemperatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsTemperatureFragmentBinding>inflateInternal(inflater, R.layout.vital_signs_temperature_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsTemperatureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static VitalSignsTemperatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VitalSignsTemperatureFragmentBinding>inflateInternal(inflater, R.layout.vital_signs_temperature_fragment, null, false, component);
  }

  /**
   * Wraps a view that already has this layout, using the default component.
   */
  public static VitalSignsTemperatureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsTemperatureFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VitalSignsTemperatureFragmentBinding)bind(component, view, R.layout.vital_signs_temperature_fragment);
  }
}
