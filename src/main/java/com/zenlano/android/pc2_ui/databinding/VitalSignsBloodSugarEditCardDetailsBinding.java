/*
 * Gives callers typed access to the six views of the blood-sugar edit card and to its view-model
 * variable, and inflates or binds that layout. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to their deprecated forms. Those forms
 * inflate or look up R.layout.vital_signs_blood_sugar_edit_card_details through ViewDataBinding.
 * Subclasses fill the view fields once in the constructor and are the only writers of mViewModel,
 * through setViewModel, so the getter here just returns whatever the last setViewModel stored.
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

import com.zenlano.android.pc2_ui.R;

/**
 * Base binding for the vital_signs_blood_sugar_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsBloodSugarEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView addNote;

  @NonNull
  public final com.google.android.material.chip.ChipGroup bloodSugarChipGroup;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipFast;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipRandom;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout resultTextInputLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputReference;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it as it is.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel mViewModel;

  /**
   * Stores views the subclass has already found and cast; _localFieldCount tells the base class
   * how many observable slots the subclass may register.
   */
  protected VitalSignsBloodSugarEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addNote,
      com.google.android.material.chip.ChipGroup bloodSugarChipGroup,
      com.zenlano.android.ui.controls.wheel.HChip chipFast,
      com.zenlano.android.ui.controls.wheel.HChip chipRandom,
      com.google.android.material.textfield.TextInputLayout resultTextInputLayout,
      com.google.android.material.textfield.TextInputEditText textInputReference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNote = addNote;
    this.bloodSugarChipGroup = bloodSugarChipGroup;
    this.chipFast = chipFast;
    this.chipRandom = chipRandom;
    this.resultTextInputLayout = resultTextInputLayout;
    this.textInputReference = textInputReference;
  }

  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBloodSugarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the card layout into a new binding with the default component; with attachToRoot
   * false, the parent only supplies layout parameters.
   */
  @NonNull
  public static VitalSignsBloodSugarEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBloodSugarEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsBloodSugarEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_blood_sugar_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsBloodSugarEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsBloodSugarEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<VitalSignsBloodSugarEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_blood_sugar_edit_card_details, null, false, component);
  }

  /**
   * For a view already inflated from this card layout, so no new views are created.
   */
  public static VitalSignsBloodSugarEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsBloodSugarEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for the given view through ViewDataBinding and casts the result
    // to this type.
    return (VitalSignsBloodSugarEditCardDetailsBinding)bind(component, view, R.layout.vital_signs_blood_sugar_edit_card_details);
  }
}
