/*
 * Exposes the no_items_row layout as a binding whose only named view is listSeparator and which
 * declares no bindable variables. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which produces the concrete subclass.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;

@SuppressWarnings("unchecked")
public abstract class NoItemsRowBinding extends ViewDataBinding {
  @NonNull
  public final View listSeparator;

  /**
   * _localFieldCount is passed through to the base class; listSeparator is stored without a null
   * check.
   */
  protected NoItemsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View listSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSeparator = listSeparator;
  }

  @NonNull
  public static NoItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, with attachToRoot true, becomes the parent, following
    // LayoutInflater rules.
    return ViewDataBinding.<NoItemsRowBinding>inflateInternal(inflater, R.layout.no_items_row, root, attachToRoot, component);
  }

  @NonNull
  public static NoItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoItemsRowBinding>inflateInternal(inflater, R.layout.no_items_row, null, false, component);
  }

  public static NoItemsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoItemsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a no_items_row layout; the cast assumes the base bind returns this
    // class for that id.
    return (NoItemsRowBinding)bind(component, view, R.layout.no_items_row);
  }
}
