/*
 * Abstract data-binding base for the blood-pressure edit card: it holds the systolic, diastolic,
 * location and position inputs and the slash and container views. It also keeps the bindable
 * VitalSignsBloodPressureViewModel. The static inflate and bind methods all name the
 * vital_sign_blood_pressure_edit_card_details layout and hand the work to ViewDataBinding. That
 * call returns an instance of the concrete subclass, which implements setViewModel and the actual
 * binding. Callers use the overloads without a component; those pass DataBindingUtil's default
 * component on to the deprecated overloads.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodPressureViewModel;

public abstract class VitalSignBloodPressureEditCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText diastolicEditText;

  @NonNull
  public final TextInputLayout diastolicInputLayout;

  @NonNull
  public final AutoCompleteTextView locationAutoCompleteTextView;

  @NonNull
  public final TextInputLayout locationTextInputLayout;

  @NonNull
  public final AutoCompleteTextView positionAutoCompleteTextView;

  @NonNull
  public final TextInputLayout positionTextInputLayout;

  @NonNull
  public final TextInputEditText systolicEditText;

  @NonNull
  public final TextInputLayout systolicInputLayout;

  @NonNull
  public final TextView textViewSlash;

  @NonNull
  public final ConstraintLayout vitalSignBloodPressureConstraintView;

  /**
   * Bindable field holding the current view model; the subclass's setViewModel stores into it, and
   * getViewModel returns it, or null before one is set.
   */
  @Bindable
  protected VitalSignsBloodPressureViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; each
   * view argument comes from the subclass's mapped bindings array.
   */
  protected VitalSignBloodPressureEditCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText diastolicEditText,
      TextInputLayout diastolicInputLayout, AutoCompleteTextView locationAutoCompleteTextView,
      TextInputLayout locationTextInputLayout, AutoCompleteTextView positionAutoCompleteTextView,
      TextInputLayout positionTextInputLayout, TextInputEditText systolicEditText,
      TextInputLayout systolicInputLayout, TextView textViewSlash,
      ConstraintLayout vitalSignBloodPressureConstraintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diastolicEditText = diastolicEditText;
    this.diastolicInputLayout = diastolicInputLayout;
    this.locationAutoCompleteTextView = locationAutoCompleteTextView;
    this.locationTextInputLayout = locationTextInputLayout;
    this.positionAutoCompleteTextView = positionAutoCompleteTextView;
    this.positionTextInputLayout = positionTextInputLayout;
    this.systolicEditText = systolicEditText;
    this.systolicInputLayout = systolicInputLayout;
    this.textViewSlash = textViewSlash;
    this.vitalSignBloodPressureConstraintView = vitalSignBloodPressureConstraintView;
  }

  /**
   * Implemented by the subclass to store the model, start observing it and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable VitalSignsBloodPressureViewModel viewModel);

  @Nullable
  public VitalSignsBloodPressureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignBloodPressureEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignBloodPressureEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<VitalSignBloodPressureEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_blood_pressure_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignBloodPressureEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignBloodPressureEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated card stays unattached, and layout parameters from a parent are
    // not applied.
    return ViewDataBinding.<VitalSignBloodPressureEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_blood_pressure_edit_card_details, null, false, component);
  }

  @NonNull
  public static VitalSignBloodPressureEditCardDetailsBinding bind(@NonNull View view) {
    // For views that are already inflated, such as an included or recycled card, so the layout is
    // not inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignBloodPressureEditCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind builds the binding for this layout id over the given view; the cast holds
    // because that layout id yields an instance of this binding class.
    return (VitalSignBloodPressureEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_blood_pressure_edit_card_details);
  }
}
