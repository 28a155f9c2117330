/*
 * Wraps the timeout_login layout, giving typed access to a fragment container, a scroll view of
 * login details and a message text. bind checks the three children in order and throws with the
 * first missing ID, so a returned binding always has every field set; inflate only builds the tree
 * before handing it to bind. The root must be a LinearLayout.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class TimeoutLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView frameContainer;

  @NonNull
  public final ScrollView loginDetails;

  @NonNull
  public final TextView loginMessage;

  private TimeoutLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView frameContainer, @NonNull ScrollView loginDetails,
      @NonNull TextView loginMessage) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.loginDetails = loginDetails;
    this.loginMessage = loginMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; attachment happens below so bind gets the
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.timeout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoutLoginBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be named in the error.
    int id;
    // Search order is frame_container, login_details, login_Message; a break leaves the block past
    // the return, so id names the first view not found.
    missingId: {
      id = R.id.frame_container;
      FragmentContainerView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.login_details;
      ScrollView loginDetails = ViewBindings.findChildViewById(rootView, id);
      if (loginDetails == null) {
        break missingId;
      }

      id = R.id.login_Message;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new TimeoutLoginBinding((LinearLayout) rootView, frameContainer, loginDetails,
          loginMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled by exception, never by a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
