/*
 * Binds the views of the component_vital_selection layout to typed fields: a CheckBox and two
 * TextViews under a ConstraintLayout root. Both inflate overloads end in bind, and an already
 * inflated view can also be passed straight to bind. bind looks up the children by id in a fixed
 * order and throws on the first one it cannot find, so an instance exists only when every field
 * holds a view.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

public final class ComponentVitalSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelVital;

  @NonNull
  public final TextView requiredOasis;

  private ComponentVitalSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView labelVital, @NonNull TextView requiredOasis) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelVital = labelVital;
    this.requiredOasis = requiredOasis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static ComponentVitalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVitalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the parent only supplies layout
    // parameters; when attachToParent is true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.component_vital_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVitalSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.label_vital;
      TextView labelVital = ViewBindings.findChildViewById(rootView, id);
      if (labelVital == null) {
        break missingId;
      }

      id = R.id.required_oasis;
      TextView requiredOasis = ViewBindings.findChildViewById(rootView, id);
      if (requiredOasis == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ComponentVitalSelectionBinding((ConstraintLayout) rootView, checkBox, labelVital,
          requiredOasis);
    }
    // getResourceName turns the integer id into its full resource name, so a missing label_vital
    // gives a message ending in "id/label_vital" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
