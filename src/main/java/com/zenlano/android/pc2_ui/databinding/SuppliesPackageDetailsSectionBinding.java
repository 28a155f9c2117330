/*
 * Abstract binding for the supplies_package_details_section layout, which shows one supply package
 * as paired TextViews plus an add button. It exposes those fourteen views as final fields along
 * with a bindable package model. Concrete subclasses write package values into the non-label views
 * when setPackageModel is called or the model reports a change. The static inflate and bind
 * overloads create instances against R.layout.supplies_package_details_section, and the forms
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * SuppliesPackageDetailsBinding holds one as detailsSection and forwards its own model here.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel;

public abstract class SuppliesPackageDetailsSectionBinding extends ViewDataBinding {
  /**
   * No bound value is written to the button. SuppliesPackageDetailsSectionBindingImpl only looks
   * it up by id.
   */
  @NonNull
  public final Button addPackageButton;

  @NonNull
  public final TextView cost;

  /**
   * Label views like this one are found by id and never receive bound text. Only the matching
   * value view does.
   */
  @NonNull
  public final TextView costLabel;

  @NonNull
  public final TextView formulary;

  @NonNull
  public final TextView formularyLabel;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView itemNumberLabel;

  @NonNull
  public final TextView packageDesc;

  @NonNull
  public final TextView par;

  @NonNull
  public final TextView parLable;

  @NonNull
  public final TextView unitsPkgs;

  @NonNull
  public final TextView unitsPkgsLabel;

  @NonNull
  public final TextView vendor;

  @NonNull
  public final TextView vendorLabel;

  /**
   * Holds the model most recently passed to setPackageModel. The subclass reads this field in
   * executeBindings, not the setter argument.
   */
  @Bindable
  protected SupplyPackageRowViewModel mPackageModel;

  protected SuppliesPackageDetailsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addPackageButton, TextView cost, TextView costLabel,
      TextView formulary, TextView formularyLabel, TextView itemNumber, TextView itemNumberLabel,
      TextView packageDesc, TextView par, TextView parLable, TextView unitsPkgs,
      TextView unitsPkgsLabel, TextView vendor, TextView vendorLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPackageButton = addPackageButton;
    this.cost = cost;
    this.costLabel = costLabel;
    this.formulary = formulary;
    this.formularyLabel = formularyLabel;
    this.itemNumber = itemNumber;
    this.itemNumberLabel = itemNumberLabel;
    this.packageDesc = packageDesc;
    this.par = par;
    this.parLable = parLable;
    this.unitsPkgs = unitsPkgs;
    this.unitsPkgsLabel = unitsPkgsLabel;
    this.vendor = vendor;
    this.vendorLabel = vendorLabel;
  }

  /**
   * In SuppliesPackageDetailsSectionBindingImpl this registers the model, marks every
   * model-derived view dirty and schedules a rebind.
   */
  public abstract void setPackageModel(@Nullable SupplyPackageRowViewModel packageModel);

  @Nullable
  public SupplyPackageRowViewModel getPackageModel() {
    return mPackageModel;
  }

  @NonNull
  public static SuppliesPackageDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated tree to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SuppliesPackageDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuppliesPackageDetailsSectionBinding>inflateInternal(inflater, R.layout.supplies_package_details_section, root, attachToRoot, component);
  }

  @NonNull
  public static SuppliesPackageDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SuppliesPackageDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuppliesPackageDetailsSectionBinding>inflateInternal(inflater, R.layout.supplies_package_details_section, null, false, component);
  }

  @NonNull
  public static SuppliesPackageDetailsSectionBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one. The view must come from
    // supplies_package_details_section for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SuppliesPackageDetailsSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SuppliesPackageDetailsSectionBinding)bind(component, view, R.layout.supplies_package_details_section);
  }
}
