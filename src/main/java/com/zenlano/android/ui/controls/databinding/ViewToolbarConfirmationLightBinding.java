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
 * A view binding class for the view_toolbar_confirmation_light.xml layout file.
 *
 * <p>This class facilitates the binding of views in the layout to their
 * corresponding fields in the ViewToolbarConfirmationLightBinding class. This
 * eliminates the need for findViewById() calls; a missing view makes bind()
 * throw a NullPointerException naming its ID.</p>
 *
 * <p>To use this class, call the static inflate() method, passing in a
 * LayoutInflater and optionally a parent ViewGroup. This will return a new
 * instance of the ViewToolbarConfirmationLightBinding class, which you can then use
 * to access the views in the layout.</p>
 *
 * <p>For example:</p>
 *
 * <pre>
 * ViewToolbarConfirmationLightBinding binding = ViewToolbarConfirmationLightBinding.inflate
 * (LayoutInflater, ViewGroup, boolean);
 * View view = binding.getRoot();
 * </pre>
 */
@SuppressWarnings("ALL")
public final class ViewToolbarConfirmationLightBinding implements ViewBinding {
  /**
   * bind() casts the root, so view_toolbar_confirmation_light must also be rooted in a
   * ConstraintLayout or binding throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class uses the same IDs and field types as ViewToolbarConfirmationBinding; only the
   * layout it inflates differs.
   */
  @NonNull
  public final ComponentButtonBinding cancelButton;

  @NonNull
  public final ComponentButtonBinding confirmButton;

  private ViewToolbarConfirmationLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButtonBinding cancelButton,
      @NonNull ComponentButtonBinding confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarConfirmationLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarConfirmationLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate() return this layout's root, not parent; parent, if given, is
    // still used to create LayoutParams for it.
    View root = inflater.inflate(R.layout.view_toolbar_confirmation_light, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarConfirmationLightBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup; its ID is reported below.
    int id;
    missingId: {
      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // The nested button bind runs before the next lookup, so an error inside the cancel
      // component is raised before confirm_button is checked.
      ComponentButtonBinding cancelButtonBinding = ComponentButtonBinding.bind(cancelButton);

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      ComponentButtonBinding confirmButtonBinding = ComponentButtonBinding.bind(confirmButton);

      // The two buttons share a type, so the order cancel, confirm must be kept by hand.
      return new ViewToolbarConfirmationLightBinding((ConstraintLayout) rootView,
          cancelButtonBinding, confirmButtonBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
