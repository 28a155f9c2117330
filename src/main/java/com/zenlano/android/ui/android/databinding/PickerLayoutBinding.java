/*
 * Binds the picker_layout layout: a RelativeLayout root with an action bar, a description label, a
 * ListView, and cancel and select buttons. Instances are made only by bind, reached directly or
 * through inflate. They are made only after all five lookups succeed, in the order actionBar,
 * pickerCancel, pickerDescription, pickerList, pickerSelect.
 */
package com.zenlano.android.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.android.R;

public final class PickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All five public fields are final and non-null; they refer into the one tree passed to bind.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final Button pickerCancel;

  @NonNull
  public final TextView pickerDescription;

  @NonNull
  public final ListView pickerList;

  @NonNull
  public final Button pickerSelect;

  private PickerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull Button pickerCancel, @NonNull TextView pickerDescription,
      @NonNull ListView pickerList, @NonNull Button pickerSelect) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.pickerCancel = pickerCancel;
    this.pickerDescription = pickerDescription;
    this.pickerList = pickerList;
    this.pickerSelect = pickerSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here instead of by the inflater; a true value with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: only the first failure
      // is named.
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.picker_cancel;
      Button pickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (pickerCancel == null) {
        break missingId;
      }

      id = R.id.picker_description;
      TextView pickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (pickerDescription == null) {
        break missingId;
      }

      id = R.id.picker_list;
      // A child with this id that is not a ListView fails the implicit cast with
      // ClassCastException instead of raising the missing-view error.
      ListView pickerList = ViewBindings.findChildViewById(rootView, id);
      if (pickerList == null) {
        break missingId;
      }

      id = R.id.picker_select;
      Button pickerSelect = ViewBindings.findChildViewById(rootView, id);
      if (pickerSelect == null) {
        break missingId;
      }

      return new PickerLayoutBinding((RelativeLayout) rootView, actionBar, pickerCancel,
          pickerDescription, pickerList, pickerSelect);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
