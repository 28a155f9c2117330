/*
 * Holds direct references to the views of one inflated layout: a PIN field and its confirmation
 * field, each inside a text input layout, a legacy password field with its layout, two screen
 * texts, a submit button and an inner ConstraintLayout. Callers either inflate the layout through
 * an inflate overload or bind a view that is already inflated. Both paths end in bind, which looks
 * up each view by id and builds an instance only when all ten are found. Every field is final, so
 * the references never change after construction.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.pc2_ui.R;

public final class OktaComponentBinding implements ViewBinding {
  /**
   * The top view of the hierarchy, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText confirmPinEditText;

  @NonNull
  public final TextInputLayout confirmPinTil;

  @NonNull
  public final TextInputEditText legacyPasswordInput;

  @NonNull
  public final TextInputLayout legacyPasswordTil;

  @NonNull
  public final TextView passwordScreenText;

  @NonNull
  public final MaterialButton passwordSubmit;

  @NonNull
  public final TextInputEditText pinEditText;

  @NonNull
  public final TextView pinScreenText;

  @NonNull
  public final TextInputLayout pinTil;

  /**
   * Found by id among the root's descendants, so this is a separate ConstraintLayout inside
   * rootView, not rootView itself.
   */
  @NonNull
  public final ConstraintLayout setIdpRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private OktaComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText confirmPinEditText, @NonNull TextInputLayout confirmPinTil,
      @NonNull TextInputEditText legacyPasswordInput,
      @NonNull TextInputLayout legacyPasswordTil, @NonNull TextView passwordScreenText,
      @NonNull MaterialButton passwordSubmit, @NonNull TextInputEditText pinEditText,
      @NonNull TextView pinScreenText, @NonNull TextInputLayout pinTil,
      @NonNull ConstraintLayout setIdpRoot) {
    this.rootView = rootView;
    this.confirmPinEditText = confirmPinEditText;
    this.confirmPinTil = confirmPinTil;
    this.legacyPasswordInput = legacyPasswordInput;
    this.legacyPasswordTil = legacyPasswordTil;
    this.passwordScreenText = passwordScreenText;
    this.passwordSubmit = passwordSubmit;
    this.pinEditText = pinEditText;
    this.pinScreenText = pinScreenText;
    this.pinTil = pinTil;
    this.setIdpRoot = setIdpRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static OktaComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OktaComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater here, so the parent only supplies layout params and the call
    // returns the layout's own root; attaching is done by hand below so that bind gets that root
    // rather than the parent.
    View root = inflater.inflate(R.layout.okta_component, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OktaComponentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id and skips the constructor; reaching the return means all ten views exist.
    missingId: {
      id = R.id.confirm_pin_edit_text;
      TextInputEditText confirmPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinEditText == null) {
        break missingId;
      }

      id = R.id.confirm_pin_til;
      TextInputLayout confirmPinTil = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinTil == null) {
        break missingId;
      }

      id = R.id.legacy_password_input;
      TextInputEditText legacyPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (legacyPasswordInput == null) {
        break missingId;
      }

      id = R.id.legacy_password_til;
      TextInputLayout legacyPasswordTil = ViewBindings.findChildViewById(rootView, id);
      if (legacyPasswordTil == null) {
        break missingId;
      }

      id = R.id.password_screen_text;
      TextView passwordScreenText = ViewBindings.findChildViewById(rootView, id);
      if (passwordScreenText == null) {
        break missingId;
      }

      id = R.id.password_submit;
      MaterialButton passwordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (passwordSubmit == null) {
        break missingId;
      }

      id = R.id.pin_edit_text;
      TextInputEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.pin_screen_text;
      TextView pinScreenText = ViewBindings.findChildViewById(rootView, id);
      if (pinScreenText == null) {
        break missingId;
      }

      id = R.id.pin_til;
      TextInputLayout pinTil = ViewBindings.findChildViewById(rootView, id);
      if (pinTil == null) {
        break missingId;
      }

      id = R.id.set_idp_root;
      ConstraintLayout setIdpRoot = ViewBindings.findChildViewById(rootView, id);
      if (setIdpRoot == null) {
        break missingId;
      }

      // The passed view must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new OktaComponentBinding((ConstraintLayout) rootView, confirmPinEditText,
          confirmPinTil, legacyPasswordInput, legacyPasswordTil, passwordScreenText,
          passwordSubmit, pinEditText, pinScreenText, pinTil, setIdpRoot);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing pin_til
    // is reported by its full package:id/pin_til name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
