/*
 * Declares the data-binding base for the patient outcomes fragment layout: a RecyclerView for the
 * outcome list, a circular progress indicator and a bindable view model. Every static inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id. They use
 * DataBindingUtil's default component unless a component is passed.
 * PatientOutcomesFragmentBindingImpl implements setViewmodel and the view updates.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel;

public abstract class PatientOutcomesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView patientOutcomesList;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Written by the subclass's setViewmodel and read back by getViewmodel; null until one is set.
   */
  @Bindable
  protected PatientOutcomesViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; the two views come
   * from the subclass's slot array.
   */
  protected PatientOutcomesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView patientOutcomesList, CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patientOutcomesList = patientOutcomesList;
    this.progressIndicator = progressIndicator;
  }

  public abstract void setViewmodel(@Nullable PatientOutcomesViewModel viewmodel);

  @Nullable
  public PatientOutcomesViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component; unless attachToRoot is true, the parent only lends layout params.
   */
  @NonNull
  public static PatientOutcomesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the three-argument overload above calls this one with the default
   * component.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PatientOutcomesFragmentBinding>inflateInternal(inflater, R.layout.patient_outcomes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PatientOutcomesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless form: the root gets no container layout params and is not attached.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PatientOutcomesFragmentBinding>inflateInternal(inflater, R.layout.patient_outcomes_fragment, null, false, component);
  }

  @NonNull
  public static PatientOutcomesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks ViewDataBinding for the binding of this layout id on the given view and casts it to this
   * type.
   */
  @NonNull
  @Deprecated
  public static PatientOutcomesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PatientOutcomesFragmentBinding)bind(component, view, R.layout.patient_outcomes_fragment);
  }
}
