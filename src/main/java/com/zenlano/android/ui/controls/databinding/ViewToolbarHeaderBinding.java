package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

/**
 * A view binding class for the view_toolbar_header.xml layout file.
 *
 * <p>This class facilitates the binding of views in the layout to their
 * corresponding fields in the ViewToolbarHeaderBinding class. This eliminates
 * the need for findViewById() calls; a missing view makes bind() throw a
 * NullPointerException naming its ID.</p>
 *
 * <p>To use this class, call the static inflate() method, passing in a
 * LayoutInflater and optionally a parent ViewGroup. This will return a new
 * instance of the ViewToolbarHeaderBinding class, which you can then use to
 * access the views in the layout.</p>
 *
 * <p>For example:</p>
 *
 * <pre>
 * ViewToolbarHeaderBinding binding = ViewToolbarHeaderBinding.inflate
 * (LayoutInflater, ViewGroup, boolean);
 * View view = binding.getRoot();
 * </pre>
 */
@SuppressWarnings("ALL")
public final class ViewToolbarHeaderBinding implements ViewBinding {
  /**
   * bind() casts the root to this type, so view_toolbar_header must be rooted in a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The title is a binding of the included title component, not a bare text view.
   */
  @NonNull
  public final ComponentTextTitleBinding title;

  private ViewToolbarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentTextTitleBinding title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies LayoutParams
    // here.
    View root = inflater.inflate(R.layout.view_toolbar_header, parent, false);
    if (attachToParent) {
      // attachToParent must not be true when parent is null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarHeaderBinding bind(@NonNull View rootView) {
    // A missing child view ends the lookup; its ID is reported below.
    int id;
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // If the included title layout is missing one of its own views, that component's bind throws
      // here.
      ComponentTextTitleBinding titleBinding = ComponentTextTitleBinding.bind(title);

      return new ViewToolbarHeaderBinding((ConstraintLayout) rootView, titleBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
