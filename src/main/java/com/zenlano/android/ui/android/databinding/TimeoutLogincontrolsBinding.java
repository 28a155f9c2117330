/*
 * Wraps the timeout_logincontrols layout, holding its account-ID text, login button and password
 * field, the last typed as HEditText. inflate builds the tree and passes it to bind, which finds
 * the three children in order and either returns a binding with all of them set or throws naming
 * the first missing ID. The root must be a LinearLayout.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;
import com.zenlano.android.ui.controls.HEditText;

public final class TimeoutLogincontrolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginAccountID;

  @NonNull
  public final Button loginLogin;

  @NonNull
  public final HEditText loginPassword;

  private TimeoutLogincontrolsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginAccountID, @NonNull Button loginLogin,
      @NonNull HEditText loginPassword) {
    this.rootView = rootView;
    this.loginAccountID = loginAccountID;
    this.loginLogin = loginLogin;
    this.loginPassword = loginPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeoutLogincontrolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeoutLogincontrolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; attachment happens afterwards so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.timeout_logincontrols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeoutLogincontrolsBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is login_AccountID, login_Login, login_Password; for example, if only
    // login_Login is missing, login_Password is not searched and the message names login_Login.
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

      id = R.id.login_Password;
      HEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new TimeoutLogincontrolsBinding((LinearLayout) rootView, loginAccountID, loginLogin,
          loginPassword);
    }
    // The resource name is produced only on the failure path, from the ID left in id by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
