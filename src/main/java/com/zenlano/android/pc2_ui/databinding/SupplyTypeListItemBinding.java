/*
 * Abstract binding for the supply_type_list_item layout: it holds five views of a supply-type row
 * and one bindable row model. A subclass passes the mapped views to the constructor and implements
 * setSupplyTypeWithSupply. Callers get instances through the static inflate and bind helpers,
 * which call the library with this layout id and return whichever subclass it creates.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.supplies.SupplyTypeRowViewModel;

/**
 * Base binding for a supply-type row: the check box, the type's name and the expand arrow.
 */
public abstract class SupplyTypeListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox supplyTypeCheckbox;

  @NonNull
  public final ImageView supplyTypeExpander;

  @NonNull
  public final TextView supplyTypeItemHeader;

  @NonNull
  public final ConstraintLayout supplyTypeMainHeader;

  /**
   * Typed as a plain View, so any view class in the layout fits this field.
   */
  @NonNull
  public final View supplyseparator;

  /**
   * Set only through the subclass setter; the getter returns whatever was last set, including
   * null.
   */
  @Bindable
  protected SupplyTypeRowViewModel mSupplyTypeWithSupply;

  protected SupplyTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox supplyTypeCheckbox,
      ImageView supplyTypeExpander,
      TextView supplyTypeItemHeader,
      ConstraintLayout supplyTypeMainHeader,
      View supplyseparator) {
    // _localFieldCount is the number of observables the subclass will register, and it is passed
    // straight to the library.
    super(_bindingComponent, _root, _localFieldCount);
    this.supplyTypeCheckbox = supplyTypeCheckbox;
    this.supplyTypeExpander = supplyTypeExpander;
    this.supplyTypeItemHeader = supplyTypeItemHeader;
    this.supplyTypeMainHeader = supplyTypeMainHeader;
    this.supplyseparator = supplyseparator;
  }

  public abstract void setSupplyTypeWithSupply(@Nullable SupplyTypeRowViewModel supplyTypeWithSupply);

  @Nullable
  public SupplyTypeRowViewModel getSupplyTypeWithSupply() {
    return mSupplyTypeWithSupply;
  }

  @NonNull
  public static SupplyTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SupplyTypeListItemBinding>inflateInternal(inflater, R.layout.supply_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SupplyTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the root view to a container itself.
    return ViewDataBinding.<SupplyTypeListItemBinding>inflateInternal(inflater, R.layout.supply_type_list_item, null, false, component);
  }

  @NonNull
  public static SupplyTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyTypeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is supply_type_list_item.
    return (SupplyTypeListItemBinding)bind(component, view, R.layout.supply_type_list_item);
  }
}
