/*
 * Binds the hauto_complete_text_view layout to typed fields: three HImageButtons, an inner
 * ConstraintLayout and an HAutoCompleteTextView, all under a ConstraintLayout root. Callers
 * inflate through either inflate overload, which both hand the new view to bind, or call bind on a
 * view they already have. bind resolves every child by id before building the object, so a
 * returned binding never has a null field; the first id that fails to resolve becomes the text of
 * a NullPointerException.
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

import com.zenlano.android.ui.controls.HAutoCompleteTextView;
import com.zenlano.android.ui.controls.HImageButton;
import com.zenlano.android.ui.controls.R;

public final class HautoCompleteTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HImageButton clear;

  @NonNull
  public final HImageButton edit;

  @NonNull
  public final HImageButton search;

  @NonNull
  public final ConstraintLayout searchButtons;

  @NonNull
  public final HAutoCompleteTextView searchText;

  private HautoCompleteTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HImageButton clear, @NonNull HImageButton edit, @NonNull HImageButton search,
      @NonNull ConstraintLayout searchButtons, @NonNull HAutoCompleteTextView searchText) {
    this.rootView = rootView;
    this.clear = clear;
    this.edit = edit;
    this.search = search;
    this.searchButtons = searchButtons;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HautoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HautoCompleteTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens only through the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hauto_complete_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HautoCompleteTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run clear, edit, search, searchButtons, searchText; when several are absent, only
    // the earliest in this order is named in the exception.
    missingId: {
      id = R.id.clear;
      HImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.edit;
      HImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.search;
      HImageButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree below rootView, so a view nested deeper, for
      // example inside searchButtons, is still found from the root.
      id = R.id.searchButtons;
      ConstraintLayout searchButtons = ViewBindings.findChildViewById(rootView, id);
      if (searchButtons == null) {
        break missingId;
      }

      id = R.id.searchText;
      HAutoCompleteTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // rootView itself is stored as the root after a cast, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new HautoCompleteTextViewBinding((ConstraintLayout) rootView, clear, edit, search,
          searchButtons, searchText);
    }
    // The message carries the full resource name of the first missing id, for example one ending
    // in "id/searchText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
