/*
 * Gives callers one typed handle on the vital-sign history row, whichever layout folder supplied
 * it. Callers get the row through the static inflate or bind methods and then pass a
 * VitalSignHistoryModel to setModel. Every static method hands the layout id to the data binding
 * library, which returns the Impl subclass for the layout variant in use. Code written against
 * this type therefore works the same for each variant.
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
 * Base binding for the history_item_layout layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class HistoryItemLayoutBinding extends ViewDataBinding {

  /**
   * Holds the model last passed to setModel. getModel returns this exact reference, and it stays
   * null until a model is set.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.model.VitalSignHistoryModel mModel;

  protected HistoryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.zenlano.android.pc2_ui.model.VitalSignHistoryModel model);

  @Nullable
  public com.zenlano.android.pc2_ui.model.VitalSignHistoryModel getModel() {
    return mModel;
  }

  @NonNull
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned row is not
    // added to it.
    return ViewDataBinding.<HistoryItemLayoutBinding>inflateInternal(inflater, R.layout.history_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the same path as the overload below, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<HistoryItemLayoutBinding>inflateInternal(inflater, R.layout.history_item_layout, null, false, component);
  }

  public static HistoryItemLayoutBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding by this layout id and the result is cast to the base type,
    // so callers never see which Impl they hold.
    return (HistoryItemLayoutBinding)bind(component, view, R.layout.history_item_layout);
  }
}
