/*
 * Declares the view references and the bindable ServiceCodeFrequencies value for the
 * smart_plotting_frequency_list_item layout, leaving setServiceCodeFrequency to a subclass. Every
 * static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with that layout
 * id, which hand back the concrete binding for the inflated or existing view.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies;

public abstract class SmartPlottingFrequencyListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton smartPlottingListItemDeleteButton;

  @NonNull
  public final ImageButton smartPlottingListItemEditButton;

  @NonNull
  public final TextView smartPlottingListItemFrequencyString;

  @NonNull
  public final View smartPlottingListItemSeparator;

  /**
   * Holds the value last passed to setServiceCodeFrequency; getServiceCodeFrequency returns it
   * unchanged, and it may be null.
   */
  @Bindable
  protected ServiceCodeFrequencies mServiceCodeFrequency;

  protected SmartPlottingFrequencyListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton smartPlottingListItemDeleteButton,
      ImageButton smartPlottingListItemEditButton, TextView smartPlottingListItemFrequencyString,
      View smartPlottingListItemSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartPlottingListItemDeleteButton = smartPlottingListItemDeleteButton;
    this.smartPlottingListItemEditButton = smartPlottingListItemEditButton;
    this.smartPlottingListItemFrequencyString = smartPlottingListItemFrequencyString;
    this.smartPlottingListItemSeparator = smartPlottingListItemSeparator;
  }

  /**
   * Each subclass decides whether setting this value schedules a rebind.
   */
  public abstract void setServiceCodeFrequency(@Nullable ServiceCodeFrequencies serviceCodeFrequency);

  @Nullable
  public ServiceCodeFrequencies getServiceCodeFrequency() {
    return mServiceCodeFrequency;
  }

  @NonNull
  public static SmartPlottingFrequencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component and lets the four-argument overload do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartPlottingFrequencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.smart_plotting_frequency_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SmartPlottingFrequencyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartPlottingFrequencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<SmartPlottingFrequencyListItemBinding>inflateInternal(inflater, R.layout.smart_plotting_frequency_list_item, null, false, component);
  }

  public static SmartPlottingFrequencyListItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartPlottingFrequencyListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view.
    return (SmartPlottingFrequencyListItemBinding)bind(component, view, R.layout.smart_plotting_frequency_list_item);
  }
}
