/*
 * Declares typed handles for the bereavement confirmation dialog layout. The layout has a heading
 * text, a radio group with three choices, a due-date text, and response and cancel texts. Callers
 * get an instance from the static inflate or bind methods. These pass the layout resource to the
 * ViewDataBinding base class, which builds the concrete subclass. That subclass's constructor
 * finds each view and passes it to the protected constructor here. Each field is final and set
 * once, so a binding refers to the views of the one tree it was built from for its whole life.
 */
package com.zenlano.android.ui.controls.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.ui.controls.R;

@SuppressWarnings("ALL")
@SuppressLint("UnknownNullness")
public abstract class BereavementConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView bereavementDialogCancelButton;

  @NonNull
  public final TextView bereavementDialogResponseButton;

  @NonNull
  public final TextView bereavementDueDate;

  @NonNull
  public final RadioButton radioCompleteLater;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoBereavementNeeds;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final TextView textView;

  protected BereavementConfirmationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bereavementDialogCancelButton,
      TextView bereavementDialogResponseButton, TextView bereavementDueDate,
      RadioButton radioCompleteLater, RadioGroup radioGroup, RadioButton radioNoBereavementNeeds,
      RadioButton radioYes, TextView textView) {
    // The base class takes the binding component, the root view and the count of observed local
    // fields; both shown subclasses pass zero, so no data field is watched for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.bereavementDialogCancelButton = bereavementDialogCancelButton;
    this.bereavementDialogResponseButton = bereavementDialogResponseButton;
    this.bereavementDueDate = bereavementDueDate;
    this.radioCompleteLater = radioCompleteLater;
    this.radioGroup = radioGroup;
    this.radioNoBereavementNeeds = radioNoBereavementNeeds;
    this.radioYes = radioYes;
    this.textView = textView;
  }

  @NonNull
  public static BereavementConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BereavementConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attaching only when attachToRoot is true,
    // and returns the binding built for the inflated tree.
    return ViewDataBinding.<BereavementConfirmationDialogBinding>inflateInternal(inflater, R.layout.bereavement_confirmation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BereavementConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the overload above, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BereavementConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached, so the caller must add it to a
    // window or container itself.
    return ViewDataBinding.<BereavementConfirmationDialogBinding>inflateInternal(inflater, R.layout.bereavement_confirmation_dialog, null, false, component);
  }

  @NonNull
  public static BereavementConfirmationDialogBinding bind(@NonNull View view) {
    // For a view that was already inflated, this wraps the existing tree instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BereavementConfirmationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call finds or creates the binding for a view tree that came from this layout
    // resource, and the result is cast to this type.
    return (BereavementConfirmationDialogBinding)bind(component, view, R.layout.bereavement_confirmation_dialog);
  }
}
