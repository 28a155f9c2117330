/*
 * Gives typed access to the views of the profile_management_initial_screen layout: a
 * ConstraintLayout root holding an add-account MaterialButton, two text lines, a FrameLayout and a
 * version label. Both inflate overloads build the layout and pass it to bind. bind looks up each
 * required child by id and builds the binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenlano.android.pc2_ui.R;

public final class ProfileManagementInitialScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAccountButton;

  @NonNull
  public final TextView firstLineText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView loginVersion;

  @NonNull
  public final TextView secondLineText;

  private ProfileManagementInitialScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAccountButton, @NonNull TextView firstLineText,
      @NonNull FrameLayout frameLayout, @NonNull TextView loginVersion,
      @NonNull TextView secondLineText) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.firstLineText = firstLineText;
    this.frameLayout = frameLayout;
    this.loginVersion = loginVersion;
    this.secondLineText = secondLineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileManagementInitialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileManagementInitialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for root,
    // while attaching is done separately below.
    View root = inflater.inflate(R.layout.profile_management_initial_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload passes
      // null and false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileManagementInitialScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so lookups run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.add_account_button;
      MaterialButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.first_line_text;
      TextView firstLineText = ViewBindings.findChildViewById(rootView, id);
      if (firstLineText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.login_Version;
      TextView loginVersion = ViewBindings.findChildViewById(rootView, id);
      if (loginVersion == null) {
        break missingId;
      }

      id = R.id.second_line_text;
      TextView secondLineText = ViewBindings.findChildViewById(rootView, id);
      if (secondLineText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ProfileManagementInitialScreenBinding((ConstraintLayout) rootView, addAccountButton,
          firstLineText, frameLayout, loginVersion, secondLineText);
    }
    // getResourceName yields the full package:type/entry form, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
