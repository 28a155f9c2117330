/*
 * Gives typed access to a row layout that binds no data. Its only public member is the
 * LinearLayout field view, which callers fill with their own child views after inflating or
 * binding the row. Each static inflate and bind overload passes this layout's id to the data
 * binding library, which returns the matching Impl.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;

/**
 * Base binding for an empty row whose LinearLayout the adapter fills with its own views.
 */
public abstract class ItemEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout view;

  protected ItemEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  @NonNull
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyViewBinding>inflateInternal(inflater, R.layout.item_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must attach the returned root to a container.
    return ViewDataBinding.<ItemEmptyViewBinding>inflateInternal(inflater, R.layout.item_empty_view, null, false, component);
  }

  @NonNull
  public static ItemEmptyViewBinding bind(@NonNull View view) {
    // Wraps an existing view tree from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptyViewBinding)bind(component, view, R.layout.item_empty_view);
  }
}
