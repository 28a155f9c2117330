/*
 * Binds a number input field whose root is a TextInputLayout holding one TextInputEditText.
 * inflate builds the layout and passes it to bind. bind finds the edit text by ID, throws naming
 * that ID when it is absent, and otherwise returns an instance holding the root and the edit text.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.R;

public final class ViewInputNumberBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * The editable field inside the root layout. Text is read and written here, while the root
   * TextInputLayout carries hint and error display.
   */
  @NonNull
  public final TextInputEditText textInputReference;

  private ViewInputNumberBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText textInputReference) {
    this.rootView = rootView;
    this.textInputReference = textInputReference;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params are applied but nothing is attached here. Attaching happens below only
    // when requested.
    View root = inflater.inflate(R.layout.view_input_number, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_input_reference;
      // TextInputLayout may nest the edit text below a direct child. findChildViewById still finds
      // it because it searches descendants, not only direct children.
      TextInputEditText textInputReference = ViewBindings.findChildViewById(rootView, id);
      if (textInputReference == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a TextInputLayout.
      return new ViewInputNumberBinding((TextInputLayout) rootView, textInputReference);
    }
    // Only text_input_reference can be missing here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
