/*
 * Abstract binding for the supplies_package_details layout. It holds the layout's views, including
 * a nested SuppliesPackageDetailsSectionBinding, and the bindable package model that subclasses
 * push into those views. Callers get an instance from the static inflate or bind overloads and
 * then supply data through setPackageModel. Each overload without a component argument looks up
 * DataBindingUtil.getDefaultComponent() and passes it to the matching deprecated overload, which
 * works against R.layout.supplies_package_details.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.supplies.SupplyPackageRowViewModel;

public abstract class SuppliesPackageDetailsBinding extends ViewDataBinding {
  /**
   * Annotated non-null. Subclasses call setPackageModel, invalidateAll and hasPendingBindings on
   * it without null checks.
   */
  @NonNull
  public final SuppliesPackageDetailsSectionBinding detailsSection;

  @NonNull
  public final TextView packageTitle;

  @NonNull
  public final ImageView packageimg;

  @NonNull
  public final ConstraintLayout titleSection;

  /**
   * Written by subclass setPackageModel implementations. getPackageModel returns it unchanged, and
   * it stays null until a model is set.
   */
  @Bindable
  protected SupplyPackageRowViewModel mPackageModel;

  protected SuppliesPackageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuppliesPackageDetailsSectionBinding detailsSection, TextView packageTitle, ImageView packageimg,
      ConstraintLayout titleSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsSection = detailsSection;
    this.packageTitle = packageTitle;
    this.packageimg = packageimg;
    this.titleSection = titleSection;
  }

  /**
   * Implementations register the model for change callbacks, store it and schedule a rebind
   * instead of writing the views at once.
   */
  public abstract void setPackageModel(@Nullable SupplyPackageRowViewModel packageModel);

  @Nullable
  public SupplyPackageRowViewModel getPackageModel() {
    return mPackageModel;
  }

  @NonNull
  public static SuppliesPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SuppliesPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuppliesPackageDetailsBinding>inflateInternal(inflater, R.layout.supplies_package_details, root, attachToRoot, component);
  }

  @NonNull
  public static SuppliesPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SuppliesPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuppliesPackageDetailsBinding>inflateInternal(inflater, R.layout.supplies_package_details, null, false, component);
  }

  @NonNull
  public static SuppliesPackageDetailsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one. The cast in the
    // component overload expects the view to come from supplies_package_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SuppliesPackageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SuppliesPackageDetailsBinding)bind(component, view, R.layout.supplies_package_details);
  }
}
