/*
 * Holds the single CheckedTextView of the item_selectable_text layout, which the subclass maps as
 * the layout's root. It offers the same inflate and bind entry points as the other bindings. No
 * model variable is declared, so callers set the text and checked state directly on
 * referenceSelectableString.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;

public abstract class ItemSelectableTextBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView referenceSelectableString;

  /**
   * The subclass passes the one view it maps, and this field is the only handle callers get to it.
   */
  protected ItemSelectableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView referenceSelectableString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.referenceSelectableString = referenceSelectableString;
  }

  /**
   * Inflates a new row with the default component. attachToRoot decides whether root receives the
   * view or only lends layout parameters.
   */
  @NonNull
  public static ItemSelectableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_selectable_text and returns its binding cast to this type.
    return ViewDataBinding.<ItemSelectableTextBinding>inflateInternal(inflater, R.layout.item_selectable_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the caller to attach the returned root.
   */
  @Deprecated
  @NonNull
  public static ItemSelectableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectableTextBinding>inflateInternal(inflater, R.layout.item_selectable_text, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from item_selectable_text instead of inflating a
   * new one.
   */
  public static ItemSelectableTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectableTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectableTextBinding)bind(component, view, R.layout.item_selectable_text);
  }
}
