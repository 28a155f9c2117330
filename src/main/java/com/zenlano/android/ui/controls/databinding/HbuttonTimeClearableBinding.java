/*
 * Binds the hbutton_time_clearable layout, an HImageButton and an HButtonTime under a
 * ConstraintLayout root, to typed fields. Either inflate overload inflates the layout and hands it
 * to bind, or callers pass an existing view to bind directly. bind fills both fields or throws, so
 * no binding carries a null field.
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

import com.zenlano.android.ui.controls.HButtonTime;
import com.zenlano.android.ui.controls.HImageButton;
import com.zenlano.android.ui.controls.R;

public final class HbuttonTimeClearableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HImageButton clear;

  @NonNull
  public final HButtonTime time;

  private HbuttonTimeClearableBinding(@NonNull ConstraintLayout rootView,
      @NonNull HImageButton clear, @NonNull HButtonTime time) {
    this.rootView = rootView;
    this.clear = clear;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbuttonTimeClearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbuttonTimeClearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand only when asked; that path
    // calls addView on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.hbutton_time_clearable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbuttonTimeClearableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // clear is checked before time, so a layout lacking both reports clear.
    missingId: {
      id = R.id.clear;
      HImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The lookup descends through every child of rootView, so time is found however deeply it is
      // nested below the root.
      id = R.id.time;
      HButtonTime time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HbuttonTimeClearableBinding((ConstraintLayout) rootView, clear, time);
    }
    // getResourceName converts the remembered id into its resource name, for example one ending in
    // "id/time", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
