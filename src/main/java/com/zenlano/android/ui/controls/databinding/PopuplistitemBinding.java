/*
 * Binds a popup list item made of an icon and a text view, both found by ID inside a
 * ConstraintLayout root. The root is also exposed a second time as splitButtonItem. inflate builds
 * the layout and passes it to bind, which checks the two lookups in order and throws on the first
 * ID it cannot find.
 */
package com.zenlano.android.ui.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.ui.controls.R;

public final class PopuplistitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splitButtonIcon;

  /**
   * This is the same object as rootView, not a separate child, so a listener or background set
   * here applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout splitButtonItem;

  @NonNull
  public final TextView splitButtonItemText;

  private PopuplistitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView splitButtonIcon, @NonNull ConstraintLayout splitButtonItem,
      @NonNull TextView splitButtonItemText) {
    this.rootView = rootView;
    this.splitButtonIcon = splitButtonIcon;
    this.splitButtonItem = splitButtonItem;
    this.splitButtonItemText = splitButtonItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuplistitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuplistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popuplistitem, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuplistitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splitButtonIcon;
      ImageView splitButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (splitButtonIcon == null) {
        break missingId;
      }

      // There is no lookup for the item because the root itself is the item. The cast fails only
      // if the root is not a ConstraintLayout, and it fails before the text lookup runs.
      ConstraintLayout splitButtonItem = (ConstraintLayout) rootView;

      id = R.id.splitButtonItemText;
      TextView splitButtonItemText = ViewBindings.findChildViewById(rootView, id);
      if (splitButtonItemText == null) {
        break missingId;
      }

      return new PopuplistitemBinding((ConstraintLayout) rootView, splitButtonIcon, splitButtonItem,
          splitButtonItemText);
    }
    // Reached only through a break, with id set to whichever of the icon or text IDs was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
