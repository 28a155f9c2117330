/*
 * Exposes the add-supplies list and a bindable SupplyTypeViewModel to a subclass. The inflate
 * overloads build supply_type_fragment, and the bind overloads wrap an existing hierarchy of that
 * layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel;

/**
 * Base binding for the add-supplies screen: the list of supply types and their packages.
 */
public abstract class SupplyTypeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView supplyTypeList;

  /**
   * Stored by setViewmodel in the subclass and returned unchanged by getViewmodel; null until a
   * view model is set.
   */
  @Bindable
  protected SupplyTypeViewModel mViewmodel;

  /**
   * Only one view is passed; the subclass takes it from slot 1 of its bindings array.
   */
  protected SupplyTypeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView supplyTypeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supplyTypeList = supplyTypeList;
  }

  public abstract void setViewmodel(@Nullable SupplyTypeViewModel viewmodel);

  @Nullable
  public SupplyTypeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SupplyTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupplyTypeFragmentBinding>inflateInternal(inflater, R.layout.supply_type_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SupplyTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root layout params are not applied and nothing is attached.
    return ViewDataBinding.<SupplyTypeFragmentBinding>inflateInternal(inflater, R.layout.supply_type_fragment, null, false, component);
  }

  @NonNull
  public static SupplyTypeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from supply_type_fragment for the cast to hold.
    return (SupplyTypeFragmentBinding)bind(component, view, R.layout.supply_type_fragment);
  }
}
