/*
 * Binds the webview_navigator layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the two HButton children and the HWebView by
 * id and returns a binding that holds them together with the root RelativeLayout. bind throws if
 * any of the three views is absent, so every binding it returns has all fields set.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.HButton;
import com.zenlano.android.ui.controls.HWebView;
import com.zenlano.android.ui.controls.R;

public final class WebviewNavigatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HButton btnHome;

  @NonNull
  public final HButton btnPrevious;

  @NonNull
  public final HWebView ctlWebView;

  private WebviewNavigatorBinding(@NonNull RelativeLayout rootView, @NonNull HButton btnHome,
      @NonNull HButton btnPrevious, @NonNull HWebView ctlWebView) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnPrevious = btnPrevious;
    this.ctlWebView = ctlWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent for layout params only, and the returned View stays the
    // layout root rather than the parent. The explicit addView below performs the attach when it
    // is requested.
    View root = inflater.inflate(R.layout.webview_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewNavigatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was not
    // found. Only when all three views are found does the method return from inside the block.
    missingId: {
      id = R.id.btnHome;
      HButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      HButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ctlWebView;
      HWebView ctlWebView = ViewBindings.findChildViewById(rootView, id);
      if (ctlWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WebviewNavigatorBinding((RelativeLayout) rootView, btnHome, btnPrevious,
          ctlWebView);
    }
    // The message uses the full resource name of the first id not found, so a missing ctlWebView
    // is reported by its name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
