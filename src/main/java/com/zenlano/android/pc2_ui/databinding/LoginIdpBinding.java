/*
 * Wraps the login_idp layout, whose root is a ConstraintLayout, and exposes only that root, with
 * no references to child views.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.pc2_ui.R;

public final class LoginIdpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoginIdpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginIdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginIdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view explicitly, so the parent still supplies layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.login_idp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginIdpBinding bind(@NonNull View rootView) {
    // An explicit check so a null view fails with an exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new LoginIdpBinding((ConstraintLayout) rootView);
  }
}
