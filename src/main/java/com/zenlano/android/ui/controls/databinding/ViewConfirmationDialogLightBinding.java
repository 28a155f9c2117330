/*
 * Binds a lighter confirmation dialog whose ConstraintLayout root holds two included parts: a text
 * component for the message and a footer toolbar. bind finds the footer first and then the info
 * view, wrapping each in its own nested binding. The first ID that cannot be found ends the method
 * with an exception naming it, so both nested bindings exist on any instance.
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

public final class ViewConfirmationDialogLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewToolbarConfirmationLightBinding footer;

  /**
   * Nested binding for the message text component, whose inner views are reached through this
   * object.
   */
  @NonNull
  public final ComponentTextBinding info;

  private ViewConfirmationDialogLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewToolbarConfirmationLightBinding footer, @NonNull ComponentTextBinding info) {
    this.rootView = rootView;
    this.footer = footer;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmationDialogLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmationDialogLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_confirmation_dialog_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmationDialogLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Built before the info lookup, so an exception from the footer's bind propagates here and
      // the info view is then never checked.
      ViewToolbarConfirmationLightBinding binding_footer = ViewToolbarConfirmationLightBinding.bind(footer);

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Wraps the info subtree only after both lookups have succeeded.
      ComponentTextBinding binding_info = ComponentTextBinding.bind(info);

      return new ViewConfirmationDialogLightBinding((ConstraintLayout) rootView, binding_footer,
          binding_info);
    }
    // id is footer or info, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
