/*
 * Binds the register_device layout: a RelativeLayout root with seven required children. These are
 * the titlebar HLabel, the loginServer, loginUsername and registrationCode HEditText inputs,
 * cancelButton and registerButton, and their buttonLayout container. Either inflate overload
 * builds the tree and calls bind, the only constructor path, which returns only when all seven
 * lookups succeed.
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

public final class RegisterDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and set once from bind; each refers to a view inside rootView.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final HButton cancelButton;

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

  private RegisterDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull HButton cancelButton,
      @NonNull HEditText loginServer, @NonNull HEditText loginUsername,
      @NonNull HButton registerButton, @NonNull HEditText registrationCode,
      @NonNull HLabel titlebar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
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
  public static RegisterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only shapes the layout params until addView
    // below. addView throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.register_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so the break leaves id pointing at the first
    // missing view.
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

      // Field names drop the resource's underscores but keep its capitals: R.id.login_Server maps
      // to loginServer.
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
      // titlebar is typed HLabel here; a titlebar view of another type fails the cast with
      // ClassCastException.
      HLabel titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new RegisterDeviceBinding((RelativeLayout) rootView, buttonLayout, cancelButton,
          loginServer, loginUsername, registerButton, registrationCode, titlebar);
    }
    // Example: with registration_code absent, the checks pass from buttonLayout through
    // registerButton, then break with id equal to R.id.registration_code, whose resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
