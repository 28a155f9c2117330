/*
 * Wraps the layout for one checkable text row, whose root is a CheckedTextView. The same view is
 * exposed both as the root and as referenceSelectableString.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.ui.controls.R;

@SuppressWarnings("com.android.java.lang.AvoidObviousParameterComment")
public final class ComponentSelectableTextBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView referenceSelectableString;

  private ComponentSelectableTextBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView referenceSelectableString) {
    this.rootView = rootView;
    this.referenceSelectableString = referenceSelectableString;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the view the parent's layout parameters without
    // adding it yet.
    View root = inflater.inflate(R.layout.component_selectable_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectableTextBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is the checkable text, and a different root type fails
    // this cast with ClassCastException.
    CheckedTextView referenceSelectableString = (CheckedTextView) rootView;

    return new ComponentSelectableTextBinding((CheckedTextView) rootView,
      referenceSelectableString);
  }
}
