/*
 * Binds the registration layout: a RelativeLayout root with nine required children. These are the
 * same set the register_device binding looks up, plus changepasswordNewPassword and
 * changepasswordConfirmPassword. The inflate overloads create the tree and route it to bind, the
 * only place an instance is constructed. bind resolves every child in a fixed order and stops at
 * the first absent one, so a returned binding never holds a null field.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;
import com.zenlano.android.ui.controls.HButton;
import com.zenlano.android.ui.controls.HEditText;
import com.zenlano.android.ui.controls.HLabel;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nine public final fields, each set once in the constructor from the lookups in bind.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final HButton cancelButton;

  @NonNull
  public final HEditText changepasswordConfirmPassword;

  @NonNull
  public final HEditText changepasswordNewPassword;

  @NonNull
  public final HEditText loginServer;

  @NonNull
  public final HEditText loginUsername;

  @NonNull
  public final HButton registerButton;

  @NonNull
  public final HEditText registrationCode;

  @NonNull
  public final HLabel titlebar;

  private RegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull HButton cancelButton,
      @NonNull HEditText changepasswordConfirmPassword,
      @NonNull HEditText changepasswordNewPassword, @NonNull HEditText loginServer,
      @NonNull HEditText loginUsername, @NonNull HButton registerButton,
      @NonNull HEditText registrationCode, @NonNull HLabel titlebar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.changepasswordConfirmPassword = changepasswordConfirmPassword;
    this.changepasswordNewPassword = changepasswordNewPassword;
    this.loginServer = loginServer;
    this.loginUsername = loginUsername;
    this.registerButton = registerButton;
    this.registrationCode = registrationCode;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of being passed to the inflater; true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the error code after it, and success never falls
    // through because the block ends in a return.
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

      // The two password fields are looked up before the login fields, so if both kinds are
      // missing the error names changepassword_ConfirmPassword.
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

      id = R.id.login_Server;
      HEditText loginServer = ViewBindings.findChildViewById(rootView, id);
      if (loginServer == null) {
        break missingId;
      }

      id = R.id.login_Username;
      HEditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.register_button;
      HButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registration_code;
      HEditText registrationCode = ViewBindings.findChildViewById(rootView, id);
      if (registrationCode == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Declared as HLabel, so a titlebar of another view type throws ClassCastException at this
      // assignment.
      HLabel titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new RegistrationBinding((RelativeLayout) rootView, buttonLayout, cancelButton,
          changepasswordConfirmPassword, changepasswordNewPassword, loginServer, loginUsername,
          registerButton, registrationCode, titlebar);
    }
    // Example: if only login_Username is missing, id holds R.id.login_Username at the break, and
    // the message ends in that resource name in the package:id/login_Username form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
