/*
 * Binds the decimal form of the vital-parameter editor: a ConstraintLayout with a title and two
 * decimal inputs for a lower and an upper limit. It matches the whole-number editor except that
 * both limits are wrapped as decimal-input bindings. Children are found by id and each is bound to
 * its own nested binding; if any child is absent, bind throws instead of returning a partial
 * binding.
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
public final class ComponentVitalParamEditDecimalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewInputDecimalBinding lowerLimit;

  @NonNull
  public final ComponentTextTitleBinding title;

  @NonNull
  public final ViewInputDecimalBinding upperLimit;

  private ComponentVitalParamEditDecimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInputDecimalBinding lowerLimit, @NonNull ComponentTextTitleBinding title,
      @NonNull ViewInputDecimalBinding upperLimit) {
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
  public static ComponentVitalParamEditDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVitalParamEditDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters during inflation; the view joins the parent only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_vital_param_edit_decimal, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVitalParamEditDecimalBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      // The lookup order is lower limit, then title, then upper limit, and id tracks the current
      // one for the error message.
      id = R.id.lower_limit;
      View lowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (lowerLimit == null) {
        break missingId;
      }
      // The lower limit is bound as a decimal input, unlike the whole-number editor, so the view
      // under this id must carry that input's layout.
      ViewInputDecimalBinding binding_lowerLimit = ViewInputDecimalBinding.bind(lowerLimit);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title goes through ComponentTextTitleBinding.bind, which requires it to be a TextView.
      ComponentTextTitleBinding binding_title = ComponentTextTitleBinding.bind(title);

      id = R.id.upper_limit;
      View upperLimit = ViewBindings.findChildViewById(rootView, id);
      if (upperLimit == null) {
        break missingId;
      }
      // The same decimal binding as the lower limit, applied to the upper-limit child.
      ViewInputDecimalBinding binding_upperLimit = ViewInputDecimalBinding.bind(upperLimit);

      // Reached only when all three children were found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ComponentVitalParamEditDecimalBinding((ConstraintLayout) rootView, binding_lowerLimit,
          binding_title, binding_upperLimit);
    }
    // Example: with R.id.upper_limit absent, the first two lookups succeed and the message ends
    // with a name of the form package:id/upper_limit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
