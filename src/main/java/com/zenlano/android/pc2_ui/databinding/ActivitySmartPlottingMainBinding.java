/*
 * Abstract binding for activity_smart_plotting_main. It holds typed fields for eleven views and
 * the nested toolbar binding, plus two bindable variables, activity and viewmodel. The setters are
 * abstract, so a concrete subclass decides how each value reaches the views. The static inflate
 * and bind overloads all go through ViewDataBinding with this layout's ID and a component, either
 * the DataBindingUtil default or one the caller supplies. The library then returns the binding
 * registered for that layout.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.PlottingViewModel;
import com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding;

public abstract class ActivitySmartPlottingMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final TextView btnPlotVisits;

  /**
   * A ConstraintLayout in the layout, exposed so callers can reach it directly.
   */
  @NonNull
  public final ConstraintLayout busy;

  /**
   * A binding object for the included toolbar layout rather than a View; its own fields give
   * access to the toolbar's views.
   */
  @NonNull
  public final MaterialToolbarBinding include;

  @NonNull
  public final ConstraintLayout smartPlottingBottomNavBar;

  @NonNull
  public final ConstraintLayout smartplottingConstraint;

  @NonNull
  public final CoordinatorLayout smartplottingCoordinator;

  @NonNull
  public final TextView smartplottingCurrentEpisodeDaterangeLabel;

  @NonNull
  public final TextView smartplottingEmptyList;

  @NonNull
  public final TextView smartplottingVisitFreqStringLabel;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final RecyclerView visitFrequencyList;

  /**
   * Protected so the subclass setter can store into it; Bindable marks it as an observable
   * property of the binding.
   */
  @Bindable
  protected ComponentActivity mActivity;

  /**
   * Holds the last view model passed to setViewmodel, or null before any call.
   */
  @Bindable
  protected PlottingViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may watch; the
   * view arguments are stored as given.
   */
  protected ActivitySmartPlottingMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton btnAdd, TextView btnPlotVisits,
      ConstraintLayout busy, MaterialToolbarBinding include,
      ConstraintLayout smartPlottingBottomNavBar, ConstraintLayout smartplottingConstraint,
      CoordinatorLayout smartplottingCoordinator,
      TextView smartplottingCurrentEpisodeDaterangeLabel, TextView smartplottingEmptyList,
      TextView smartplottingVisitFreqStringLabel, ConstraintLayout topConstraintLayout,
      RecyclerView visitFrequencyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnPlotVisits = btnPlotVisits;
    this.busy = busy;
    this.include = include;
    this.smartPlottingBottomNavBar = smartPlottingBottomNavBar;
    this.smartplottingConstraint = smartplottingConstraint;
    this.smartplottingCoordinator = smartplottingCoordinator;
    this.smartplottingCurrentEpisodeDaterangeLabel = smartplottingCurrentEpisodeDaterangeLabel;
    this.smartplottingEmptyList = smartplottingEmptyList;
    this.smartplottingVisitFreqStringLabel = smartplottingVisitFreqStringLabel;
    this.topConstraintLayout = topConstraintLayout;
    this.visitFrequencyList = visitFrequencyList;
  }

  /**
   * The subclass decides whether a new activity marks anything dirty or schedules a rebind.
   */
  public abstract void setActivity(@Nullable ComponentActivity activity);

  @Nullable
  public ComponentActivity getActivity() {
    return mActivity;
  }

  /**
   * Whether this also observes the view model for changes depends on the subclass.
   */
  public abstract void setViewmodel(@Nullable PlottingViewModel viewmodel);

  /**
   * Returns the stored field, so it is null until a view model is set.
   */
  @Nullable
  public PlottingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivitySmartPlottingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartPlottingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout ID and returns whatever binding the library maps to that layout, cast to
    // this type.
    return ViewDataBinding.<ActivitySmartPlottingMainBinding>inflateInternal(inflater, R.layout.activity_smart_plotting_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartPlottingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as the three-argument overload, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartPlottingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, no parent supplies layout params to the root.
    return ViewDataBinding.<ActivitySmartPlottingMainBinding>inflateInternal(inflater, R.layout.activity_smart_plotting_main, null, false, component);
  }

  @NonNull
  public static ActivitySmartPlottingMainBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartPlottingMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets the library pick the binding class that matches this view.
    return (ActivitySmartPlottingMainBinding)bind(component, view, R.layout.activity_smart_plotting_main);
  }
}
