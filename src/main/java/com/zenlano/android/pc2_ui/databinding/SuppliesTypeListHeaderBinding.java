/*
 * Holds the header's arrow and title views and the bindable supply screen view model that a
 * concrete subclass reads. The inflate overloads build supplies_type_list_header, and bind wraps a
 * header that is already inflated. setViewModel is implemented by the subclass, which also
 * schedules the rebind, and getViewModel returns whatever was last stored.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;

/**
 * Base binding for the header of the requisitioned supply types: a title and the arrow that
 * folds the list.
 */
public abstract class SuppliesTypeListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView supplyTypesExpander;

  @NonNull
  public final TextView supplyTypesTitle;

  /**
   * Written by the subclass's setViewModel; null until a view model is set.
   */
  @Bindable
  protected SupplyMainViewModel mViewModel;

  /**
   * The two views must be passed in the order the subclass takes them from its bindings array: the
   * expander first, then the title.
   */
  protected SuppliesTypeListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView supplyTypesExpander,
      TextView supplyTypesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supplyTypesExpander = supplyTypesExpander;
    this.supplyTypesTitle = supplyTypesTitle;
  }

  public abstract void setViewModel(@Nullable SupplyMainViewModel viewModel);

  @Nullable
  public SupplyMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuppliesTypeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuppliesTypeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuppliesTypeListHeaderBinding>inflateInternal(inflater, R.layout.supplies_type_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static SuppliesTypeListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuppliesTypeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root params are ignored and the header stays unattached.
    return ViewDataBinding.<SuppliesTypeListHeaderBinding>inflateInternal(inflater, R.layout.supplies_type_list_header, null, false, component);
  }

  @NonNull
  public static SuppliesTypeListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuppliesTypeListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must have been inflated from supplies_type_list_header for the cast to succeed.
    return (SuppliesTypeListHeaderBinding)bind(component, view, R.layout.supplies_type_list_header);
  }
}
