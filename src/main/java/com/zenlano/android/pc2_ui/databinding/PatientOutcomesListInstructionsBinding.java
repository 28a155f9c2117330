/*
 * Gives typed access to the instructions row of the outcome list: one TextView,
 * patientOutcomesInstructions, and one bindable OutcomeMeasureInstructions value. Callers inflate
 * or bind the row with the static methods, which resolve through the data binding library to the
 * Impl for the patient_outcomes_list_instructions layout. They then pass the instructions object
 * to setOutcomeMeasuresInstructions, and getOutcomeMeasuresInstructions returns what was set last.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel;

/**
 * Base binding for the instructions row at the top of the outcome list.
 */
public abstract class PatientOutcomesListInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView patientOutcomesInstructions;

  /**
   * Null until setOutcomeMeasuresInstructions is called. The base class only reads it back.
   */
  @Bindable
  protected OutcomeMeasuresModel.OutcomeMeasureInstructions mOutcomeMeasuresInstructions;

  protected PatientOutcomesListInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView patientOutcomesInstructions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patientOutcomesInstructions = patientOutcomesInstructions;
  }

  /**
   * Left to the Impl, which decides how the value reaches patientOutcomesInstructions. Null is
   * allowed by the annotation.
   */
  public abstract void setOutcomeMeasuresInstructions(@Nullable OutcomeMeasuresModel.OutcomeMeasureInstructions outcomeMeasuresInstructions);

  @Nullable
  public OutcomeMeasuresModel.OutcomeMeasureInstructions getOutcomeMeasuresInstructions() {
    return mOutcomeMeasuresInstructions;
  }

  @NonNull
  public static PatientOutcomesListInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<PatientOutcomesListInstructionsBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static PatientOutcomesListInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the same path as the overload below, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must place the returned root in a container.
    return ViewDataBinding.<PatientOutcomesListInstructionsBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_instructions, null, false, component);
  }

  @NonNull
  public static PatientOutcomesListInstructionsBinding bind(@NonNull View view) {
    // Wraps an already inflated instructions view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to the base type, so callers work the same way whichever Impl the library
    // returns for this layout.
    return (PatientOutcomesListInstructionsBinding)bind(component, view, R.layout.patient_outcomes_list_instructions);
  }
}
