/*
 * Holds the views of the supply requisition screen and the bindable screen view model for a
 * concrete subclass. inflate builds supply_main_fragment, optionally under a parent, and bind
 * wraps a hierarchy already inflated from it. Either way, the subclass supplies the views in
 * constructor order and implements setViewmodel, while getViewmodel returns the last stored view
 * model. Callers reach the views directly through the public final fields.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel;
import com.zenlano.android.ui.controls.HButton;

/**
 * Base binding for the supply requisition screen: the no-supplies switch, the requisitioned
 * supplies and supply types, the note, the totals and the bottom bar. scrollView is null in the
 * sw600dp variant, which has no scroll view.
 */
public abstract class SupplyMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final HButton buttonHistory;

  @NonNull
  public final HButton buttonPayorSource;

  @NonNull
  public final TextView lblNoSupplies;

  @NonNull
  public final TextView lblSupplyTotalDesc;

  @NonNull
  public final TextView lblSupplyTotalValue;

  @NonNull
  public final TextView lblUnitsDesc;

  @NonNull
  public final TextView lblUnitsValue;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextInputLayout noteListInputLayout;

  @NonNull
  public final TextInputEditText noteListText;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout supplyReqBottomNavBar;

  @NonNull
  public final RecyclerView supplyReqList;

  @NonNull
  public final RecyclerView supplyTypeList;

  @NonNull
  public final ConstraintLayout supplybuttons;

  @NonNull
  public final View supplyseparator;

  @NonNull
  public final SwitchCompat switchNoSupplies;

  @NonNull
  public final TextView txtRequisition;

  /**
   * Stored by the subclass's setViewmodel; null until a view model is set. The variable is spelled
   * viewmodel, a different id from the viewModel used by the header binding.
   */
  @Bindable
  protected SupplyMainViewModel mViewmodel;

  /**
   * Nineteen views arrive sorted by field name. The subclass passes them from its bindings array
   * in this same order, so a layout change that adds or renames a view changes this signature too.
   */
  protected SupplyMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAdd,
      HButton buttonHistory,
      HButton buttonPayorSource,
      TextView lblNoSupplies,
      TextView lblSupplyTotalDesc,
      TextView lblSupplyTotalValue,
      TextView lblUnitsDesc,
      TextView lblUnitsValue,
      ConstraintLayout mainLayout,
      TextInputLayout noteListInputLayout,
      TextInputEditText noteListText,
      NestedScrollView scrollView,
      ConstraintLayout supplyReqBottomNavBar,
      RecyclerView supplyReqList,
      RecyclerView supplyTypeList,
      ConstraintLayout supplybuttons,
      View supplyseparator,
      SwitchCompat switchNoSupplies,
      TextView txtRequisition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.buttonHistory = buttonHistory;
    this.buttonPayorSource = buttonPayorSource;
    this.lblNoSupplies = lblNoSupplies;
    this.lblSupplyTotalDesc = lblSupplyTotalDesc;
    this.lblSupplyTotalValue = lblSupplyTotalValue;
    this.lblUnitsDesc = lblUnitsDesc;
    this.lblUnitsValue = lblUnitsValue;
    this.mainLayout = mainLayout;
    this.noteListInputLayout = noteListInputLayout;
    this.noteListText = noteListText;
    this.scrollView = scrollView;
    this.supplyReqBottomNavBar = supplyReqBottomNavBar;
    this.supplyReqList = supplyReqList;
    this.supplyTypeList = supplyTypeList;
    this.supplybuttons = supplybuttons;
    this.supplyseparator = supplyseparator;
    this.switchNoSupplies = switchNoSupplies;
    this.txtRequisition = txtRequisition;
  }

  public abstract void setViewmodel(@Nullable SupplyMainViewModel viewmodel);

  @Nullable
  public SupplyMainViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SupplyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A parent passed with attachToRoot false still lends its layout params to the screen root,
    // and leaves adding the view to the caller.
    return ViewDataBinding.<SupplyMainFragmentBinding>inflateInternal(inflater, R.layout.supply_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SupplyMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the screen's root layout params are dropped. Prefer the parent overload when
    // inflating into a container.
    return ViewDataBinding.<SupplyMainFragmentBinding>inflateInternal(inflater, R.layout.supply_main_fragment, null, false, component);
  }

  @NonNull
  public static SupplyMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupplyMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from supply_main_fragment.
    return (SupplyMainFragmentBinding)bind(component, view, R.layout.supply_main_fragment);
  }
}
