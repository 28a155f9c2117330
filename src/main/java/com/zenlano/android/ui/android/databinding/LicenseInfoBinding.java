/*
 * Holds typed references into the license_info layout: its root as a LinearLayout and the
 * ExpandableListView under it. Both inflate overloads build the view tree and hand it to bind,
 * which alone constructs the object, so an instance exists only once the list has been found.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class LicenseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView ctrlExpandableListView;

  private LicenseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView ctrlExpandableListView) {
    this.rootView = rootView;
    this.ctrlExpandableListView = ctrlExpandableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. Attaching
    // happens below, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.license_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it names the view that was missing.
      id = R.id.ctrlExpandableListView;
      ExpandableListView ctrlExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (ctrlExpandableListView == null) {
        break missingId;
      }

      return new LicenseInfoBinding((LinearLayout) rootView, ctrlExpandableListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
