/*
 * Binds a screen frame made of a header toolbar, a navigation bar and a FrameLayout that holds
 * fragments, all inside a ConstraintLayout root. bind finds the container and then each toolbar's
 * view, handing each toolbar to its own binding class. The toolbars' inner views are therefore
 * reached through nested binding objects rather than raw views. Lookups run in the order
 * container, header, nav bar, and the first missing ID ends the method with an exception that
 * names it.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

public final class ViewBaseLayoutNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the header subtree. Its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ViewToolbarHeaderBinding header;

  @NonNull
  public final ViewToolbarNavBinding navBar;

  private ViewBaseLayoutNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewToolbarHeaderBinding header,
      @NonNull ViewToolbarNavBinding navBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseLayoutNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseLayoutNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_base_layout_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseLayoutNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Typed as a plain View because only its subtree is used, through the nested binding below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the nav bar lookup. Any exception raised by the header's own bind propagates
      // from here, and the nav bar is then never checked.
      ViewToolbarHeaderBinding binding_header = ViewToolbarHeaderBinding.bind(header);

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // Runs only after every lookup has succeeded. An exception here propagates rather than
      // reaching the throw below.
      ViewToolbarNavBinding binding_navBar = ViewToolbarNavBinding.bind(navBar);

      return new ViewBaseLayoutNavBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_header, binding_navBar);
    }
    // id is fragment_container, header or nav_bar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
