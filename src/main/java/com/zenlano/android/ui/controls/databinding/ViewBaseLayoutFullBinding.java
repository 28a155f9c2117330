/*
 * Wraps a layout whose root LinearLayout is the only bound view, exposed both through getRoot and
 * as layoutBase. bind makes no child lookups, so it fails only on a null view or on a root of
 * another type.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.ui.controls.R;

public final class ViewBaseLayoutFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutBase;

  private ViewBaseLayoutFullBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBase) {
    this.rootView = rootView;
    this.layoutBase = layoutBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseLayoutFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseLayoutFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_base_layout_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseLayoutFullBinding bind(@NonNull View rootView) {
    // A null argument gets a NullPointerException with the message rootView, because no lookup
    // here would otherwise reach the view first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout, for example when the layout's
    // root element is changed to another container.
    LinearLayout layoutBase = (LinearLayout) rootView;

    return new ViewBaseLayoutFullBinding((LinearLayout) rootView, layoutBase);
  }
}
