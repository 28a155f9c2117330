/*
 * Binds the material_toolbar layout, a MaterialToolbar under a ConstraintLayout root, to a typed
 * field. Both inflate overloads inflate the layout and hand it to bind, which can also wrap an
 * existing view. bind returns a binding only when the toolbar is found and otherwise throws naming
 * its id.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.zenlano.android.ui.controls.R;

public final class MaterialToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar topMaterialAppBar;

  private MaterialToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar topMaterialAppBar) {
    this.rootView = rootView;
    this.topMaterialAppBar = topMaterialAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the view is attached only through addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.material_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup, so the exception, if thrown, always names topMaterialAppBar.
    missingId: {
      id = R.id.topMaterialAppBar;
      MaterialToolbar topMaterialAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topMaterialAppBar == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout; otherwise this
      // throws ClassCastException.
      return new MaterialToolbarBinding((ConstraintLayout) rootView, topMaterialAppBar);
    }
    // Converts the id into its resource name, ending in "id/topMaterialAppBar", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
