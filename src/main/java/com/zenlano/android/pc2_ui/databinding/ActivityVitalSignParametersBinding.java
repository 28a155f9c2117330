/*
 * Declares the binding for the vital-sign parameters screen, which holds ten views of
 * R.layout.activity_vital_sign_parameters as final fields and declares no bound variable. The
 * static inflate methods build the layout and return its binding, while the bind methods attach
 * one to a view that is already inflated; every overload without a component argument uses the
 * default binding component.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;

public abstract class ActivityVitalSignParametersBinding extends ViewDataBinding {
  @NonNull
  public final TextView parameterHeader;

  @NonNull
  public final TextView parametersBackButton;

  @NonNull
  public final ImageView parametersBackNav;

  @NonNull
  public final RelativeLayout parametersBottomNav;

  @NonNull
  public final TextView parametersCloseBtn;

  @NonNull
  public final ImageView parametersForwardNav;

  @NonNull
  public final TextView parametersNextBtn;

  @NonNull
  public final RelativeLayout parametersViewBottomNav;

  @NonNull
  public final ConstraintLayout setParametersTop;

  @NonNull
  public final FrameLayout viewHolder;

  protected ActivityVitalSignParametersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView parameterHeader, TextView parametersBackButton,
      ImageView parametersBackNav, RelativeLayout parametersBottomNav, TextView parametersCloseBtn,
      ImageView parametersForwardNav, TextView parametersNextBtn,
      RelativeLayout parametersViewBottomNav, ConstraintLayout setParametersTop,
      FrameLayout viewHolder) {
    // _localFieldCount comes from the concrete subclass and sets how many observed slots the base
    // class reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.parameterHeader = parameterHeader;
    this.parametersBackButton = parametersBackButton;
    this.parametersBackNav = parametersBackNav;
    this.parametersBottomNav = parametersBottomNav;
    this.parametersCloseBtn = parametersCloseBtn;
    this.parametersForwardNav = parametersForwardNav;
    this.parametersNextBtn = parametersNextBtn;
    this.parametersViewBottomNav = parametersViewBottomNav;
    this.setParametersTop = setParametersTop;
    this.viewHolder = viewHolder;
  }

  @NonNull
  public static ActivityVitalSignParametersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only sized by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVitalSignParametersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVitalSignParametersBinding>inflateInternal(inflater, R.layout.activity_vital_sign_parameters, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVitalSignParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVitalSignParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against a container
    // and nothing is attached.
    return ViewDataBinding.<ActivityVitalSignParametersBinding>inflateInternal(inflater, R.layout.activity_vital_sign_parameters, null, false, component);
  }

  public static ActivityVitalSignParametersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVitalSignParametersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base lookup tie the view to this layout before the result is cast.
    return (ActivityVitalSignParametersBinding)bind(component, view, R.layout.activity_vital_sign_parameters);
  }
}
