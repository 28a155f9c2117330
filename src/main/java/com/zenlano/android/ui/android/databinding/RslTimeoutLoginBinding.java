/*
 * Wraps the rsl_timeout_login layout, exposing its account-ID text, login button, message text and
 * password field as final fields. The inflate overloads build the tree and pass it to bind, which
 * finds the four children in order and builds the binding only if all exist; otherwise it throws
 * with the first missing ID. The root must be a LinearLayout.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class RslTimeoutLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginAccountID;

  @NonNull
  public final Button loginLogin;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final EditText loginPassword;

  private RslTimeoutLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView loginAccountID,
      @NonNull Button loginLogin, @NonNull TextView loginMessage,
      @NonNull EditText loginPassword) {
    this.rootView = rootView;
    this.loginAccountID = loginAccountID;
    this.loginLogin = loginLogin;
    this.loginMessage = loginMessage;
    this.loginPassword = loginPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RslTimeoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RslTimeoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is done by hand afterwards so bind
    // receives the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.rsl_timeout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RslTimeoutLoginBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run login_AccountID, login_Login, login_Message, login_Password; for example, if
    // login_Message is absent, login_Password is never searched and the error names login_Message.
    missingId: {
      id = R.id.login_AccountID;
      TextView loginAccountID = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountID == null) {
        break missingId;
      }

      id = R.id.login_Login;
      Button loginLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.login_Message;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.login_Password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new RslTimeoutLoginBinding((LinearLayout) rootView, loginAccountID, loginLogin,
          loginMessage, loginPassword);
    }
    // Only on the failure path: the stored ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
