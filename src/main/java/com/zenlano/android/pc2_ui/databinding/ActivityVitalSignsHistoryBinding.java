/*
 * Gives typed access to the history screen's header text and list, plus a view model variable, and
 * offers static factories that inflate or bind the activity_vital_signs_history layout. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated sibling, which gives the layout id to ViewDataBinding. The concrete layout classes
 * fill the two view fields through the constructor and implement setViewmodel, while getViewmodel
 * reads the mViewmodel field they assign.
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
 * Base binding for the activity_vital_signs_history layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class ActivityVitalSignsHistoryBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView historyHeaderTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecyclerView;

  /**
   * Null until a subclass's setViewmodel stores a value; getViewmodel returns it unchanged.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel mViewmodel;

  /**
   * _localFieldCount sizes the observable slots a subclass may register; the layout classes here
   * pass 1, for the view model.
   */
  protected ActivityVitalSignsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView historyHeaderTitle,
      androidx.recyclerview.widget.RecyclerView historyRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyHeaderTitle = historyHeaderTitle;
    this.historyRecyclerView = historyRecyclerView;
  }

  public abstract void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel viewmodel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityVitalSignsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVitalSignsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityVitalSignsHistoryBinding>inflateInternal(inflater, R.layout.activity_vital_signs_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVitalSignsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVitalSignsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false inflate the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityVitalSignsHistoryBinding>inflateInternal(inflater, R.layout.activity_vital_signs_history, null, false, component);
  }

  public static ActivityVitalSignsHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVitalSignsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for an existing view, and the
    // cast narrows the result to this type.
    return (ActivityVitalSignsHistoryBinding)bind(component, view, R.layout.activity_vital_signs_history);
  }
}
