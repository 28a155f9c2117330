/*
 * Declares the typed binding for the vital_sign_fast_edit_card_details layout. It holds final
 * references to the layout's chips, its two chip groups and its root ConstraintLayout, plus the
 * bound VitalSignsFastViewModel. Each static inflate or bind overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to an overload that takes one, and those overloads
 * call into ViewDataBinding.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsFastViewModel;
import com.zenlano.android.ui.controls.wheel.HChip;

/**
 * Subclasses implement setViewModel and the bind pass; this class holds the view references and
 * the factories.
 */
public abstract class VitalSignFastEditCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final HChip aChip;

  @NonNull
  public final HChip bChip;

  @NonNull
  public final HChip cChip;

  @NonNull
  public final HChip chipFive;

  @NonNull
  public final HChip chipFour;

  @NonNull
  public final HChip chipOne;

  @NonNull
  public final HChip chipSeven;

  @NonNull
  public final HChip chipSix;

  @NonNull
  public final HChip chipThree;

  @NonNull
  public final HChip chipTwo;

  @NonNull
  public final HChip dChip;

  @NonNull
  public final HChip eChip;

  @NonNull
  public final HChip fChip;

  @NonNull
  public final ChipGroup fastChipGroup;

  @NonNull
  public final ChipGroup subStageChipGroup;

  @NonNull
  public final ConstraintLayout vitalSignNyhaConstraintLayout;

  @Bindable
  protected VitalSignsFastViewModel mViewModel;

  /**
   * Called by subclasses with the views already found in the layout; _localFieldCount is the
   * number of observable slots the subclass will register.
   */
  protected VitalSignFastEditCardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HChip aChip, HChip bChip, HChip cChip, HChip chipFive, HChip chipFour,
      HChip chipOne, HChip chipSeven, HChip chipSix, HChip chipThree, HChip chipTwo, HChip dChip,
      HChip eChip, HChip fChip, ChipGroup fastChipGroup, ChipGroup subStageChipGroup,
      ConstraintLayout vitalSignNyhaConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aChip = aChip;
    this.bChip = bChip;
    this.cChip = cChip;
    this.chipFive = chipFive;
    this.chipFour = chipFour;
    this.chipOne = chipOne;
    this.chipSeven = chipSeven;
    this.chipSix = chipSix;
    this.chipThree = chipThree;
    this.chipTwo = chipTwo;
    this.dChip = dChip;
    this.eChip = eChip;
    this.fChip = fChip;
    this.fastChipGroup = fastChipGroup;
    this.subStageChipGroup = subStageChipGroup;
    this.vitalSignNyhaConstraintLayout = vitalSignNyhaConstraintLayout;
  }

  /**
   * Implementations assign mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable VitalSignsFastViewModel viewModel);

  @Nullable
  public VitalSignsFastViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignFastEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vital_sign_fast_edit_card_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VitalSignFastEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is true, the new views are
    // added to root.
    return ViewDataBinding.<VitalSignFastEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_fast_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignFastEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.vital_sign_fast_edit_card_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VitalSignFastEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // view hierarchy.
    return ViewDataBinding.<VitalSignFastEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_fast_edit_card_details, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static VitalSignFastEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VitalSignFastEditCardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the lookup can check that the view was inflated from this layout
    // before creating the binding.
    return (VitalSignFastEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_fast_edit_card_details);
  }
}
