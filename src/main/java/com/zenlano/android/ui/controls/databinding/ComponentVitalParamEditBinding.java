/*
 * Binds a vital-parameter editor: a ConstraintLayout that holds a title and two number inputs for
 * a lower and an upper limit. Each child is found by id and wrapped in its own nested binding, so
 * callers reach the inner views through lowerLimit, title and upperLimit. If a child is missing,
 * no partial binding is made; bind throws instead.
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

import com.zenlano.android.ui.controls.R;

@SuppressWarnings("com.android.java.lang.AvoidObviousParameterComment")
public final class ComponentVitalParamEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewInputNumberBinding lowerLimit;

  @NonNull
  public final ComponentTextTitleBinding title;

  @NonNull
  public final ViewInputNumberBinding upperLimit;

  private ComponentVitalParamEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInputNumberBinding lowerLimit, @NonNull ComponentTextTitleBinding title,
      @NonNull ViewInputNumberBinding upperLimit) {
    this.rootView = rootView;
    this.lowerLimit = lowerLimit;
    this.title = title;
    this.upperLimit = upperLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVitalParamEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVitalParamEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.component_vital_param_edit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVitalParamEditBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      // Children are checked in a fixed order (lower limit, title, upper limit), and id always
      // holds the one being checked, so a failure reports the first missing view.
      id = R.id.lower_limit;
      View lowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimit == null) {
        break missingId;
      }
      // The found child is the root of a nested number-input binding, so its own bind call checks
      // that view's children too.
      ViewInputNumberBinding binding_lowerLimit = ViewInputNumberBinding.bind(lowerLimit);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title child is wrapped through ComponentTextTitleBinding.bind, which requires it to be
      // a TextView.
      ComponentTextTitleBinding binding_title = ComponentTextTitleBinding.bind(title);

      id = R.id.upper_limit;
      View upperLimit = ViewBindings.findChildViewById(rootView, id);
      if (upperLimit == null) {
        break missingId;
      }
      ViewInputNumberBinding binding_upperLimit = ViewInputNumberBinding.bind(upperLimit);

      // Only reached when all three children exist; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ComponentVitalParamEditBinding((ConstraintLayout) rootView, binding_lowerLimit,
          binding_title, binding_upperLimit);
    }
    // Example: if R.id.title is absent, id still holds it, and the message ends with a name of the
    // form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
