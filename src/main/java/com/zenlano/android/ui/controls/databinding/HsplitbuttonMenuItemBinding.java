/*
 * Binds the hsplitbutton_menu_item layout, an ImageView and a TextView under a ConstraintLayout
 * root, to typed fields. The inflate overloads inflate the layout and call bind, which also
 * accepts an existing view. The root is exposed twice, as getRoot and as splitButtonItem, and bind
 * throws naming the first child id it cannot find.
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

public final class HsplitbuttonMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splitButtonIcon;

  /**
   * Not a child: bind assigns the root view itself here, so this and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout splitButtonItem;

  @NonNull
  public final TextView splitButtonItemText;

  private HsplitbuttonMenuItemBinding(@NonNull ConstraintLayout rootView,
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
  public static HsplitbuttonMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsplitbuttonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, addView below runs on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.hsplitbutton_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsplitbuttonMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // splitButtonIcon is checked first, so a layout missing both children reports splitButtonIcon.
    missingId: {
      id = R.id.splitButtonIcon;
      ImageView splitButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (splitButtonIcon == null) {
        break missingId;
      }

      // Taken from the root directly because the child search never returns rootView itself; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout splitButtonItem = (ConstraintLayout) rootView;

      id = R.id.splitButtonItemText;
      TextView splitButtonItemText = ViewBindings.findChildViewById(rootView, id);
      if (splitButtonItemText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as splitButtonItem.
      return new HsplitbuttonMenuItemBinding((ConstraintLayout) rootView, splitButtonIcon,
          splitButtonItem, splitButtonItemText);
    }
    // id holds the last id tried, so the message names the view whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
