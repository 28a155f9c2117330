/*
 * Binds the activity_main layout, whose root is itself a RecyclerView. The list field and getRoot
 * return that same view, so bind has no child to look up: it only rejects null and casts.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.pc2_ui.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private ActivityMainBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that layout params still come from the parent; it is added only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this check gives a named exception
    // instead of a later failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // List and rootView refer to one object, so a change made through either field shows through
    // the other.
    RecyclerView list = (RecyclerView) rootView;

    return new ActivityMainBinding((RecyclerView) rootView, list);
  }
}
