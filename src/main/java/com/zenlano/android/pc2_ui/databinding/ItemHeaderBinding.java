/*
 * Gives typed access to a section header row. It exposes five views as final fields and two
 * bindable values, a title string and a SectionedListModel, which the Impl applies to those views.
 * Callers inflate or bind the row with the static methods and then call setTitle and setViewModel.
 * getTitle and getViewModel return whatever was set last, or null before any call.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.ui.base.SectionedListModel;

/**
 * Base binding for a section header row: the section title, a chip and the expand arrow.
 * The title and the section's list model are set by the Impl.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  /**
   * Each of the five view fields is assigned exactly once in the constructor from the view the
   * Impl located.
   */
  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView expander;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final View listSeparator;

  @NonNull
  public final TextView typeHeader;

  /**
   * Changed only through setTitle in the Impl; the base class itself never writes it.
   */
  @Bindable
  protected String mTitle;

  /**
   * Follows the same rule as mTitle: written by setViewModel and read back unchanged by
   * getViewModel.
   */
  @Bindable
  protected SectionedListModel mViewModel;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip,
      TextView expander,
      ConstraintLayout headerView,
      View listSeparator,
      TextView typeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.expander = expander;
    this.headerView = headerView;
    this.listSeparator = listSeparator;
    this.typeHeader = typeHeader;
  }

  /**
   * Left abstract, so the Impl decides how a new title reaches the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Also abstract; passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable SectionedListModel viewModel);

  @Nullable
  public SectionedListModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false, component);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View view) {
    // Binds a header view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
