/*
 * Declares the supply-filter screen's binding: it holds its nine layout views as final fields and
 * keeps the bound SupplyFilterViewModel, which a concrete subclass must set through
 * setSupplyfilterviewmodel. The static inflate methods create the layout
 * R.layout.activity_supply_filter and return its binding, and the bind methods attach a binding to
 * a view that is already inflated.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyFilterViewModel;
import com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding;

public abstract class ActivitySupplyFilterBinding extends ViewDataBinding {
  @NonNull
  public final Switch formularyOnlySwitch;

  @NonNull
  public final MaterialToolbarBinding include;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView supplyFilterFormularyOnly;

  @NonNull
  public final TextView supplyFilterVendors;

  @NonNull
  public final TextView supplyFilterWoundCare;

  @NonNull
  public final ChipGroup vendorList;

  @NonNull
  public final Switch woundCareSwitch;

  /**
   * Marked bindable so setting it can notify observers of the binding itself; read back through
   * getSupplyfilterviewmodel.
   */
  @Bindable
  protected SupplyFilterViewModel mSupplyfilterviewmodel;

  protected ActivitySupplyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch formularyOnlySwitch, MaterialToolbarBinding include, View separator, View separator2,
      TextView supplyFilterFormularyOnly, TextView supplyFilterVendors,
      TextView supplyFilterWoundCare, ChipGroup vendorList, Switch woundCareSwitch) {
    // _localFieldCount tells the base class how many observed slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.formularyOnlySwitch = formularyOnlySwitch;
    this.include = include;
    this.separator = separator;
    this.separator2 = separator2;
    this.supplyFilterFormularyOnly = supplyFilterFormularyOnly;
    this.supplyFilterVendors = supplyFilterVendors;
    this.supplyFilterWoundCare = supplyFilterWoundCare;
    this.vendorList = vendorList;
    this.woundCareSwitch = woundCareSwitch;
  }

  public abstract void setSupplyfilterviewmodel(@Nullable SupplyFilterViewModel supplyfilterviewmodel);

  @Nullable
  public SupplyFilterViewModel getSupplyfilterviewmodel() {
    return mSupplyfilterviewmodel;
  }

  @NonNull
  public static ActivitySupplyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupplyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupplyFilterBinding>inflateInternal(inflater, R.layout.activity_supply_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupplyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySupplyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters from the root element are not resolved against a container
    // and the view is not attached.
    return ViewDataBinding.<ActivitySupplyFilterBinding>inflateInternal(inflater, R.layout.activity_supply_filter, null, false, component);
  }

  public static ActivitySupplyFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupplyFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup check that the view came from this layout before the
    // cast.
    return (ActivitySupplyFilterBinding)bind(component, view, R.layout.activity_supply_filter);
  }
}
