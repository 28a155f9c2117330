/*
 * Holds the single HChip view of the item_supply_vendor_chip layout and offers static factories
 * that inflate that layout or bind an existing view. The convenience overloads fill in the
 * library's default component and delegate to the deprecated ones, which pass the layout id to the
 * library; the chip is stored once through the protected constructor.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.controls.wheel.HChip;

public abstract class ItemSupplyVendorChipBinding extends ViewDataBinding {
  /**
   * The chip is the layout's root, slot 0 in the implementation's mapping.
   */
  @NonNull
  public final HChip chip;

  protected ItemSupplyVendorChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HChip chip) {
    // Passes _localFieldCount on unchanged; the shown implementation gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  @NonNull
  public static ItemSupplyVendorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupplyVendorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupplyVendorChipBinding>inflateInternal(inflater, R.layout.item_supply_vendor_chip, root, attachToRoot, component);
  }

  /**
   * The returned chip has no parent until the caller adds it.
   */
  @NonNull
  public static ItemSupplyVendorChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupplyVendorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSupplyVendorChipBinding>inflateInternal(inflater, R.layout.item_supply_vendor_chip, null, false, component);
  }

  @NonNull
  public static ItemSupplyVendorChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an item_supply_vendor_chip layout, and the cast relies on the
   * library returning the binding for that layout.
   */
  @Deprecated
  @NonNull
  public static ItemSupplyVendorChipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSupplyVendorChipBinding)bind(component, view, R.layout.item_supply_vendor_chip);
  }
}
