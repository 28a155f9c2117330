/*
 * Wraps a row inflated from supplies_nopackages_row and exposes its root ConstraintLayout and the
 * supply_type_header TextView. Both inflate paths end in bind, which looks the header up and fails
 * fast when it is absent.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.pc2_ui.R;

public final class SuppliesNopackagesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView supplyTypeHeader;

  private SuppliesNopackagesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView supplyTypeHeader) {
    this.rootView = rootView;
    this.supplyTypeHeader = supplyTypeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuppliesNopackagesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuppliesNopackagesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root itself when asked; with
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.supplies_nopackages_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuppliesNopackagesRowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the error path, with id
    // still naming the missing view.
    missingId: {
      id = R.id.supply_type_header;
      TextView supplyTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (supplyTypeHeader == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SuppliesNopackagesRowBinding((ConstraintLayout) rootView, supplyTypeHeader);
    }
    // Turns the numeric id into its resource name so that the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
