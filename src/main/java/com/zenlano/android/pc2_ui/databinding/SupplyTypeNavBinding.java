/*
 * View binding for the supply_type_nav layout: it holds the root ConstraintLayout and a
 * MaterialToolbarBinding built over the included toolbar view. Both inflate overloads end in bind,
 * which finds the include by id and fails with the resource name if it is absent.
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

public final class SupplyTypeNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbarBinding include;

  private SupplyTypeNavBinding(@NonNull ConstraintLayout rootView,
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
  public static SupplyTypeNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyTypeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, not the parent, so bind gets the
    // right view; the view is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.supply_type_nav, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyTypeNavBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the missing id in id and breaks out of the labelled block to the
    // error below.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding so its toolbar children can be reached
      // through include.
      MaterialToolbarBinding binding_include = MaterialToolbarBinding.bind(include);

      return new SupplyTypeNavBinding((ConstraintLayout) rootView, binding_include);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
