/*
 * Binds the activity_no_internet_idp_error layout: a ConstraintLayout root holding an image, a
 * text view, a label and a retry button, each found by ID. Bind looks them up in a fixed order and
 * stops at the first one missing, then throws with that view's resource name. The binding is built
 * only when all four are found. Callers then reach each view through its public final field, for
 * example to attach a click handler to retryButton.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenlano.android.pc2_ui.R;

public final class ActivityNoInternetIdpErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final MaterialTextView offlineText;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final MaterialButton retryButton;

  private ActivityNoInternetIdpErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView offlineImage, @NonNull MaterialTextView offlineText,
      @NonNull TextView pinLabel, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.offlineImage = offlineImage;
    this.offlineText = offlineText;
    this.pinLabel = pinLabel;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetIdpErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetIdpErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still sets layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_no_internet_idp_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetIdpErrorBinding bind(@NonNull View rootView) {
    int id;
    // Id is reassigned before each lookup so that after a break it names the view that failed. For
    // example, if offline_text is missing, id holds R.id.offline_text and the message names it,
    // even though offline_image was found.
    missingId: {
      id = R.id.offline_image;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      id = R.id.offline_text;
      MaterialTextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.pin_label;
      // The lookup returns whatever type the assignment asks for, so a view of another class under
      // this ID fails with ClassCastException here, not with the missing-view error.
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found, so a missing
      // child is reported before any cast of the root can fail.
      return new ActivityNoInternetIdpErrorBinding((ConstraintLayout) rootView, offlineImage,
          offlineText, pinLabel, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
