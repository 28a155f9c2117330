/*
 * Binds the material_selection_textview layout, a Material TextInputEditText and a TextInputLayout
 * under a ConstraintLayout root, to typed fields. Both inflate overloads inflate the layout and
 * pass it to bind, and bind can also take a view that was inflated elsewhere. bind fills both
 * fields or throws, naming the missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.R;

public final class MaterialSelectionTextviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText selectedtext;

  @NonNull
  public final TextInputLayout selectionlabel;

  private MaterialSelectionTextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText selectedtext, @NonNull TextInputLayout selectionlabel) {
    this.rootView = rootView;
    this.selectedtext = selectedtext;
    this.selectionlabel = selectionlabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSelectionTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSelectionTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.material_selection_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSelectionTextviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // selectedtext is resolved before selectionlabel, so if both are absent, selectedtext is the
    // one reported.
    missingId: {
      id = R.id.selectedtext;
      // The lookup searches every descendant of rootView, so selectedtext is found whether or not
      // it sits inside selectionlabel.
      TextInputEditText selectedtext = ViewBindings.findChildViewById(rootView, id);
      if (selectedtext == null) {
        break missingId;
      }

      id = R.id.selectionlabel;
      TextInputLayout selectionlabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionlabel == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; other root types throw ClassCastException
      // here.
      return new MaterialSelectionTextviewBinding((ConstraintLayout) rootView, selectedtext,
          selectionlabel);
    }
    // The full resource name of the failing id, for example one ending in "id/selectionlabel",
    // forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
