/*
 * View binding for the view_fragment layout, whose root is itself the FrameLayout used as a
 * holder. getRoot and viewHolder return the same view object; both inflate overloads end in bind.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlano.android.pc2_ui.R;

public final class ViewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewHolder;

  private ViewFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout viewHolder) {
    this.rootView = rootView;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; it is then added to the
    // parent only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentBinding bind(@NonNull View rootView) {
    // bind fails at once on a null root instead of building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is the holder, and the cast throws ClassCastException if
    // the view is not a FrameLayout.
    FrameLayout viewHolder = (FrameLayout) rootView;

    return new ViewFragmentBinding((FrameLayout) rootView, viewHolder);
  }
}
