/*
 * Binds a dialog made of a header toolbar, a LinearLayout content area and a confirmation footer
 * toolbar inside a ConstraintLayout root. inflate builds the layout and calls bind, which looks up
 * content, footer and header in that order. Each toolbar view is wrapped in its own nested
 * binding. The first missing ID makes bind throw an exception that names it, so the constructor
 * only ever receives non-null parts.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

public final class ViewConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the dialog body. The binding adds nothing to it, so callers fill it with their
   * own views.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Nested binding for the footer toolbar. Its buttons and other inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewToolbarConfirmationBinding footer;

  @NonNull
  public final ViewToolbarHeaderBinding header;

  private ViewConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull ViewToolbarConfirmationBinding footer,
      @NonNull ViewToolbarHeaderBinding header) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      // Plain View, because the footer is used only through the nested binding created next.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs before the header is looked up, so an exception from the footer's bind propagates
      // here and the header lookup never runs.
      ViewToolbarConfirmationBinding binding_footer = ViewToolbarConfirmationBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewToolbarHeaderBinding binding_header = ViewToolbarHeaderBinding.bind(header);

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ViewConfirmationDialogBinding((ConstraintLayout) rootView, content, binding_footer,
          binding_header);
    }
    // id is content, footer or header, whichever was missing first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
