/*
 * Gives direct access to the med_kits_nav layout: a root ConstraintLayout holding an included
 * toolbar and a fragment container. bind looks up each required child by id in order and returns
 * the finished binding only when both are found. Otherwise it throws NullPointerException naming
 * the id that was missing.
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

public final class MedKitsNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbarBinding include;

  @NonNull
  public final FragmentContainerView medKitsNavHostFragment;

  private MedKitsNavBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbarBinding include,
      @NonNull FragmentContainerView medKitsNavHostFragment) {
    this.rootView = rootView;
    this.include = include;
    this.medKitsNavHostFragment = medKitsNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedKitsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedKitsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind receives the layout's
    // own root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.med_kits_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedKitsNavBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and jumps to the error path, where id
    // still holds the id that failed.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included toolbar gets its own nested binding built from the included root view.
      MaterialToolbarBinding binding_include = MaterialToolbarBinding.bind(include);

      id = R.id.med_kits_nav_host_fragment;
      FragmentContainerView medKitsNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (medKitsNavHostFragment == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new MedKitsNavBinding((ConstraintLayout) rootView, binding_include,
          medKitsNavHostFragment);
    }
    // Converts the numeric id into its resource name so the exception message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
