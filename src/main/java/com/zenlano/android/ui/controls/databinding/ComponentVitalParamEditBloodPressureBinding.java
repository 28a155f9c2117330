/*
 * Binds the blood-pressure form of the vital-parameter editor: a ConstraintLayout with a title and
 * four number inputs for the lower and upper limits of the systolic and diastolic values. Each
 * child is found by id and wrapped in its own nested binding, so a caller reaches an input's views
 * through fields such as upperLimitSystolic. Either all five children are bound or bind throws,
 * naming the first id it could not find.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

@SuppressWarnings("com.android.java.lang.AvoidObviousParameterComment")
public final class ComponentVitalParamEditBloodPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewInputNumberBinding lowerLimitDiastolic;

  @NonNull
  public final ViewInputNumberBinding lowerLimitSystolic;

  @NonNull
  public final ComponentTextTitleBinding title;

  @NonNull
  public final ViewInputNumberBinding upperLimitDiastolic;

  @NonNull
  public final ViewInputNumberBinding upperLimitSystolic;

  private ComponentVitalParamEditBloodPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInputNumberBinding lowerLimitDiastolic,
      @NonNull ViewInputNumberBinding lowerLimitSystolic, @NonNull ComponentTextTitleBinding title,
      @NonNull ViewInputNumberBinding upperLimitDiastolic,
      @NonNull ViewInputNumberBinding upperLimitSystolic) {
    this.rootView = rootView;
    this.lowerLimitDiastolic = lowerLimitDiastolic;
    this.lowerLimitSystolic = lowerLimitSystolic;
    this.title = title;
    this.upperLimitDiastolic = upperLimitDiastolic;
    this.upperLimitSystolic = upperLimitSystolic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVitalParamEditBloodPressureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVitalParamEditBloodPressureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout parameters; adding to the parent is a separate,
    // optional step.
    View root = inflater.inflate(R.layout.component_vital_param_edit_blood_pressure, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVitalParamEditBloodPressureBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      // The five ids are checked in this order: lower diastolic, lower systolic, title, upper
      // diastolic, upper systolic. id is updated before each lookup, so the error names the exact
      // child that was missing.
      id = R.id.lower_limit_diastolic;
      View lowerLimitDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimitDiastolic == null) {
        break missingId;
      }
      // Each limit input is a nested number-input binding, and its bind call checks that input's
      // own children.
      ViewInputNumberBinding binding_lowerLimitDiastolic = ViewInputNumberBinding.bind(lowerLimitDiastolic);

      id = R.id.lower_limit_systolic;
      View lowerLimitSystolic = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimitSystolic == null) {
        break missingId;
      }
      // Systolic and diastolic inputs are separate views with separate ids; binding one never
      // supplies the other.
      ViewInputNumberBinding binding_lowerLimitSystolic = ViewInputNumberBinding.bind(lowerLimitSystolic);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title goes through ComponentTextTitleBinding.bind, so it has to be a TextView.
      ComponentTextTitleBinding binding_title = ComponentTextTitleBinding.bind(title);

      id = R.id.upper_limit_diastolic;
      View upperLimitDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (upperLimitDiastolic == null) {
        break missingId;
      }
      // If the two lower inputs and the title were found but this view is absent, the error names
      // upper_limit_diastolic and upper_limit_systolic is never looked up.
      ViewInputNumberBinding binding_upperLimitDiastolic = ViewInputNumberBinding.bind(upperLimitDiastolic);

      id = R.id.upper_limit_systolic;
      View upperLimitSystolic = ViewBindings.findChildViewById(rootView, id);
      if (upperLimitSystolic == null) {
        break missingId;
      }
      // The last lookup; reaching the next line means every required child exists.
      ViewInputNumberBinding binding_upperLimitSystolic = ViewInputNumberBinding.bind(upperLimitSystolic);

      // Constructor arguments keep the order of the lookups, and the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ComponentVitalParamEditBloodPressureBinding((ConstraintLayout) rootView,
          binding_lowerLimitDiastolic, binding_lowerLimitSystolic, binding_title,
          binding_upperLimitDiastolic, binding_upperLimitSystolic);
    }
    // Turns the numeric id into its resource name, such as package:id/lower_limit_systolic, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
