/*
 * Holds the views of the NYHA edit card, four HChips and their ChipGroup, together with the
 * current VitalSignsNyhaViewModel. The static inflate and bind methods hand
 * R.layout.vital_sign_nyha_edit_card_details to ViewDataBinding, and the runtime returns a
 * concrete subclass, such as VitalSignNyhaEditCardDetailsBindingImpl, that implements
 * setViewModel. Callers inflate or bind first and then set the view model; until then the chip
 * clicks do nothing.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlano.android.pc2_ui.R;

/**
 * Base binding for the vital_sign_nyha_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignNyhaEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipFour;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipOne;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipThree;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipTwo;

  @NonNull
  public final com.google.android.material.chip.ChipGroup nyhaChipGroup;

  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses, not a view count; the
   * Impl passes 1 for the view model. The views are stored once and never replaced.
   */
  protected VitalSignNyhaEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.wheel.HChip chipFour,
      com.zenlano.android.ui.controls.wheel.HChip chipOne,
      com.zenlano.android.ui.controls.wheel.HChip chipThree,
      com.zenlano.android.ui.controls.wheel.HChip chipTwo,
      com.google.android.material.chip.ChipGroup nyhaChipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipFour = chipFour;
    this.chipOne = chipOne;
    this.chipThree = chipThree;
    this.chipTwo = chipTwo;
    this.nyhaChipGroup = nyhaChipGroup;
  }

  /**
   * Implementations register the view model for change events, store it and schedule a rebind;
   * null detaches it.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsNyhaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignNyhaEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignNyhaEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // casts the binding the runtime builds to this type.
    return ViewDataBinding.<VitalSignNyhaEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_nyha_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignNyhaEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignNyhaEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is not attached to any container.
    return ViewDataBinding.<VitalSignNyhaEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_nyha_edit_card_details, null, false, component);
  }

  public static VitalSignNyhaEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignNyhaEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime maps this layout id to a subclass of this type.
    return (VitalSignNyhaEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_nyha_edit_card_details);
  }
}
