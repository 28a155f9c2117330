/*
 * Declares the typed binding for the Karnofsky edit card. It keeps ten percentage chips, the chip
 * group and a constraint layout as final fields, plus the bindable view model that a subclass
 * sets. Subclasses pass the views in constructor parameter order, which sorts the chips
 * alphabetically by name rather than by score. The static inflate and bind overloads without a
 * component supply DataBindingUtil's default component and lead to ViewDataBinding, which builds
 * the concrete binding for the layout resource.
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
 * Base binding for the vital_sign_karnofsky_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignKarnofskyEditCardDetailsBinding extends ViewDataBinding {

  /**
   * The sw600dp binding's click handler pairs each chip with one fixed score, from 100 for
   * chipOneHundredPercent down to 10 for chipTenPercent.
   */
  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipEightyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipFiftyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipFortyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipNinetyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipOneHundredPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipSeventyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipSixtyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipTenPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipThirtyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipTwentyPercent;

  @NonNull
  public final com.google.android.material.chip.ChipGroup karnofskyChipGroup;

  /**
   * In the sw600dp binding this is the root view, slot 0 of the mapping.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vitalSignKarnofskyConstraintLayout;

  /**
   * Set only through the subclass setViewModel. It is null until then, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel mViewModel;

  /**
   * _localFieldCount counts the observable objects the subclass tracks. The sw600dp binding passes
   * 1, for the view model alone.
   */
  protected VitalSignKarnofskyEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.wheel.HChip chipEightyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipFiftyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipFortyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipNinetyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipOneHundredPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipSeventyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipSixtyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipTenPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipThirtyPercent,
      com.zenlano.android.ui.controls.wheel.HChip chipTwentyPercent,
      com.google.android.material.chip.ChipGroup karnofskyChipGroup,
      androidx.constraintlayout.widget.ConstraintLayout vitalSignKarnofskyConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipEightyPercent = chipEightyPercent;
    this.chipFiftyPercent = chipFiftyPercent;
    this.chipFortyPercent = chipFortyPercent;
    this.chipNinetyPercent = chipNinetyPercent;
    this.chipOneHundredPercent = chipOneHundredPercent;
    this.chipSeventyPercent = chipSeventyPercent;
    this.chipSixtyPercent = chipSixtyPercent;
    this.chipTenPercent = chipTenPercent;
    this.chipThirtyPercent = chipThirtyPercent;
    this.chipTwentyPercent = chipTwentyPercent;
    this.karnofskyChipGroup = karnofskyChipGroup;
    this.vitalSignKarnofskyConstraintLayout = vitalSignKarnofskyConstraintLayout;
  }

  /**
   * The sw600dp implementation accepts null, after which chip clicks do nothing.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsKarnofskyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignKarnofskyEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignKarnofskyEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives the layout parameters, and with attachToRoot true the new view is also added to
    // it.
    return ViewDataBinding.<VitalSignKarnofskyEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_karnofsky_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignKarnofskyEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignKarnofskyEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<VitalSignKarnofskyEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_karnofsky_edit_card_details, null, false, component);
  }

  /**
   * For a view already inflated from this layout, so no new views are created.
   */
  public static VitalSignKarnofskyEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignKarnofskyEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding built for this layout resource, and the cast
    // narrows its general return type.
    return (VitalSignKarnofskyEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_karnofsky_edit_card_details);
  }
}
