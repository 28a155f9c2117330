/*
 * Gives typed access to the views of the medication_details_fragment layout: text input layouts
 * with their editors and drop-down fields, HCheckBox options, HButton date and time pickers, error
 * TextViews and a NestedScrollView. It also declares two bindable variables, a MedKitMedicationDo
 * model and a MedicationDetailsViewModel. Callers get an instance through the static inflate or
 * bind methods, which pass the layout id to ViewDataBinding and receive the concrete subclass
 * mapped to it. That subclass implements setModel and setViewModel, filling the protected fields
 * that the getters return, so code holding the binding reads widgets directly instead of searching
 * by id.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.components.ExpandableTextInput;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel;
import com.zenlano.android.ui.controls.HButton;
import com.zenlano.android.ui.controls.HCheckBox;

@SuppressWarnings("unchecked")
public abstract class MedicationDetailsFragmentBinding extends ViewDataBinding {
  /**
   * Each public view field is final, annotated non-null and assigned once by the constructor from
   * the matching argument; nothing here checks for null, so the annotation holds only if the
   * subclass passes real views.
   */
  @NonNull
  public final TextInputLayout alternateRoute;

  @NonNull
  public final AutoCompleteTextView alternateRouteTypeAutoCompleteTextView;

  @NonNull
  public final Button btnMedClearEndDate;

  @NonNull
  public final Button btnMedClearTimeDate;

  @NonNull
  public final AppCompatButton btnMedUnderstanding;

  @NonNull
  public final HCheckBox changedMedication;

  @NonNull
  public final HCheckBox direction;

  @NonNull
  public final AutoCompleteTextView doseUmoTypeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout doseUom;

  @NonNull
  public final TextInputLayout financialResponsibility;

  @NonNull
  public final TextInputEditText financialResponsibilityEditText;

  @NonNull
  public final TextInputLayout financialResponsibilityReason;

  @NonNull
  public final AutoCompleteTextView financialResponsibilityTypeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout frequency;

  @NonNull
  public final AutoCompleteTextView frequencyTypeAutoCompleteTextView;

  @NonNull
  public final HCheckBox highRiskCheckbox;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextInputLayout instructions;

  /**
   * Typed as TextInputEditText despite its name, so AutoCompleteTextView methods such as
   * setAdapter are not available on it.
   */
  @NonNull
  public final TextInputEditText instructionsTypeAutoCompleteTextView;

  @NonNull
  public final TextView medUnderstanding;

  @NonNull
  public final TextInputLayout medUnderstandingNotes;

  @NonNull
  public final ExpandableTextInput medUnderstandingNotesEditText;

  @NonNull
  public final TextInputLayout medicationDose;

  @NonNull
  public final TextInputEditText medicationDoseEditText;

  @NonNull
  public final HButton medicationEndDate;

  @NonNull
  public final HButton medicationEndTime;

  @NonNull
  public final HButton medicationStartDate;

  @NonNull
  public final HCheckBox newMedication;

  @NonNull
  public final NestedScrollView parametersLayout;

  @NonNull
  public final HCheckBox prn;

  @NonNull
  public final HCheckBox purpose;

  @NonNull
  public final TextInputLayout reason;

  @NonNull
  public final TextInputEditText reasonEditText;

  @NonNull
  public final TextInputLayout route;

  @NonNull
  public final AutoCompleteTextView routeEditText;

  @NonNull
  public final HCheckBox sideEffectInteraction;

  @NonNull
  public final TextView txtviewEndDateError;

  @NonNull
  public final TextView txtviewStartDateError;

  @NonNull
  public final TextView txtviewTimeError;

  /**
   * The bindable variables are written only by subclass setters; both stay null until set, and the
   * getters return them as stored.
   */
  @Bindable
  protected MedKitMedicationDo mModel;

  @Bindable
  protected MedicationDetailsViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, and each view argument is assigned by position to
   * the field of the same name. Many arguments of the same type sit side by side (TextInputLayout,
   * HCheckBox, AutoCompleteTextView), so the positional order must be kept or views of one type
   * would be swapped without a compile error.
   */
  protected MedicationDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout alternateRoute,
      AutoCompleteTextView alternateRouteTypeAutoCompleteTextView, Button btnMedClearEndDate,
      Button btnMedClearTimeDate, AppCompatButton btnMedUnderstanding, HCheckBox changedMedication,
      HCheckBox direction, AutoCompleteTextView doseUmoTypeAutoCompleteTextView,
      TextInputLayout doseUom, TextInputLayout financialResponsibility,
      TextInputEditText financialResponsibilityEditText,
      TextInputLayout financialResponsibilityReason,
      AutoCompleteTextView financialResponsibilityTypeAutoCompleteTextView,
      TextInputLayout frequency, AutoCompleteTextView frequencyTypeAutoCompleteTextView,
      HCheckBox highRiskCheckbox, ImageView infoImage, TextInputLayout instructions,
      TextInputEditText instructionsTypeAutoCompleteTextView, TextView medUnderstanding,
      TextInputLayout medUnderstandingNotes,
      ExpandableTextInput medUnderstandingNotesEditText, TextInputLayout medicationDose,
      TextInputEditText medicationDoseEditText, HButton medicationEndDate,
      HButton medicationEndTime, HButton medicationStartDate, HCheckBox newMedication,
      NestedScrollView parametersLayout, HCheckBox prn, HCheckBox purpose, TextInputLayout reason,
      TextInputEditText reasonEditText, TextInputLayout route,
      AutoCompleteTextView routeEditText, HCheckBox sideEffectInteraction,
      TextView txtviewEndDateError, TextView txtviewStartDateError, TextView txtviewTimeError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternateRoute = alternateRoute;
    this.alternateRouteTypeAutoCompleteTextView = alternateRouteTypeAutoCompleteTextView;
    this.btnMedClearEndDate = btnMedClearEndDate;
    this.btnMedClearTimeDate = btnMedClearTimeDate;
    this.btnMedUnderstanding = btnMedUnderstanding;
    this.changedMedication = changedMedication;
    this.direction = direction;
    this.doseUmoTypeAutoCompleteTextView = doseUmoTypeAutoCompleteTextView;
    this.doseUom = doseUom;
    this.financialResponsibility = financialResponsibility;
    this.financialResponsibilityEditText = financialResponsibilityEditText;
    this.financialResponsibilityReason = financialResponsibilityReason;
    this.financialResponsibilityTypeAutoCompleteTextView = financialResponsibilityTypeAutoCompleteTextView;
    this.frequency = frequency;
    this.frequencyTypeAutoCompleteTextView = frequencyTypeAutoCompleteTextView;
    this.highRiskCheckbox = highRiskCheckbox;
    this.infoImage = infoImage;
    this.instructions = instructions;
    this.instructionsTypeAutoCompleteTextView = instructionsTypeAutoCompleteTextView;
    this.medUnderstanding = medUnderstanding;
    this.medUnderstandingNotes = medUnderstandingNotes;
    this.medUnderstandingNotesEditText = medUnderstandingNotesEditText;
    this.medicationDose = medicationDose;
    this.medicationDoseEditText = medicationDoseEditText;
    this.medicationEndDate = medicationEndDate;
    this.medicationEndTime = medicationEndTime;
    this.medicationStartDate = medicationStartDate;
    this.newMedication = newMedication;
    this.parametersLayout = parametersLayout;
    this.prn = prn;
    this.purpose = purpose;
    this.reason = reason;
    this.reasonEditText = reasonEditText;
    this.route = route;
    this.routeEditText = routeEditText;
    this.sideEffectInteraction = sideEffectInteraction;
    this.txtviewEndDateError = txtviewEndDateError;
    this.txtviewStartDateError = txtviewStartDateError;
    this.txtviewTimeError = txtviewTimeError;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mModel; the annotation allows
   * null.
   */
  public abstract void setModel(@Nullable MedKitMedicationDo model);

  public @Nullable MedKitMedicationDo getModel() {
    return mModel;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mViewModel; the annotation
   * allows null.
   */
  public abstract void setViewModel(@Nullable MedicationDetailsViewModel viewModel);

  public @Nullable MedicationDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MedicationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; root supplies layout parameters and, with attachToRoot
    // true, becomes the parent, following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedicationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding through ViewDataBinding.inflateInternal with this layout's id, which
    // selects the concrete class to create.
    return ViewDataBinding.<MedicationDetailsFragmentBinding>inflateInternal(inflater, R.layout.medication_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MedicationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedicationDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root is inflated detached, so its layout attributes
    // are not resolved against a parent and the caller sets layout params when adding it.
    return ViewDataBinding.<MedicationDetailsFragmentBinding>inflateInternal(inflater, R.layout.medication_details_fragment, null, false, component);
  }

  public static MedicationDetailsFragmentBinding bind(@NonNull View view) {
    // Expects view to be the root of an already inflated medication_details_fragment layout and
    // uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MedicationDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base bind returns a MedicationDetailsFragmentBinding for this layout
    // id.
    return (MedicationDetailsFragmentBinding)bind(component, view, R.layout.medication_details_fragment);
  }
}
