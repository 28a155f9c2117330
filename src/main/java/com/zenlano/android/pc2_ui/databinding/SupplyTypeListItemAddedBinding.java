/*
 * Abstract binding for the supply_type_list_item_added layout: it holds the overflow image, the
 * title view and the two bindable variables. Its concrete subclasses here (default, Sw600dp and
 * Sw840dp) implement the setters and the binding pass. Every static inflate and bind helper ends
 * in the library's inflateInternal or bind with this layout id fixed, so the concrete type
 * returned depends on which layout variant was inflated.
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
import com.zenlano.android.pc2_ui.model.supplies.SupplyInfoModel;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;

/**
 * Base binding for a supply type on the requisition: its name and the menu that removes or
 * discontinues it.
 */
public abstract class SupplyTypeListItemAddedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView supplyTypeListItemAddedOverflow;

  @NonNull
  public final TextView supplyTypeListItemAddedTitle;

  /**
   * Read by the subclasses' executeBindings; the getter returns it as last set, possibly null.
   */
  @Bindable
  protected SupplyInfoModel mSupplyType;

  /**
   * Exposed through getViewModel; no binding pass in the subclasses shown reads it.
   */
  @Bindable
  protected SupplyMainViewModel mViewModel;

  protected SupplyTypeListItemAddedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView supplyTypeListItemAddedOverflow,
      TextView supplyTypeListItemAddedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supplyTypeListItemAddedOverflow = supplyTypeListItemAddedOverflow;
    this.supplyTypeListItemAddedTitle = supplyTypeListItemAddedTitle;
  }

  public abstract void setSupplyType(@Nullable SupplyInfoModel supplyType);

  @Nullable
  public SupplyInfoModel getSupplyType() {
    return mSupplyType;
  }

  public abstract void setViewModel(@Nullable SupplyMainViewModel viewModel);

  @Nullable
  public SupplyMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SupplyTypeListItemAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeListItemAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupplyTypeListItemAddedBinding>inflateInternal(inflater, R.layout.supply_type_list_item_added, root, attachToRoot, component);
  }

  @NonNull
  public static SupplyTypeListItemAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeListItemAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add the root view itself.
    return ViewDataBinding.<SupplyTypeListItemAddedBinding>inflateInternal(inflater, R.layout.supply_type_list_item_added, null, false, component);
  }

  @NonNull
  public static SupplyTypeListItemAddedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeListItemAddedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from supply_type_list_item_added.
    return (SupplyTypeListItemAddedBinding)bind(component, view, R.layout.supply_type_list_item_added);
  }
}
