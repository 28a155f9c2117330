/*
 * Binds the mvvm_nav layout by plain view lookup, with no variables or observers. The layout is a
 * ConstraintLayout root holding an included toolbar, wrapped in its own MaterialToolbarBinding,
 * and a FragmentContainerView. inflate always inflates detached and then adds the root itself if
 * asked, and bind resolves each required child by id and throws if one is absent.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.ui.controls.databinding.MaterialToolbarBinding;

public final class MvvmNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbarBinding include;

  @NonNull
  public final FragmentContainerView mvvmNavFrag;

  private MvvmNavBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbarBinding include,
      @NonNull FragmentContainerView mvvmNavFrag) {
    this.rootView = rootView;
    this.include = include;
    this.mvvmNavFrag = mvvmNavFrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvvmNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvvmNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mvvm_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvvmNavBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the loop with its id set for the error message.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      MaterialToolbarBinding binding_include = MaterialToolbarBinding.bind(include);

      id = R.id.mvvm_nav_frag;
      FragmentContainerView mvvmNavFrag = ViewBindings.findChildViewById(rootView, id);
      if (mvvmNavFrag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root view of any other type throws
      // ClassCastException.
      return new MvvmNavBinding((ConstraintLayout) rootView, binding_include, mvvmNavFrag);
    }
    // id still holds the first id that was not found, for example R.id.mvvm_nav_frag when only the
    // fragment container is missing, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
