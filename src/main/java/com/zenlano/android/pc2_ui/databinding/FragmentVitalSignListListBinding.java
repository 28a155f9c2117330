/*
 * Declares the views of the fragment_vital_sign_list_list layout, which are three HButtons and a
 * RecyclerView, and one bindable VitalSignsViewModel. The static inflate and bind methods build
 * the binding through ViewDataBinding from the layout id. Subclasses fill the public final fields
 * from their own view arrays and route the buttons' clicks to the view model. getViewmodel returns
 * the stored field, which is null until setViewmodel runs.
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
 * Base binding for the fragment_vital_sign_list_list layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class FragmentVitalSignListListBinding extends ViewDataBinding {

  @NonNull
  public final com.zenlano.android.ui.controls.HButton doneViewingButton;

  /**
   * The subclasses bind no data to it and only keep the reference.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final com.zenlano.android.ui.controls.HButton selectMeasuresButton;

  @NonNull
  public final com.zenlano.android.ui.controls.HButton setParameterButton;

  /**
   * Null until setViewmodel runs; subclasses read it when a button is clicked, not when it is set.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel mViewmodel;

  /**
   * Views arrive in name order, not layout order, and each subclass maps its array slots onto
   * these parameters.
   */
  protected FragmentVitalSignListListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.HButton doneViewingButton,
      androidx.recyclerview.widget.RecyclerView list,
      com.zenlano.android.ui.controls.HButton selectMeasuresButton,
      com.zenlano.android.ui.controls.HButton setParameterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneViewingButton = doneViewingButton;
    this.list = list;
    this.selectMeasuresButton = selectMeasuresButton;
    this.setParameterButton = setParameterButton;
  }

  public abstract void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel viewmodel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentVitalSignListListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers need none of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVitalSignListListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<FragmentVitalSignListListBinding>inflateInternal(inflater, R.layout.fragment_vital_sign_list_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVitalSignListListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVitalSignListListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view detached, with no layout params from a
    // parent.
    return ViewDataBinding.<FragmentVitalSignListListBinding>inflateInternal(inflater, R.layout.fragment_vital_sign_list_list, null, false, component);
  }

  public static FragmentVitalSignListListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVitalSignListListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of this layout, since the layout id picks the
    // binding.
    return (FragmentVitalSignListListBinding)bind(component, view, R.layout.fragment_vital_sign_list_list);
  }
}
