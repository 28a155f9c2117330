/*
 * Binds the hsplitbutton layout to typed fields: a Button, an ImageButton and ConstraintLayouts,
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and pass it to bind,
 * which may also be called on an existing view. bind resolves children by id in a fixed order and
 * throws naming the first that is absent. One field, constraintLayout, is not looked up at all: it
 * is the root view itself, so the binding exposes the root under two names.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

public final class HsplitbuttonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSplitSave;

  @NonNull
  public final ImageButton btnSplitShowAction;

  @NonNull
  public final ConstraintLayout cnstrtSeparator;

  /**
   * Same object as rootView; set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutButtonRow;

  private HsplitbuttonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSplitSave,
      @NonNull ImageButton btnSplitShowAction, @NonNull ConstraintLayout cnstrtSeparator,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutButtonRow) {
    this.rootView = rootView;
    this.btnSplitSave = btnSplitSave;
    this.btnSplitShowAction = btnSplitShowAction;
    this.cnstrtSeparator = cnstrtSeparator;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutButtonRow = constraintLayoutButtonRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsplitbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsplitbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; addView below attaches it only when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.hsplitbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsplitbuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is btnSplitSave, btnSplitShowAction, cnstrtSeparator,
    // constraintLayoutButtonRow; the earliest missing one is reported.
    missingId: {
      id = R.id.btnSplitSave;
      Button btnSplitSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSplitSave == null) {
        break missingId;
      }

      id = R.id.btnSplitShowAction;
      ImageButton btnSplitShowAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSplitShowAction == null) {
        break missingId;
      }

      id = R.id.cnstrtSeparator;
      ConstraintLayout cnstrtSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cnstrtSeparator == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView and
      // would never return rootView itself; no null check is needed and id is left unchanged.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutButtonRow;
      ConstraintLayout constraintLayoutButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutButtonRow == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as constraintLayout; a
      // non-ConstraintLayout root would already have thrown ClassCastException at the earlier
      // cast.
      return new HsplitbuttonBinding((ConstraintLayout) rootView, btnSplitSave, btnSplitShowAction,
          cnstrtSeparator, constraintLayout, constraintLayoutButtonRow);
    }
    // Because the root step does not touch id, a missing constraintLayoutButtonRow is still
    // reported under its own name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
