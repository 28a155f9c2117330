/*
 * Declares the typed binding for the respirations dashboard card's detail layout. It exposes the
 * two text views and holds the bindable position and vital-signs view model, which a concrete
 * subclass reads when it refreshes those views. Every inflate and bind factory resolves to the
 * same layout resource through ViewDataBinding, and the short forms pass the default binding
 * component. The subclass supplies the setters, so callers set the position and view model through
 * this type and the texts change only after the next rebind runs.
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

public abstract class VitalSignRespirationsDashboardCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtVsRespirationsType;

  @NonNull
  public final TextView vsValue;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected VitalSignsViewModel mVitalsignsviewmodel;

  protected VitalSignRespirationsDashboardCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtVsRespirationsType, TextView vsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtVsRespirationsType = txtVsRespirationsType;
    this.vsValue = vsValue;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the views change
   * only when bindings next execute.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVitalsignsviewmodel(
      @Nullable VitalSignsViewModel vitalsignsviewmodel);

  @Nullable
  public VitalSignsViewModel getVitalsignsviewmodel() {
    return mVitalsignsviewmodel;
  }

  @NonNull
  public static VitalSignRespirationsDashboardCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use VitalSignRespirationsDashboardCardDetailsBinding
   * .inflate(inflater,
   * root, attachToRoot)
   */
  @NonNull
  @Deprecated
  public static VitalSignRespirationsDashboardCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding
                .<VitalSignRespirationsDashboardCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_respirations_dashboard_card_details, root, attachToRoot, component)
                ;
  }

  @NonNull
  public static VitalSignRespirationsDashboardCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use VitalSignRespirationsDashboardCardDetailsBinding.inflate(inflater)
   */
  @NonNull
  @Deprecated
  public static VitalSignRespirationsDashboardCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding
                .<VitalSignRespirationsDashboardCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_respirations_dashboard_card_details, null, false, component)
                ;
  }

  @NonNull
  public static VitalSignRespirationsDashboardCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use VitalSignRespirationsDashboardCardDetailsBinding.bind(view)
   */
  @NonNull
  @Deprecated
  public static VitalSignRespirationsDashboardCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the binding matching this card's layout is used for an already
    // inflated view; the cast relies on that view coming from this layout.
    return (VitalSignRespirationsDashboardCardDetailsBinding)bind(component, view, R.layout.vital_sign_respirations_dashboard_card_details);
  }
}
