/*
 * Binds an activity layout made of a toolbar include and a fragment container. bind finds the
 * include and wraps it in its own MaterialToolbarBinding, then finds the container. Both inflate
 * overloads end in bind, and a missing view aborts with an exception that names its id.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding;

public final class PatientOutcomesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included toolbar, built from the include's root view instead of
   * holding the raw view.
   */
  @NonNull
  public final MaterialToolbarBinding include;

  @NonNull
  public final FragmentContainerView patientOutcomesFragment;

  private PatientOutcomesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbarBinding include,
      @NonNull FragmentContainerView patientOutcomesFragment) {
    this.rootView = rootView;
    this.include = include;
    this.patientOutcomesFragment = patientOutcomesFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientOutcomesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientOutcomesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.patient_outcomes_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientOutcomesActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    // If the include is missing, no toolbar binding is built and the error names R.id.include; the
    // toolbar is bound before the container is checked, so that bind has already run when a
    // missing container is reported.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      MaterialToolbarBinding binding_include = MaterialToolbarBinding.bind(include);

      id = R.id.patient_outcomes_fragment;
      FragmentContainerView patientOutcomesFragment = ViewBindings.findChildViewById(rootView, id);
      if (patientOutcomesFragment == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PatientOutcomesActivityBinding((ConstraintLayout) rootView, binding_include,
          patientOutcomesFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
