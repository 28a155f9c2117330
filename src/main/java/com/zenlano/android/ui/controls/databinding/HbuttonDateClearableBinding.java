/*
 * Binds the hbutton_date_clearable layout, an HImageButton and an HButtonDate under a
 * ConstraintLayout root, to typed fields. Both inflate overloads inflate the layout and pass it to
 * bind, and bind can also be called on an existing view. A binding is built only after both
 * children have been found; otherwise bind throws naming the first missing id.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.HButtonDate;
import com.zenlano.android.ui.controls.HImageButton;
import com.zenlano.android.ui.controls.R;

public final class HbuttonDateClearableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HImageButton clear;

  @NonNull
  public final HButtonDate date;

  private HbuttonDateClearableBinding(@NonNull ConstraintLayout rootView,
      @NonNull HImageButton clear, @NonNull HButtonDate date) {
    this.rootView = rootView;
    this.clear = clear;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbuttonDateClearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbuttonDateClearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if given, only shapes layout parameters, and addView
    // below is the single place the view joins it.
    View root = inflater.inflate(R.layout.hbutton_date_clearable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbuttonDateClearableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // R.id.clear is a single app-wide id constant, and the search is limited to rootView's
    // subtree, so this binding finds only the clear button inside its own layout.
    missingId: {
      id = R.id.clear;
      HImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.date;
      HButtonDate date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; a root of any other type throws
      // ClassCastException even when both children exist.
      return new HbuttonDateClearableBinding((ConstraintLayout) rootView, clear, date);
    }
    // If clear is missing, id still holds R.id.clear and the message names it; date is reported
    // only when clear was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
