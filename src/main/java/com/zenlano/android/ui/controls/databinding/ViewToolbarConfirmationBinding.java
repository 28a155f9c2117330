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
 * A view binding class for the view_toolbar_confirmation.xml layout file.
 *
 * <p>This class facilitates the binding of views in the layout to their
 * corresponding fields in the ViewToolbarConfirmationBinding class. This
 * eliminates the need for findViewById() calls; a missing view makes bind()
 * throw a NullPointerException naming its ID.</p>
 *
 * <p>To use this class, call the static inflate() method, passing in a
 * LayoutInflater and optionally a parent ViewGroup. This will return a new
 * instance of the ViewToolbarConfirmationBinding class, which you can then use
 * to access the views in the layout.</p>
 *
 * <p>For example:</p>
 *
 * <pre>
 * ViewToolbarConfirmationBinding binding = ViewToolbarConfirmationBinding.inflate
 * (LayoutInflater, ViewGroup, boolean);
 * View view = binding.getRoot();
 * </pre>
 */
@SuppressWarnings("ALL")
public final class ViewToolbarConfirmationBinding implements ViewBinding {
  /**
   * bind() casts the root to this type, so view_toolbar_confirmation must have a ConstraintLayout
   * root or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are bindings of the included button component, not bare views.
   */
  @NonNull
  public final ComponentButtonBinding cancelButton;

  @NonNull
  public final ComponentButtonBinding confirmButton;

  private ViewToolbarConfirmationBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewToolbarConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, while parent still
    // supplies the LayoutParams.
    View root = inflater.inflate(R.layout.view_toolbar_confirmation, parent, false);
    // If this is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarConfirmationBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup; its ID is reported below.
    int id;
    missingId: {
      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // This nested bind runs before confirm_button is looked up, so a fault inside the cancel
      // button's component is reported first.
      ComponentButtonBinding cancelButtonBinding = ComponentButtonBinding.bind(cancelButton);

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      ComponentButtonBinding confirmButtonBinding = ComponentButtonBinding.bind(confirmButton);

      // Both buttons share a type, so swapping these arguments would compile without error.
      return new ViewToolbarConfirmationBinding((ConstraintLayout) rootView, cancelButtonBinding,
          confirmButtonBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
