/*
 * Wraps the account_list_item layout, whose root is a single TextView, so callers get that view
 * already typed with no ID lookup. Both inflate overloads end in bind, which only checks the root
 * for null and casts it.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.pc2_ui.R;

public final class AccountListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AccountListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent can still supply layout params; it is
    // added by hand only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    return new AccountListItemBinding((TextView) rootView);
  }
}
