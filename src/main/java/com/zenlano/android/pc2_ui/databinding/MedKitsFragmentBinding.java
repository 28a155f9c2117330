/*
 * Declares the binding surface for the med_kits_fragment layout. It holds six views and two
 * variables, a MedKitListModel and a MedKitsViewModel, and a subclass must implement the setters.
 * The static inflate and bind factories pass the layout id to the data binding library, which
 * returns the binding for that layout. The overloads without a component use the default component
 * from DataBindingUtil.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitListModel;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel;

public abstract class MedKitsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout medFooter;

  @NonNull
  public final ConstraintLayout medKitHeader;

  @NonNull
  public final Button medKitsAddDetails;

  @NonNull
  public final Chip medKitsSelectedQuantity;

  @NonNull
  public final TextView medKitsTitle;

  @NonNull
  public final RecyclerView medList;

  /**
   * Holds the list model read during binding. It is assigned only through setListModel, which also
   * marks it dirty.
   */
  @Bindable
  protected MedKitListModel mListModel;

  @Bindable
  protected MedKitsViewModel mViewmodel;

  /**
   * _localFieldCount sets how many observable fields the binding can track. Each view is passed in
   * after it has been found in the inflated layout.
   */
  protected MedKitsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout medFooter, ConstraintLayout medKitHeader, Button medKitsAddDetails,
      Chip medKitsSelectedQuantity, TextView medKitsTitle, RecyclerView medList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medFooter = medFooter;
    this.medKitHeader = medKitHeader;
    this.medKitsAddDetails = medKitsAddDetails;
    this.medKitsSelectedQuantity = medKitsSelectedQuantity;
    this.medKitsTitle = medKitsTitle;
    this.medList = medList;
  }

  /**
   * Both setters are abstract so that the implementing class can record dirty bits and request a
   * rebind whenever a variable changes.
   */
  public abstract void setListModel(@Nullable MedKitListModel listModel);

  @Nullable
  public MedKitListModel getListModel() {
    return mListModel;
  }

  public abstract void setViewmodel(@Nullable MedKitsViewModel viewmodel);

  @Nullable
  public MedKitsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MedKitsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes the parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MedKitsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates med_kits_fragment and returns its binding. When attachToRoot is true, the root must
    // be non-null to receive the view.
    return ViewDataBinding.<MedKitsFragmentBinding>inflateInternal(inflater, R.layout.med_kits_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MedKitsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MedKitsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<MedKitsFragmentBinding>inflateInternal(inflater, R.layout.med_kits_fragment, null, false, component);
  }

  public static MedKitsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MedKitsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from med_kits_fragment. The cast assumes the
    // view came from that layout.
    return (MedKitsFragmentBinding)bind(component, view, R.layout.med_kits_fragment);
  }
}
