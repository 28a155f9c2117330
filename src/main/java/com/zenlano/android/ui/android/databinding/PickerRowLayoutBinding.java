/*
 * Binds picker_row_layout, exposing its LinearLayout root, the TextView pickerRowName and the
 * ImageView pickerRowSelected. inflate builds the row, detached or added to a given parent, and
 * bind resolves both children by id. bind returns a binding only when both are found, and
 * otherwise throws a NullPointerException that names the missing id.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class PickerRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickerRowName;

  @NonNull
  public final ImageView pickerRowSelected;

  private PickerRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView pickerRowName,
      @NonNull ImageView pickerRowSelected) {
    this.rootView = rootView;
    this.pickerRowName = pickerRowName;
    this.pickerRowSelected = pickerRowSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets layout params be computed for it. The row is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.picker_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker_row_name;
      TextView pickerRowName = ViewBindings.findChildViewById(rootView, id);
      if (pickerRowName == null) {
        break missingId;
      }

      // Reached only when pickerRowName was found; if both are missing, the error names
      // picker_row_name.
      id = R.id.picker_row_selected;
      ImageView pickerRowSelected = ViewBindings.findChildViewById(rootView, id);
      if (pickerRowSelected == null) {
        break missingId;
      }

      return new PickerRowLayoutBinding((LinearLayout) rootView, pickerRowName, pickerRowSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
