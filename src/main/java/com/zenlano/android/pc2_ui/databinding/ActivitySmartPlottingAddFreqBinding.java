/*
 * Declares typed fields for the views of activity_smart_plotting_add_freq plus three bindable
 * variables: activity, viewmodel and dateFormat. Its setters are abstract and are left to a
 * concrete subclass. Every static inflate and bind overload goes through ViewDataBinding with this
 * layout's ID, using either the default component from DataBindingUtil or one the caller passes
 * in. The library then creates the concrete binding registered for that layout. Getters return the
 * last value set, which is null until a setter has run.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;
import com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding;
import com.zenlano.interfaces.HSimpleDateFormat;

public abstract class ActivitySmartPlottingAddFreqBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView body;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * A binding for the nested toolbar layout rather than a View; its views are reached through this
   * object.
   */
  @NonNull
  public final MaterialToolbarBinding include;

  @NonNull
  public final ConstraintLayout smartPlottingAddFreqBottomNavBar;

  @NonNull
  public final CoordinatorLayout smartplottingCoordinator;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * Protected so the subclass setters can store into it; Bindable marks it as an observable
   * property of this binding.
   */
  @Bindable
  protected ComponentActivity mActivity;

  @Bindable
  protected FrequencyStringViewModel mViewmodel;

  @Bindable
  protected HSimpleDateFormat mDateFormat;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register
   * for change callbacks.
   */
  protected ActivitySmartPlottingAddFreqBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, RecyclerView body, TextView btnCancel,
      TextView btnSave, MaterialToolbarBinding include,
      ConstraintLayout smartPlottingAddFreqBottomNavBar,
      CoordinatorLayout smartplottingCoordinator, ConstraintLayout topConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.body = body;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.include = include;
    this.smartPlottingAddFreqBottomNavBar = smartPlottingAddFreqBottomNavBar;
    this.smartplottingCoordinator = smartplottingCoordinator;
    this.topConstraintLayout = topConstraintLayout;
  }

  /**
   * The subclass decides whether setting this marks the binding dirty and schedules a rebind.
   */
  public abstract void setActivity(@Nullable ComponentActivity activity);

  @Nullable
  public ComponentActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewmodel(@Nullable FrequencyStringViewModel viewmodel);

  @Nullable
  public FrequencyStringViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setDateFormat(@Nullable HSimpleDateFormat dateFormat);

  @Nullable
  public HSimpleDateFormat getDateFormat() {
    return mDateFormat;
  }

  @NonNull
  public static ActivitySmartPlottingAddFreqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless the app has installed one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartPlottingAddFreqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by ID and returns the binding the library has mapped to it, cast to this
    // type.
    return ViewDataBinding.<ActivitySmartPlottingAddFreqBinding>inflateInternal(inflater, R.layout.activity_smart_plotting_add_freq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartPlottingAddFreqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartPlottingAddFreqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach mean no parent supplies layout params to the root.
    return ViewDataBinding.<ActivitySmartPlottingAddFreqBinding>inflateInternal(inflater, R.layout.activity_smart_plotting_add_freq, null, false, component);
  }

  @NonNull
  public static ActivitySmartPlottingAddFreqBinding bind(@NonNull View view) {
    // Uses the default component in the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartPlottingAddFreqBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID is passed so the library can choose the binding class that matches this view.
    return (ActivitySmartPlottingAddFreqBinding)bind(component, view, R.layout.activity_smart_plotting_add_freq);
  }
}
