/*
 * Declares the binding for the PPS edit card layout. It holds eleven view references (ten HChip
 * percentage chips from ten to one hundred, plus a ChipGroup) and one bindable PPS view model. The
 * setter is abstract, so the subclass decides how a new view model is stored and how chip clicks
 * reach it. Static inflate and bind factories call ViewDataBinding, which returns the subclass for
 * this layout resource.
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
 * Base binding for the vital_signs_pps_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsPpsEditCardDetailsBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once in the constructor from the array the subclass builds
   * while mapping the layout.
   */
  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipEightyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipFiftyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipFortyPercent;

  /**
   * The only view field that is not a percentage chip. The subclass maps it by id and gives it no
   * click listener.
   */
  @NonNull
  public final com.google.android.material.chip.ChipGroup ppsChipGroup;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipNinetyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipOneHundredPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipSeventyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipSixtyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipTenPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipThirtyPercent;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip ppsChipTwentyPercent;

  /**
   * The subclass reads this at click time and calls onValidatePps on it with the chip's
   * percentage.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. The
   * subclass must pass each array entry in this order, otherwise a chip field would hold another
   * chip and show the wrong percentage's clicks.
   */
  protected VitalSignsPpsEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipEightyPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipFiftyPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipFortyPercent,
      com.google.android.material.chip.ChipGroup ppsChipGroup,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipNinetyPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipOneHundredPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipSeventyPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipSixtyPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipTenPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipThirtyPercent,
      com.zenlano.android.ui.controls.wheel.HChip ppsChipTwentyPercent) {
    // _localFieldCount is 1 from the subclass, the view model's listener slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.ppsChipEightyPercent = ppsChipEightyPercent;
    this.ppsChipFiftyPercent = ppsChipFiftyPercent;
    this.ppsChipFortyPercent = ppsChipFortyPercent;
    this.ppsChipGroup = ppsChipGroup;
    this.ppsChipNinetyPercent = ppsChipNinetyPercent;
    this.ppsChipOneHundredPercent = ppsChipOneHundredPercent;
    this.ppsChipSeventyPercent = ppsChipSeventyPercent;
    this.ppsChipSixtyPercent = ppsChipSixtyPercent;
    this.ppsChipTenPercent = ppsChipTenPercent;
    this.ppsChipThirtyPercent = ppsChipThirtyPercent;
    this.ppsChipTwentyPercent = ppsChipTwentyPercent;
  }

  /**
   * The implementation stores the model and registers to listen to it, which this abstract
   * declaration does not show.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPpsViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static VitalSignsPpsEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. The overload taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsPpsEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<VitalSignsPpsEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_pps_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsPpsEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsPpsEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return ViewDataBinding.<VitalSignsPpsEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_signs_pps_edit_card_details, null, false, component);
  }

  public static VitalSignsPpsEditCardDetailsBinding bind(@NonNull View view) {
    // The default component is used, as in the inflate factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsPpsEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, so that the library resolves it to this binding type
    // before the cast.
    return (VitalSignsPpsEditCardDetailsBinding)bind(component, view, R.layout.vital_signs_pps_edit_card_details);
  }
}
