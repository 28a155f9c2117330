/*
 * Wraps the license_row layout, exposing its LinearLayout root and the TextView LicenseText.
 * inflate builds the tree, either detached or added to a parent, and bind then looks up
 * LicenseText, throwing a NullPointerException with the resource name when it is absent.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class LicenseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView LicenseText;

  private LicenseRowBinding(@NonNull LinearLayout rootView, @NonNull TextView LicenseText) {
    this.rootView = rootView;
    this.LicenseText = LicenseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.license_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LicenseText;
      // The generic lookup casts to TextView at this assignment, so a view with this id but
      // another type throws ClassCastException instead of reaching the null check.
      TextView LicenseText = ViewBindings.findChildViewById(rootView, id);
      if (LicenseText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new LicenseRowBinding((LinearLayout) rootView, LicenseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
