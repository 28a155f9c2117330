/*
 * Holds one outcome row's views and its two bindable variables, the row item and the screen view
 * model, for a concrete subclass that writes them into the views. Callers get an instance from an
 * inflate overload, which builds the patient_outcomes_list_item layout, or from bind, which wraps
 * a view already inflated from that layout. The subclass stores the variables behind the abstract
 * setters, and the getters hand back whatever was last stored.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel;
import com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel;

/**
 * Base binding for one outcome row: the measure, its SOC/ROC and DC answers and the outcome,
 * placed by three guidelines.
 */
public abstract class PatientOutcomesListItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineDc;

  @NonNull
  public final Guideline guidelineOutcome;

  @NonNull
  public final Guideline guidelineSocRoc;

  @NonNull
  public final TextView patientOutcomesDc;

  @NonNull
  public final TextView patientOutcomesOutcome;

  @NonNull
  public final TextView patientOutcomesPatientOutcome;

  @NonNull
  public final TextView patientOutcomesSocRoc;

  /**
   * Stored by the subclass's setOutcomeMeasuresItem and returned unchanged by
   * getOutcomeMeasuresItem; null until a row item is set.
   */
  @Bindable
  protected OutcomeMeasuresModel.OutcomeMeasureItem mOutcomeMeasuresItem;

  /**
   * Stored by the subclass's setViewModel; null until a view model is set.
   */
  @Bindable
  protected PatientOutcomesViewModel mViewModel;

  /**
   * The view arguments arrive in the order the subclass pulls them out of its mapped bindings
   * array, so adding or reordering a view means changing both signatures together.
   * _localFieldCount is the number of observables the subclass watches.
   */
  protected PatientOutcomesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      Guideline guidelineDc,
      Guideline guidelineOutcome,
      Guideline guidelineSocRoc,
      TextView patientOutcomesDc,
      TextView patientOutcomesOutcome,
      TextView patientOutcomesPatientOutcome,
      TextView patientOutcomesSocRoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guidelineDc = guidelineDc;
    this.guidelineOutcome = guidelineOutcome;
    this.guidelineSocRoc = guidelineSocRoc;
    this.patientOutcomesDc = patientOutcomesDc;
    this.patientOutcomesOutcome = patientOutcomesOutcome;
    this.patientOutcomesPatientOutcome = patientOutcomesPatientOutcome;
    this.patientOutcomesSocRoc = patientOutcomesSocRoc;
  }

  public abstract void setOutcomeMeasuresItem(@Nullable OutcomeMeasuresModel.OutcomeMeasureItem outcomeMeasuresItem);

  @Nullable
  public OutcomeMeasuresModel.OutcomeMeasureItem getOutcomeMeasuresItem() {
    return mOutcomeMeasuresItem;
  }

  public abstract void setViewModel(@Nullable PatientOutcomesViewModel viewModel);

  @Nullable
  public PatientOutcomesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The default component is null unless one was installed through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static PatientOutcomesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot false the caller must add the row to a
    // parent itself.
    return ViewDataBinding.<PatientOutcomesListItemBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PatientOutcomesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root layout params are not applied and the row is not
    // attached.
    return ViewDataBinding.<PatientOutcomesListItemBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_item, null, false, component);
  }

  @NonNull
  public static PatientOutcomesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over the existing views of view, which must have been inflated from
    // patient_outcomes_list_item for the cast to hold.
    return (PatientOutcomesListItemBinding)bind(component, view, R.layout.patient_outcomes_list_item);
  }
}
