/*
 * Declares the typed view references and the view-model slot for the pulse edit card layout, along
 * with static factories that inflate that layout or attach to an already inflated view. Every
 * inflate and bind overload ends in a data binding library call with
 * R.layout.vital_sign_pulse_edit_card_details. The shorter overloads pass DataBindingUtil's
 * default component. The concrete subclass fills the view fields through the protected constructor
 * and implements setViewModel, which stores into mViewModel, the field that getViewModel reads
 * back.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPulseViewModel;
import com.zenlano.android.ui.controls.HMaterialSelection;

/**
 * Abstract so that the subclass can own the dirty-flag and listener logic, while callers depend
 * only on these fields and factories.
 */
public abstract class VitalSignPulseEditCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final HMaterialSelection characteristicsMultiSelectView;

  @NonNull
  public final TextInputEditText editTextResult;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextInputLayout methodTextInputLayout;

  @NonNull
  public final AutoCompleteTextView pulseTypeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout resultTextInputLayout;

  @NonNull
  public final ConstraintLayout vitalSignPulseConstraintView;

  @NonNull
  public final ConstraintLayout vitalSignWeightConstraintView;

  @Bindable
  protected VitalSignsPulseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register on; the rest are
   * view references taken from the inflated hierarchy.
   */
  protected VitalSignPulseEditCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HMaterialSelection characteristicsMultiSelectView,
      TextInputEditText editTextResult, Guideline guideline1, Guideline guideline2,
      TextInputLayout methodTextInputLayout, AutoCompleteTextView pulseTypeAutoCompleteTextView,
      TextInputLayout resultTextInputLayout, ConstraintLayout vitalSignPulseConstraintView,
      ConstraintLayout vitalSignWeightConstraintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characteristicsMultiSelectView = characteristicsMultiSelectView;
    this.editTextResult = editTextResult;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.methodTextInputLayout = methodTextInputLayout;
    this.pulseTypeAutoCompleteTextView = pulseTypeAutoCompleteTextView;
    this.resultTextInputLayout = resultTextInputLayout;
    this.vitalSignPulseConstraintView = vitalSignPulseConstraintView;
    this.vitalSignWeightConstraintView = vitalSignWeightConstraintView;
  }

  /**
   * The subclass must store the model in mViewModel, register on it and schedule a rebind;
   * assigning the field directly would leave the views stale.
   */
  public abstract void setViewModel(@Nullable VitalSignsPulseViewModel viewModel);

  @Nullable
  public VitalSignsPulseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static VitalSignPulseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so layout params from a parent are not applied.
   */
  @NonNull
  @Deprecated
  public static VitalSignPulseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VitalSignPulseEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_pulse_edit_card_details, null, false, component);
  }

  /**
   * With attachToRoot true, the inflated root is added to root; root must then be non-null.
   */
  @NonNull
  public static VitalSignPulseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignPulseEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignPulseEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_pulse_edit_card_details, root, attachToRoot, component);
  }

  /**
   * Use this when the layout was inflated elsewhere; view must be the layout's root.
   */
  @NonNull
  public static VitalSignPulseEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignPulseEditCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind looks up the binding class registered for this layout id.
    return (VitalSignPulseEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_pulse_edit_card_details);
  }
}
