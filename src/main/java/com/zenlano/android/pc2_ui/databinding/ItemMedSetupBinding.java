/*
 * Holds the view references and the bindable MedSetupModel for the item_med_setup layout, and
 * offers the static entry points that inflate or bind that layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 * Those then ask ViewDataBinding to inflate or bind R.layout.item_med_setup and return the
 * concrete binding. setViewData is left to a subclass, and getViewData returns whatever that
 * subclass last stored in mViewData.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel;

public abstract class ItemMedSetupBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final ConstraintLayout mainLayoutItem;

  @NonNull
  public final TextView medSetupAltRoute;

  @NonNull
  public final TextView medSetupAltRouteValue;

  @NonNull
  public final Chip medSetupChip;

  @NonNull
  public final TextView medSetupComment;

  @NonNull
  public final TextView medSetupEndDate;

  @NonNull
  public final TextView medSetupEndDateValue;

  @NonNull
  public final TextView medSetupInstructionsItem;

  @NonNull
  public final TextView medSetupReason;

  @NonNull
  public final TextView medSetupReasonValue;

  @NonNull
  public final TextView medSetupRoute;

  @NonNull
  public final TextView medSetupRouteValue;

  @NonNull
  public final TextView medSetupSpecialInstructions;

  @NonNull
  public final TextView medSetupSpecialInstructionsValue;

  @NonNull
  public final TextView medSetupStartDate;

  @NonNull
  public final TextView medSetupStartDateValue;

  @NonNull
  public final TextView medSetupTitle;

  @NonNull
  public final NestedScrollView parametersLayout;

  /**
   * Written by the subclass's setViewData and read by getViewData; it is null until a model is
   * set.
   */
  @Bindable
  protected MedSetupModel mViewData;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and tells it how many observed fields
   * the subclass tracks; the views are stored as given.
   */
  protected ItemMedSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox itemCheckbox, ConstraintLayout mainLayoutItem, TextView medSetupAltRoute,
      TextView medSetupAltRouteValue, Chip medSetupChip, TextView medSetupComment,
      TextView medSetupEndDate, TextView medSetupEndDateValue, TextView medSetupInstructionsItem,
      TextView medSetupReason, TextView medSetupReasonValue, TextView medSetupRoute,
      TextView medSetupRouteValue, TextView medSetupSpecialInstructions,
      TextView medSetupSpecialInstructionsValue, TextView medSetupStartDate,
      TextView medSetupStartDateValue, TextView medSetupTitle,
      NestedScrollView parametersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheckbox = itemCheckbox;
    this.mainLayoutItem = mainLayoutItem;
    this.medSetupAltRoute = medSetupAltRoute;
    this.medSetupAltRouteValue = medSetupAltRouteValue;
    this.medSetupChip = medSetupChip;
    this.medSetupComment = medSetupComment;
    this.medSetupEndDate = medSetupEndDate;
    this.medSetupEndDateValue = medSetupEndDateValue;
    this.medSetupInstructionsItem = medSetupInstructionsItem;
    this.medSetupReason = medSetupReason;
    this.medSetupReasonValue = medSetupReasonValue;
    this.medSetupRoute = medSetupRoute;
    this.medSetupRouteValue = medSetupRouteValue;
    this.medSetupSpecialInstructions = medSetupSpecialInstructions;
    this.medSetupSpecialInstructionsValue = medSetupSpecialInstructionsValue;
    this.medSetupStartDate = medSetupStartDate;
    this.medSetupStartDateValue = medSetupStartDateValue;
    this.medSetupTitle = medSetupTitle;
    this.parametersLayout = parametersLayout;
  }

  /**
   * Implementations are expected to store the model in mViewData and schedule a rebind, so that
   * the views reflect it.
   */
  public abstract void setViewData(@Nullable MedSetupModel viewData);

  @Nullable
  public MedSetupModel getViewData() {
    return mViewData;
  }

  @NonNull
  public static ItemMedSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true, the inflated row is added to root;
    // when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemMedSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and wraps it in the binding class registered for it, and
    // the cast is done through the type argument.
    return ViewDataBinding.<ItemMedSetupBinding>inflateInternal(inflater, R.layout.item_med_setup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMedSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemMedSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the row is detached and has no parent layout
    // parameters until it is added.
    return ViewDataBinding.<ItemMedSetupBinding>inflateInternal(inflater, R.layout.item_med_setup, null, false, component);
  }

  @NonNull
  public static ItemMedSetupBinding bind(@NonNull View view) {
    // view must be the root of an inflated item_med_setup layout, because the bind overload below
    // looks up the binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemMedSetupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMedSetupBinding)bind(component, view, R.layout.item_med_setup);
  }
}
