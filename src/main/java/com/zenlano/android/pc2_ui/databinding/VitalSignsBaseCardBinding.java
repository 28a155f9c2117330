/*
 * Abstract binding for the vital_signs_base_card layout that exposes its six views and two
 * bindable variables: a position and a vital-signs view model. Subclasses store the variables and
 * update the views. The static inflate and bind methods hand the layout id to ViewDataBinding and
 * DataBindingUtil, which return the subclass that matches the inflated layout variant.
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
 * Base binding for the vital_signs_base_card layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsBaseCardBinding extends ViewDataBinding {

  /**
   * The six view fields are set once in the constructor and are not null; subclasses pass in the
   * views their layout variant holds.
   */
  @NonNull
  public final android.widget.TextView txtVsReadingAddButton;

  @NonNull
  public final android.widget.TextView txtVsReadingDeleteButton;

  @NonNull
  public final android.widget.TextView txtVsReadingEditButton;

  @NonNull
  public final android.widget.TextView txtVsTime;

  @NonNull
  public final android.widget.TextView txtVsTitle;

  @NonNull
  public final android.widget.LinearLayout vitalSignTileDetail;

  /**
   * Index the subclasses hand to the view model for the title lookup, the time lookup and the
   * three button callbacks; it is null until setPosition runs.
   */
  @Bindable
  protected java.lang.Integer mPosition;

  /**
   * View model the subclasses read both texts from and forward clicks to; while it is null they
   * blank the texts and drop clicks.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel mVitalsignsviewmodel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclasses here pass
   * 1, for the view model.
   */
  protected VitalSignsBaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView txtVsReadingAddButton,
      android.widget.TextView txtVsReadingDeleteButton,
      android.widget.TextView txtVsReadingEditButton,
      android.widget.TextView txtVsTime,
      android.widget.TextView txtVsTitle,
      android.widget.LinearLayout vitalSignTileDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtVsReadingAddButton = txtVsReadingAddButton;
    this.txtVsReadingDeleteButton = txtVsReadingDeleteButton;
    this.txtVsReadingEditButton = txtVsReadingEditButton;
    this.txtVsTime = txtVsTime;
    this.txtVsTitle = txtVsTitle;
    this.vitalSignTileDetail = vitalSignTileDetail;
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
   * Uses the default binding component set on DataBindingUtil; with attachToRoot false the parent
   * only supplies layout params.
   */
  @NonNull
  public static VitalSignsBaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsBaseCardBinding>inflateInternal(inflater, R.layout.vital_signs_base_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params until it is added to a container.
   */
  @NonNull
  public static VitalSignsBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsBaseCardBinding>inflateInternal(inflater, R.layout.vital_signs_base_card, null, false, component);
  }

  /**
   * view must be the root of an inflated vital_signs_base_card layout; the matching subclass is
   * found from the layout id.
   */
  public static VitalSignsBaseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsBaseCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (VitalSignsBaseCardBinding)bind(component, view, R.layout.vital_signs_base_card);
  }
}
