/*
 * Wraps the med_details_nav layout: a ConstraintLayout root plus the toolbar view under
 * R.id.include, which is itself wrapped as a MaterialToolbarBinding. Both inflate overloads end in
 * bind, which looks up that child and throws if it is absent, so every returned binding has a
 * non-null toolbar binding.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding;

public final class MedDetailsNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbarBinding include;

  private MedDetailsNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbarBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedDetailsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedDetailsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.med_details_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedDetailsNavBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and reaches the error path with id still
    // naming the missing view.
    missingId: {
      id = R.id.include;
      // Searches the root's descendants, not the root itself, for the toolbar.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The toolbar binding is built from the found view, so its own required-view checks run here
      // too.
      MaterialToolbarBinding binding_include = MaterialToolbarBinding.bind(include);

      return new MedDetailsNavBinding((ConstraintLayout) rootView, binding_include);
    }
    // The message gives the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
