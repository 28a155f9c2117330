/*
 * Wraps the layout for plain text, whose root is a TextView. The root is the only handle.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.ui.controls.R;

@SuppressWarnings("com.android.java.lang.AvoidObviousParameterComment")
public final class ComponentTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ComponentTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens below if
    // requested.
    View root = inflater.inflate(R.layout.component_text, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTextBinding bind(@NonNull View rootView) {
    // An explicit null check gives the error the message "rootView"; a non-TextView root fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentTextBinding((TextView) rootView);
  }
}
