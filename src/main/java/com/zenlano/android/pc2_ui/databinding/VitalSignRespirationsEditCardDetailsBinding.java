/*
 * Declares the typed binding for the respirations edit card. It exposes the guideline, the results
 * input field and its layout, the type selector and the container, and holds the bindable
 * respirations view model. Callers get an instance from one of the inflate or bind factories,
 * which all point at the same layout resource, then pass the model through setViewModel. The
 * concrete subclass implements setViewModel to push the model's fields into the views and keep
 * them in step both ways.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsRespirationsViewModel;
import com.zenlano.android.ui.controls.HMaterialSelection;

public abstract class VitalSignRespirationsEditCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputEditText respResultsEditText;

  @NonNull
  public final TextInputLayout respResultsTextInputLayout;

  @NonNull
  public final HMaterialSelection respTypesMaterialSelection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vitalSignRespirationsConstraintLayout;

  /**
   * Null until setViewModel is called; while it is null, the implementation's listeners do not
   * write edits back.
   */
  @Bindable
  protected VitalSignsRespirationsViewModel mViewModel;

  protected VitalSignRespirationsEditCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, TextInputEditText respResultsEditText,
      TextInputLayout respResultsTextInputLayout, HMaterialSelection respTypesMaterialSelection,
      androidx.constraintlayout.widget.ConstraintLayout vitalSignRespirationsConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.respResultsEditText = respResultsEditText;
    this.respResultsTextInputLayout = respResultsTextInputLayout;
    this.respTypesMaterialSelection = respTypesMaterialSelection;
    this.vitalSignRespirationsConstraintLayout = vitalSignRespirationsConstraintLayout;
  }

  /**
   * The implementation registers the new model for change events, which also stops listening to
   * the model it replaces.
   */
  public abstract void setViewModel(@Nullable VitalSignsRespirationsViewModel viewModel);

  @Nullable
  public VitalSignsRespirationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignRespirationsEditCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which DataBindingUtil.setDefaultComponent controls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use VitalSignRespirationsEditCardDetailsBinding.inflate(inflater,
   * root, attachToRoot)
   */
  @NonNull
  @Deprecated
  public static VitalSignRespirationsEditCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding
                .<VitalSignRespirationsEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_respirations_edit_card_details, root, attachToRoot, component)
                ;
  }

  @NonNull
  public static VitalSignRespirationsEditCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use VitalSignRespirationsEditCardDetailsBinding.inflate(inflater)
   */
  @NonNull
  @Deprecated
  public static VitalSignRespirationsEditCardDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached, so the root takes no layout parameters from a
    // container.
    return ViewDataBinding
                .<VitalSignRespirationsEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_respirations_edit_card_details, null, false, component)
                ;
  }

  @NonNull
  public static VitalSignRespirationsEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use VitalSignRespirationsEditCardDetailsBinding.bind(view)
   */
  @NonNull
  @Deprecated
  public static VitalSignRespirationsEditCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated; the layout id selects the binding for this layout,
    // and the cast relies on the view coming from it.
    return (VitalSignRespirationsEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_respirations_edit_card_details);
  }
}
