/*
 * Declares the typed view holder for the item_med_setup_doc layout. It has one final field per
 * view with an ID, plus the bound MedSetupModel kept in mViewData. Every static inflate and bind
 * method routes to ViewDataBinding, which builds the concrete subclass and passes the located
 * views into the protected constructor. Callers inflate or bind first, then hand over the model
 * through setViewData, which the subclass implements. getViewData returns whatever was last
 * stored, which is null until then.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel;
import com.zenlano.android.ui.controls.HButton;

public abstract class ItemMedSetupDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView altRouteValue;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateValue;

  @NonNull
  public final TextView instructionsItem;

  @NonNull
  public final ConstraintLayout layoutWrapper;

  @NonNull
  public final ConstraintLayout mainLayoutItem;

  @NonNull
  public final TextView medDocTitle;

  @NonNull
  public final HButton medicationStartDate;

  @NonNull
  public final TextView medicationStartDateError;

  @NonNull
  public final HButton medicationThroughDate;

  @NonNull
  public final TextView medicationThroughDateError;

  @NonNull
  public final TextInputEditText noteListText;

  @NonNull
  public final TextInputLayout noteMedItem;

  @NonNull
  public final TextView noteMedItemError;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoSetup;

  @NonNull
  public final RadioButton radioSetup;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView reasonValue;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView routeAlt;

  @NonNull
  public final TextView routeValue;

  @NonNull
  public final TextView specialIns;

  @NonNull
  public final TextView specialInsValue;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateValue;

  @Bindable
  protected MedSetupModel mViewData;

  /**
   * The views arrive in the fixed order the subclass passes them, and each argument lands in the
   * field of the same name. Reordering these parameters without changing that caller would put
   * widgets in the wrong fields or break the casts there. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected ItemMedSetupDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView altRouteValue, TextView endDate, TextView endDateValue, TextView instructionsItem,
      ConstraintLayout layoutWrapper, ConstraintLayout mainLayoutItem, TextView medDocTitle,
      HButton medicationStartDate, TextView medicationStartDateError, HButton medicationThroughDate,
      TextView medicationThroughDateError, TextInputEditText noteListText,
      TextInputLayout noteMedItem, TextView noteMedItemError, RadioGroup radioGroup,
      RadioButton radioNoSetup, RadioButton radioSetup, TextView reason, TextView reasonValue,
      TextView route, TextView routeAlt, TextView routeValue, TextView specialIns,
      TextView specialInsValue, TextView startDate, TextView startDateValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altRouteValue = altRouteValue;
    this.endDate = endDate;
    this.endDateValue = endDateValue;
    this.instructionsItem = instructionsItem;
    this.layoutWrapper = layoutWrapper;
    this.mainLayoutItem = mainLayoutItem;
    this.medDocTitle = medDocTitle;
    this.medicationStartDate = medicationStartDate;
    this.medicationStartDateError = medicationStartDateError;
    this.medicationThroughDate = medicationThroughDate;
    this.medicationThroughDateError = medicationThroughDateError;
    this.noteListText = noteListText;
    this.noteMedItem = noteMedItem;
    this.noteMedItemError = noteMedItemError;
    this.radioGroup = radioGroup;
    this.radioNoSetup = radioNoSetup;
    this.radioSetup = radioSetup;
    this.reason = reason;
    this.reasonValue = reasonValue;
    this.route = route;
    this.routeAlt = routeAlt;
    this.routeValue = routeValue;
    this.specialIns = specialIns;
    this.specialInsValue = specialInsValue;
    this.startDate = startDate;
    this.startDateValue = startDateValue;
  }

  /**
   * Abstract so the subclass can store the model, mark it dirty and schedule a rebind in one step.
   */
  public abstract void setViewData(@Nullable MedSetupModel viewData);

  @Nullable
  public MedSetupModel getViewData() {
    return mViewData;
  }

  /**
   * Inflates a fresh copy of the layout with the default binding component. With attachToRoot true
   * the views are added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemMedSetupDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the two-argument form below. inflateInternal
   * inflates R.layout.item_med_setup_doc and returns its binding cast to this type.
   */
  @Deprecated
  @NonNull
  public static ItemMedSetupDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMedSetupDocBinding>inflateInternal(inflater, R.layout.item_med_setup_doc, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ItemMedSetupDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMedSetupDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMedSetupDocBinding>inflateInternal(inflater, R.layout.item_med_setup_doc, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from item_med_setup_doc instead of inflating a new
   * one.
   */
  public static ItemMedSetupDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMedSetupDocBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup matches the view against item_med_setup_doc before the
    // result is cast.
    return (ItemMedSetupDocBinding)bind(component, view, R.layout.item_med_setup_doc);
  }
}
