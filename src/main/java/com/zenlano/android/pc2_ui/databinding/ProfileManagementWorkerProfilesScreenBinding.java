/*
 * Gives typed access to the views of the profile_management_worker_profiles_screen layout under a
 * ConstraintLayout root. These are add-account and sign-in MaterialButtons, a profile_selector
 * TextInputLayout with an AutoCompleteTextView, a text line, a FrameLayout of buttons and a
 * version label. inflate builds the layout, attaches it to parent only on request and hands it to
 * bind. bind resolves all seven required children by id and either returns a binding holding them
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;

public final class ProfileManagementWorkerProfilesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAccountButton;

  @NonNull
  public final AutoCompleteTextView autocompleteTextview;

  @NonNull
  public final TextView firstLineText;

  @NonNull
  public final FrameLayout frameLayoutButtons;

  @NonNull
  public final TextView loginVersion;

  @NonNull
  public final TextInputLayout profileSelector;

  @NonNull
  public final MaterialButton signInButton;

  private ProfileManagementWorkerProfilesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAccountButton, @NonNull AutoCompleteTextView autocompleteTextview,
      @NonNull TextView firstLineText, @NonNull FrameLayout frameLayoutButtons,
      @NonNull TextView loginVersion, @NonNull TextInputLayout profileSelector,
      @NonNull MaterialButton signInButton) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.autocompleteTextview = autocompleteTextview;
    this.firstLineText = firstLineText;
    this.frameLayoutButtons = frameLayoutButtons;
    this.loginVersion = loginVersion;
    this.profileSelector = profileSelector;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileManagementWorkerProfilesScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileManagementWorkerProfilesScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated unattached so bind always receives the layout's own root view; parent, when
    // given, only supplies its layout parameters.
    View root = inflater.inflate(R.layout.profile_management_worker_profiles_screen, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileManagementWorkerProfilesScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id naming
    // the view that was missing. The lookups run in the order of the fields below, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.add_account_button;
      MaterialButton addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.autocomplete_textview;
      AutoCompleteTextView autocompleteTextview = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextview == null) {
        break missingId;
      }

      id = R.id.first_line_text;
      TextView firstLineText = ViewBindings.findChildViewById(rootView, id);
      if (firstLineText == null) {
        break missingId;
      }

      id = R.id.frameLayoutButtons;
      FrameLayout frameLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutButtons == null) {
        break missingId;
      }

      id = R.id.login_Version;
      TextView loginVersion = ViewBindings.findChildViewById(rootView, id);
      if (loginVersion == null) {
        break missingId;
      }

      id = R.id.profile_selector;
      // The selector and the AutoCompleteTextView are looked up separately, each by its own id, so
      // both must be present under rootView.
      TextInputLayout profileSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileSelector == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ProfileManagementWorkerProfilesScreenBinding((ConstraintLayout) rootView,
          addAccountButton, autocompleteTextview, firstLineText, frameLayoutButtons, loginVersion,
          profileSelector, signInButton);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
