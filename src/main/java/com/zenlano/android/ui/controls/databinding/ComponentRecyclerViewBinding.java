/*
 * Wraps the layout for a single list, whose root is a RecyclerView. The same view is exposed both
 * as the root and as the reference field.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.ui.controls.R;

@SuppressWarnings("com.android.java.lang.AvoidObviousParameterComment")
public final class ComponentRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView reference;

  private ComponentRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView reference) {
    this.rootView = rootView;
    this.reference = reference;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the new view is added to it only through
    // the branch below.
    View root = inflater.inflate(R.layout.component_recycler_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRecyclerViewBinding bind(@NonNull View rootView) {
    // Null input is rejected by hand, despite the annotation, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so reference and getRoot() return the same object; a root of
    // any other type throws ClassCastException here.
    RecyclerView reference = (RecyclerView) rootView;

    return new ComponentRecyclerViewBinding((RecyclerView) rootView, reference);
  }
}
