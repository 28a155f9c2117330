/*
 * Exposes the views of the fpb_editor_top layout, namely the discipline and service code pickers
 * with their TextInputLayout wrappers and three labels, together with a nullable
 * FrequencyStringViewModel variable. The inflate and bind overloads without a component delegate
 * to the ones that take DataBindingUtil's default component, and those call ViewDataBinding with
 * the fixed layout id. A subclass implements setViewmodel to store into mViewmodel and arrange
 * rebinding; getViewmodel only reads the field.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;

public abstract class FpbEditorTopBinding extends ViewDataBinding {
  /**
   * Text entry for the discipline; the subclass copies its text into the model's discipline
   * selection and fills it back from that selection.
   */
  @NonNull
  public final AutoCompleteTextView disciplineAutoCompleteTextView;

  /**
   * Wrapper whose error the subclass sets from the discipline spinner's message id.
   */
  @NonNull
  public final TextInputLayout disciplineTextInputLayout;

  @NonNull
  public final AutoCompleteTextView serviceCodeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout serviceCodeTextInputLayout;

  /**
   * Shows the episode date range, which the subclass formats from the model's start and end dates.
   */
  @NonNull
  public final TextView smartplottingCurrentEpisodeDaterangeLabel;

  /**
   * This label and the visit frequency label are held only as references; the subclass binds no
   * model data to them.
   */
  @NonNull
  public final TextView smartplottingServiceAndDisciplineLabel;

  @NonNull
  public final TextView smartplottingVisitFrequencyLabel;

  @Bindable
  protected FrequencyStringViewModel mViewmodel;

  /**
   * Views arrive in the listed order, already located by the subclass; the component, root and
   * observed-slot count pass to the base class unchanged.
   */
  protected FpbEditorTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView disciplineAutoCompleteTextView,
      TextInputLayout disciplineTextInputLayout, AutoCompleteTextView serviceCodeAutoCompleteTextView,
      TextInputLayout serviceCodeTextInputLayout, TextView smartplottingCurrentEpisodeDaterangeLabel,
      TextView smartplottingServiceAndDisciplineLabel, TextView smartplottingVisitFrequencyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disciplineAutoCompleteTextView = disciplineAutoCompleteTextView;
    this.disciplineTextInputLayout = disciplineTextInputLayout;
    this.serviceCodeAutoCompleteTextView = serviceCodeAutoCompleteTextView;
    this.serviceCodeTextInputLayout = serviceCodeTextInputLayout;
    this.smartplottingCurrentEpisodeDaterangeLabel = smartplottingCurrentEpisodeDaterangeLabel;
    this.smartplottingServiceAndDisciplineLabel = smartplottingServiceAndDisciplineLabel;
    this.smartplottingVisitFrequencyLabel = smartplottingVisitFrequencyLabel;
  }

  public abstract void setViewmodel(@Nullable FrequencyStringViewModel viewmodel);

  @Nullable
  public FrequencyStringViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FpbEditorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root, when non-null, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpbEditorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FpbEditorTopBinding>inflateInternal(inflater, R.layout.fpb_editor_top, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FpbEditorTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpbEditorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root view.
    return ViewDataBinding.<FpbEditorTopBinding>inflateInternal(inflater, R.layout.fpb_editor_top, null, false, bindingComponent);
  }

  public static FpbEditorTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpbEditorTopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for the view; the cast assumes it is
    // a subclass of this class.
    return (FpbEditorTopBinding)bind(bindingComponent, view, R.layout.fpb_editor_top);
  }
}
