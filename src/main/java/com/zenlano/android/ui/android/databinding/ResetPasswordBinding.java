/*
 * Wraps the reset_password layout so callers reach its thirteen named child views through final
 * fields instead of looking each one up. Either inflate overload builds the view tree and hands it
 * to bind, which resolves every child by resource ID in a fixed order and only then calls the
 * private constructor, so a binding exists only when all views were found. The root must be a
 * RelativeLayout because bind casts it, and a missing child makes bind throw, naming the first
 * absent ID in lookup order.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;
import com.zenlano.android.ui.controls.HButton;
import com.zenlano.android.ui.controls.HEditText;
import com.zenlano.android.ui.controls.HLabel;

public final class ResetPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final HButton cancelButton;

  @NonNull
  public final HEditText changepasswordConfirmPassword;

  @NonNull
  public final HEditText changepasswordNewPassword;

  @NonNull
  public final HLabel loginPasswordLabel;

  @NonNull
  public final HEditText loginServer;

  @NonNull
  public final TextView loginServerText;

  @NonNull
  public final HEditText loginUsername;

  @NonNull
  public final HButton resetPasswordButton;

  @NonNull
  public final HLabel serverCodeLabel;

  @NonNull
  public final HEditText setupCode;

  @NonNull
  public final HLabel setupCodeLabel;

  @NonNull
  public final HLabel titlebar;

  /**
   * Private, so bind is the only place a binding is made; it stores the views as given and checks
   * nothing itself.
   */
  private ResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull HButton cancelButton,
      @NonNull HEditText changepasswordConfirmPassword, @NonNull HEditText changepasswordNewPassword,
      @NonNull HLabel loginPasswordLabel, @NonNull HEditText loginServer,
      @NonNull TextView loginServerText, @NonNull HEditText loginUsername,
      @NonNull HButton resetPasswordButton, @NonNull HLabel serverCodeLabel,
      @NonNull HEditText setupCode, @NonNull HLabel setupCodeLabel, @NonNull HLabel titlebar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.changepasswordConfirmPassword = changepasswordConfirmPassword;
    this.changepasswordNewPassword = changepasswordNewPassword;
    this.loginPasswordLabel = loginPasswordLabel;
    this.loginServer = loginServer;
    this.loginServerText = loginServerText;
    this.loginUsername = loginUsername;
    this.resetPasswordButton = resetPasswordButton;
    this.serverCodeLabel = serverCodeLabel;
    this.setupCode = setupCode;
    this.setupCodeLabel = setupCodeLabel;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; passing parent still lets the inflater build
    // layout parameters for it, while attaching is done separately below so that bind receives the
    // layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.reset_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // this labelled block, skipping the return. Example: if button_layout and cancel_button are
    // found but changepassword_ConfirmPassword is not, the later IDs are never searched and the
    // error names changepassword_ConfirmPassword.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      HButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changepassword_ConfirmPassword;
      HEditText changepasswordConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordConfirmPassword == null) {
        break missingId;
      }

      id = R.id.changepassword_NewPassword;
      HEditText changepasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.login_password_label;
      HLabel loginPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLabel == null) {
        break missingId;
      }

      id = R.id.login_Server;
      HEditText loginServer = ViewBindings.findChildViewById(rootView, id);
      if (loginServer == null) {
        break missingId;
      }

      id = R.id.login_server_text;
      TextView loginServerText = ViewBindings.findChildViewById(rootView, id);
      if (loginServerText == null) {
        break missingId;
      }

      id = R.id.login_Username;
      HEditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      HButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.server_code_label;
      HLabel serverCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (serverCodeLabel == null) {
        break missingId;
      }

      id = R.id.setup_code;
      HEditText setupCode = ViewBindings.findChildViewById(rootView, id);
      if (setupCode == null) {
        break missingId;
      }

      id = R.id.setup_code_label;
      HLabel setupCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (setupCodeLabel == null) {
        break missingId;
      }

      id = R.id.titlebar;
      HLabel titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // passed view is not a RelativeLayout, even when every child is present.
      return new ResetPasswordBinding((RelativeLayout) rootView, buttonLayout, cancelButton,
          changepasswordConfirmPassword, changepasswordNewPassword, loginPasswordLabel,
          loginServer, loginServerText, loginUsername, resetPasswordButton, serverCodeLabel,
          setupCode, setupCodeLabel, titlebar);
    }
    // Runs only on the failure path, turning the numeric ID into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by exception rather than a null return, so callers never hold a
    // binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
