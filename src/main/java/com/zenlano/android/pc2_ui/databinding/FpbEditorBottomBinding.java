/*
 * Exposes the button of the fpb_editor_bottom layout and a nullable FrequencyStringViewModel
 * variable, with static factories that either inflate that layout or attach to a view already
 * inflated from it. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, and those call ViewDataBinding with the fixed
 * layout id. A subclass supplies setViewmodel, which stores into mViewmodel; getViewmodel only
 * reads that field.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;

public abstract class FpbEditorBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddFrequency;

  @Bindable
  protected FrequencyStringViewModel mViewmodel;

  /**
   * Receives the button already located by the subclass and passes the component, root and number
   * of observed fields to ViewDataBinding unchanged.
   */
  protected FpbEditorBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAddFrequency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddFrequency = buttonAddFrequency;
  }

  /**
   * Abstract so the subclass can register for the model's changes and schedule a rebind when the
   * variable is replaced.
   */
  public abstract void setViewmodel(@Nullable FrequencyStringViewModel viewmodel);

  @Nullable
  public FrequencyStringViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FpbEditorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root, when non-null, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpbEditorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FpbEditorBottomBinding>inflateInternal(inflater, R.layout.fpb_editor_bottom, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FpbEditorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpbEditorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FpbEditorBottomBinding>inflateInternal(inflater, R.layout.fpb_editor_bottom, null, false, bindingComponent);
  }

  public static FpbEditorBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpbEditorBottomBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for the view; the cast assumes that
    // binding is a subclass of this class.
    return (FpbEditorBottomBinding)bind(bindingComponent, view, R.layout.fpb_editor_bottom);
  }
}
