/*
 * Declares the data-binding base for one category row of the outcomes list: a TextView for the
 * category name and a bindable OutcomeMeasureCategory. All inflate and bind overloads route to
 * ViewDataBinding with the patient_outcomes_list_category layout id. They use DataBindingUtil's
 * default component unless one is supplied. PatientOutcomesListCategoryBindingImpl implements the
 * setter and fills the text.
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
import com.zenlano.android.pc2_ui.model.patientoutcomes.OutcomeMeasuresModel.OutcomeMeasureCategory;

public abstract class PatientOutcomesListCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView patientOutcomesCategory;

  /**
   * Stored by the subclass setter and returned by getOutcomeMeasuresCategory; null until set.
   */
  @Bindable
  protected OutcomeMeasureCategory mOutcomeMeasuresCategory;

  /**
   * _localFieldCount tells ViewDataBinding how many observables the subclass watches.
   */
  protected PatientOutcomesListCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView patientOutcomesCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patientOutcomesCategory = patientOutcomesCategory;
  }

  public abstract void setOutcomeMeasuresCategory(@Nullable OutcomeMeasureCategory outcomeMeasuresCategory);

  @Nullable
  public OutcomeMeasureCategory getOutcomeMeasuresCategory() {
    return mOutcomeMeasuresCategory;
  }

  /**
   * With attachToRoot false, the parent only lends layout params to the row; the default component
   * is used.
   */
  @NonNull
  public static PatientOutcomesListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PatientOutcomesListCategoryBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_category, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static PatientOutcomesListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientOutcomesListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PatientOutcomesListCategoryBinding>inflateInternal(inflater, R.layout.patient_outcomes_list_category, null, false, component);
  }

  @NonNull
  public static PatientOutcomesListCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for this layout id, so the view must come from the category row
   * layout.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesListCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PatientOutcomesListCategoryBinding)bind(component, view, R.layout.patient_outcomes_list_category);
  }
}
