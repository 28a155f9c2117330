/*
 * Declares the view handles and the one bindable SupplyRequisitionDetail for the item_supply_req
 * layout, plus static factories that inflate that layout or attach to an existing view. Each
 * factory ends in the library's inflateInternal or bind call with R.layout.item_supply_req, and a
 * concrete subclass such as ItemSupplyReqBindingImpl hands the found views to the protected
 * constructor. The requisition is read through getSupplyReq and replaced only through the abstract
 * setSupplyReq, whose implementation schedules the refresh of the text views.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.pc.business.SupplyRequisitionDetail;

/**
 * Callers reach views through the public final fields and bind data through setSupplyReq; the
 * fields cannot be reassigned after construction.
 */
public abstract class ItemSupplyReqBinding extends ViewDataBinding {
  /**
   * Like every view field below, set once by the constructor from the subclass's mapped view
   * slots.
   */
  @NonNull
  public final MaterialButton addAdditionalDeliveryMethod;

  /**
   * Receives no bound values in the implementation shown, so any content in it is managed by
   * callers.
   */
  @NonNull
  public final LinearLayout deliveryMethodsQuantities;

  @NonNull
  public final TextView detailsItemCost;

  @NonNull
  public final TextView detailsItemFormulary;

  @NonNull
  public final TextView detailsItemNumber;

  @NonNull
  public final TextView detailsItemPackageDesc;

  @NonNull
  public final TextView detailsItemPar;

  @NonNull
  public final TextView detailsItemUnits;

  @NonNull
  public final TextView detailsItemVendor;

  @NonNull
  public final TextView fieldItem;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout mainLayoutItem;

  /**
   * The only view with a two-way path: it shows the requisition's note, and its edits are written
   * back into the requisition.
   */
  @NonNull
  public final TextInputEditText noteExceptionEditText;

  @NonNull
  public final TextInputLayout noteExceptionInputLayout;

  @NonNull
  public final TextView supplyFormulary;

  @NonNull
  public final TextView supplyNumber;

  @NonNull
  public final TextView supplyPackageCost;

  @NonNull
  public final TextView supplyPackageDesc;

  @NonNull
  public final TextView supplyPackageUnits;

  @NonNull
  public final TextView supplyPar;

  @NonNull
  public final ImageButton supplyRemovePackage;

  @NonNull
  public final TextView supplySubTitle;

  /**
   * Null until setSupplyReq is called; with null bound, the implementation shows empty text and
   * the formulary and units fields fall back to unboxed defaults.
   */
  @Bindable
  protected SupplyRequisitionDetail mSupplyReq;

  /**
   * Parameters are assigned in declaration order, so a subclass must pass its views in exactly
   * this order; _localFieldCount is the number of observed fields, which the shown implementation
   * gives as 0.
   */
  protected ItemSupplyReqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addAdditionalDeliveryMethod, LinearLayout deliveryMethodsQuantities,
      TextView detailsItemCost, TextView detailsItemFormulary, TextView detailsItemNumber,
      TextView detailsItemPackageDesc, TextView detailsItemPar, TextView detailsItemUnits,
      TextView detailsItemVendor, TextView fieldItem, ImageView imageView,
      ConstraintLayout mainLayoutItem, TextInputEditText noteExceptionEditText,
      TextInputLayout noteExceptionInputLayout, TextView supplyFormulary, TextView supplyNumber,
      TextView supplyPackageCost, TextView supplyPackageDesc, TextView supplyPackageUnits,
      TextView supplyPar, ImageButton supplyRemovePackage, TextView supplySubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAdditionalDeliveryMethod = addAdditionalDeliveryMethod;
    this.deliveryMethodsQuantities = deliveryMethodsQuantities;
    this.detailsItemCost = detailsItemCost;
    this.detailsItemFormulary = detailsItemFormulary;
    this.detailsItemNumber = detailsItemNumber;
    this.detailsItemPackageDesc = detailsItemPackageDesc;
    this.detailsItemPar = detailsItemPar;
    this.detailsItemUnits = detailsItemUnits;
    this.detailsItemVendor = detailsItemVendor;
    this.fieldItem = fieldItem;
    this.imageView = imageView;
    this.mainLayoutItem = mainLayoutItem;
    this.noteExceptionEditText = noteExceptionEditText;
    this.noteExceptionInputLayout = noteExceptionInputLayout;
    this.supplyFormulary = supplyFormulary;
    this.supplyNumber = supplyNumber;
    this.supplyPackageCost = supplyPackageCost;
    this.supplyPackageDesc = supplyPackageDesc;
    this.supplyPackageUnits = supplyPackageUnits;
    this.supplyPar = supplyPar;
    this.supplyRemovePackage = supplyRemovePackage;
    this.supplySubTitle = supplySubTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than immediately.
   */
  public abstract void setSupplyReq(@Nullable SupplyRequisitionDetail supplyReq);

  /**
   * Returns whatever was last passed to setSupplyReq, or null if nothing was set.
   */
  @Nullable
  public SupplyRequisitionDetail getSupplyReq() {
    return mSupplyReq;
  }

  /**
   * Uses the library's default component; with attachToRoot true the new layout is added to root.
   */
  @NonNull
  public static ItemSupplyReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the parentless variant below.
   */
  @Deprecated
  @NonNull
  public static ItemSupplyReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupplyReqBinding>inflateInternal(inflater, R.layout.item_supply_req, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ItemSupplyReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupplyReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSupplyReqBinding>inflateInternal(inflater, R.layout.item_supply_req, null, false, component);
  }

  /**
   * The view passed in must be the root of an item_supply_req layout, because the library binds it
   * against that layout id.
   */
  @NonNull
  public static ItemSupplyReqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning a binding created for R.layout.item_supply_req.
   */
  @Deprecated
  @NonNull
  public static ItemSupplyReqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSupplyReqBinding)bind(component, view, R.layout.item_supply_req);
  }
}
