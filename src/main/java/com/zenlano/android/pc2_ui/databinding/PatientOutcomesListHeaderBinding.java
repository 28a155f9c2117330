/*
 * Declares the data-binding base for the header row of the outcomes list: three Guidelines, four
 * label TextViews and a bindable OutcomeMeasureHeader. The static inflate and bind overloads load
 * or bind the patient_outcomes_list_header layout through ViewDataBinding. They use
 * DataBindingUtil's default component unless a component is given. setOutcomeMeasuresHeader is
 * abstract, and getOutcomeMeasuresHeader returns whatever a subclass has stored in the protected
 * field.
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
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureHeader;

public abstract class PatientOutcomesListHeaderBinding extends ViewDataBinding {
  /**
   * Guideline views only position other views within a ConstraintLayout and draw nothing
   * themselves.
   */
  @NonNull
  public final Guideline guidelineDcLabel;

  @NonNull
  public final Guideline guidelineOutcomeLabel;

  @NonNull
  public final Guideline guidelineSocRocLabel;

  /**
   * The four label TextViews are final and non-null, fixed when the binding is created.
   */
  @NonNull
  public final TextView patientOutcomesDcLabel;

  @NonNull
  public final TextView patientOutcomesOutcomeLabel;

  @NonNull
  public final TextView patientOutcomesPatientOutcomeLabel;

  @NonNull
  public final TextView patientOutcomesSocRocLabel;

  /**
   * Null until a subclass setter stores a header; getOutcomeMeasuresHeader returns it unchanged.
   */
  @Bindable
  protected OutcomeMeasureHeader mOutcomeMeasuresHeader;

  /**
   * Each view argument lands in the final field of the same name; _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  protected PatientOutcomesListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineDcLabel, Guideline guidelineOutcomeLabel,
      Guideline guidelineSocRocLabel, TextView patientOutcomesDcLabel,
      TextView patientOutcomesOutcomeLabel, TextView patientOutcomesPatientOutcomeLabel,
      TextView patientOutcomesSocRocLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineDcLabel = guidelineDcLabel;
    this.guidelineOutcomeLabel = guidelineOutcomeLabel;
    this.guidelineSocRocLabel = guidelineSocRocLabel;
    this.patientOutcomesDcLabel = patientOutcomesDcLabel;
    this.patientOutcomesOutcomeLabel = patientOutcomesOutcomeLabel;
    this.patientOutcomesPatientOutcomeLabel = patientOutcomesPatientOutcomeLabel;
    this.patientOutcomesSocRocLabel = patientOutcomesSocRocLabel;
  }

  /**
   * Left to a subclass; the getter below only reads the protected field, so it reflects whatever
   * that subclass stored.
   */
  public abstract void setOutcomeMeasuresHeader(@Nullable OutcomeMeasureHeader outcomeMeasuresHeader);

  @Nullable
  public OutcomeMeasureHeader getOutcomeMeasuresHeader() {
    return mOutcomeMeasuresHeader;
  }

  /**
   * Uses the default component; with attachToRoot false, the parent only supplies layout params.
   */
  @NonNull
  public static PatientOutcomesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the three-argument overload above calls this one with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PatientOutcomesListHeaderBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static PatientOutcomesListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless form: the root gets no container layout params and is not attached.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PatientOutcomesListHeaderBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_header, null, false, component);
  }

  @NonNull
  public static PatientOutcomesListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for this layout id to the header type.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PatientOutcomesListHeaderBinding)bind(component, view, R.layout.patient_outcomes_list_header);
  }
}
