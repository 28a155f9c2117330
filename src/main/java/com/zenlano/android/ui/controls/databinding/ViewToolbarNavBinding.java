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
 * A view binding class for the view_toolbar_nav.xml layout file.
 *
 * <p>This class facilitates the binding of views in the layout to their
 * corresponding fields in the ViewToolbarNavBinding class. This eliminates the
 * need for findViewById() calls; a missing view makes bind() throw a
 * NullPointerException naming its ID.</p>
 *
 * <p>To use this class, call the static inflate() method, passing in a
 * LayoutInflater and optionally a parent ViewGroup. This will return a new
 * instance of the ViewToolbarNavBinding class, which you can then use to access
 * the views in the layout.</p>
 *
 * <p>For example:</p>
 *
 * <pre>
 * ViewToolbarNavBinding binding = ViewToolbarNavBinding.inflate(LayoutInflater,
 *         ViewGroup, boolean);
 * View view = binding.getRoot();
 * </pre>
 */
@SuppressWarnings("ALL")
public final class ViewToolbarNavBinding implements ViewBinding {
  /**
   * bind() casts the root, so view_toolbar_nav must have a ConstraintLayout root or
   * ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back and next buttons are both bindings of the included button component.
   */
  @NonNull
  public final ComponentButtonBinding backButton;

  @NonNull
  public final ComponentButtonBinding nextButton;

  private ViewToolbarNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButtonBinding backButton, @NonNull ComponentButtonBinding nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root instead of parent; parent, when given, still
    // sets up LayoutParams.
    View root = inflater.inflate(R.layout.view_toolbar_nav, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarNavBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup; its ID is reported below.
    int id;
    missingId: {
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // This nested bind runs before next_button is looked up, so an error inside the back
      // button's component surfaces first.
      ComponentButtonBinding backButtonBinding = ComponentButtonBinding.bind(backButton);

      id = R.id.next_button;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      ComponentButtonBinding nextButtonBinding = ComponentButtonBinding.bind(nextButton);

      // Both buttons share a type, so swapping them would compile without error.
      return new ViewToolbarNavBinding((ConstraintLayout) rootView, backButtonBinding,
          nextButtonBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
