/*
 * Declares the data-binding contract for the smart_plotting_add_freq_item layout: a delete Button,
 * a divider, and three TextInputLayout and AutoCompleteTextView pairs for duration, every and
 * times, all bound to one FrequencyStringViewModel.ItemViewModel. A concrete subclass supplies
 * setViewmodel and the binding logic; this class only stores the views and the variable. The
 * inflate and bind overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one,
 * and all of them use the same layout id.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;

public abstract class SmartPlottingAddFreqItemBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDeleteFrequency;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AutoCompleteTextView durationAutoCompleteTextView;

  @NonNull
  public final TextInputLayout durationTextInputLayout;

  @NonNull
  public final AutoCompleteTextView everyAutoCompleteTextView;

  @NonNull
  public final TextInputLayout everyTextInputLayout;

  @NonNull
  public final AutoCompleteTextView timesAutoCompleteTextView;

  @NonNull
  public final TextInputLayout timesTextInputLayout;

  /**
   * Written by a subclass's setViewmodel and returned by getViewmodel; it is null until something
   * sets it.
   */
  @Bindable
  protected FrequencyStringViewModel.ItemViewModel mViewmodel;

  protected SmartPlottingAddFreqItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonDeleteFrequency, View dividerLine,
      AutoCompleteTextView durationAutoCompleteTextView,
      TextInputLayout durationTextInputLayout,
      AutoCompleteTextView everyAutoCompleteTextView,
      TextInputLayout everyTextInputLayout,
      AutoCompleteTextView timesAutoCompleteTextView,
      TextInputLayout timesTextInputLayout) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this
    // layout's variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDeleteFrequency = buttonDeleteFrequency;
    this.dividerLine = dividerLine;
    this.durationAutoCompleteTextView = durationAutoCompleteTextView;
    this.durationTextInputLayout = durationTextInputLayout;
    this.everyAutoCompleteTextView = everyAutoCompleteTextView;
    this.everyTextInputLayout = everyTextInputLayout;
    this.timesAutoCompleteTextView = timesAutoCompleteTextView;
    this.timesTextInputLayout = timesTextInputLayout;
  }

  /**
   * Implemented by a subclass; getViewmodel only returns whatever that implementation leaves in
   * mViewmodel.
   */
  public abstract void setViewmodel(@Nullable FrequencyStringViewModel.ItemViewModel viewmodel);

  @Nullable
  public FrequencyStringViewModel.ItemViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SmartPlottingAddFreqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; root and attachToRoot are
    // handed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartPlottingAddFreqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.smart_plotting_add_freq_item and returns its binding typed as this class;
    // with attachToRoot true the view is added to root.
    return ViewDataBinding.<SmartPlottingAddFreqItemBinding>inflateInternal(inflater, R.layout.smart_plotting_add_freq_item, root, attachToRoot, component);
  }

  @NonNull
  public static SmartPlottingAddFreqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartPlottingAddFreqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new view is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<SmartPlottingAddFreqItemBinding>inflateInternal(inflater, R.layout.smart_plotting_add_freq_item, null, false, component);
  }

  public static SmartPlottingAddFreqItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartPlottingAddFreqItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the same layout id as the inflate overloads.
    return (SmartPlottingAddFreqItemBinding)bind(component, view, R.layout.smart_plotting_add_freq_item);
  }
}
