/*
 * Binds the heditdialoglayout layout to typed fields: an inner ConstraintLayout, an
 * HTextInputEditText, an HLabel and a Material TextInputLayout, all under a ConstraintLayout root.
 * The two inflate overloads both funnel into bind, which can also take a view that is already
 * inflated. bind resolves the four children one after another, keeping the current id in a local
 * so that a failed lookup can name exactly which view is absent. Only when all four resolve is the
 * object built, so callers may use every field without null checks.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.HLabel;
import com.zenlano.android.ui.controls.HTextInputEditText;
import com.zenlano.android.ui.controls.R;

public final class HeditdialoglayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the other children, so it is a separate view from rootView, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout heditdialogBody;

  @NonNull
  public final HTextInputEditText heditdialogEdittext;

  @NonNull
  public final HLabel heditdialogEdittexttitle;

  /**
   * Held as its own field from its own id lookup; bind does not require heditdialogEdittext to sit
   * inside it.
   */
  @NonNull
  public final TextInputLayout heditdialogTextinputlayout;

  private HeditdialoglayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout heditdialogBody,
      @NonNull HTextInputEditText heditdialogEdittext,
      @NonNull HLabel heditdialogEdittexttitle,
      @NonNull TextInputLayout heditdialogTextinputlayout) {
    this.rootView = rootView;
    this.heditdialogBody = heditdialogBody;
    this.heditdialogEdittext = heditdialogEdittext;
    this.heditdialogEdittexttitle = heditdialogEdittexttitle;
    this.heditdialogTextinputlayout = heditdialogTextinputlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeditdialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeditdialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added manually below, and that
    // step requires parent to be non-null.
    View root = inflater.inflate(R.layout.heditdialoglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeditdialoglayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run body, edit text, title, text input layout; the first absent one in this order
    // is the one reported.
    missingId: {
      id = R.id.heditdialog_body;
      ConstraintLayout heditdialogBody = ViewBindings.findChildViewById(rootView, id);
      if (heditdialogBody == null) {
        break missingId;
      }

      id = R.id.heditdialog_edittext;
      HTextInputEditText heditdialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (heditdialogEdittext == null) {
        break missingId;
      }

      id = R.id.heditdialog_edittexttitle;
      HLabel heditdialogEdittexttitle = ViewBindings.findChildViewById(rootView, id);
      if (heditdialogEdittexttitle == null) {
        break missingId;
      }

      id = R.id.heditdialog_textinputlayout;
      TextInputLayout heditdialogTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (heditdialogTextinputlayout == null) {
        break missingId;
      }

      // Casting rootView fixes the root type as ConstraintLayout; a different root type throws
      // ClassCastException at this point.
      return new HeditdialoglayoutBinding((ConstraintLayout) rootView, heditdialogBody,
          heditdialogEdittext, heditdialogEdittexttitle, heditdialogTextinputlayout);
    }
    // The resource name of the failing id, such as one ending in "id/heditdialog_edittexttitle",
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
