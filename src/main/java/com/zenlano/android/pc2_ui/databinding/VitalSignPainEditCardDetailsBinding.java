/*
 * Declares the common binding type for the pain edit card: eleven HChip views, the ChipGroup that
 * holds them, and a bindable VitalSignsPainViewModel slot whose setter each layout-folder subclass
 * supplies. Callers get an instance in one of two ways: inflate, which inflates the layout
 * resource and lets the data binding library build the subclass for the chosen layout folder, or
 * bind, which attaches to a view already inflated from that layout. The constructor only stores
 * the view references the subclass hands in, so these fields stay fixed for the binding's
 * lifetime.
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
 * Base binding for the vital_sign_pain_edit_card_details layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignPainEditCardDetailsBinding extends ViewDataBinding {

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipEight;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipFive;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipFour;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipNine;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipOne;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipSeven;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipSix;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipTen;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipThree;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipTwo;

  @NonNull
  public final com.zenlano.android.ui.controls.wheel.HChip chipZero;

  @NonNull
  public final com.google.android.material.chip.ChipGroup painChipGroup;

  /**
   * Read by getViewModel and by the subclasses' click handling. It is written only in the
   * subclasses' setViewModel, so it stays null until a caller sets a model.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel mViewModel;

  /**
   * The parameters are in alphabetical order of field name, not in the order the views appear in
   * the layout, so a subclass must pass its casts in exactly this order. _localFieldCount sizes
   * the table of observables the base class can watch; the subclasses pass 1, reserving a slot for
   * the view model.
   */
  protected VitalSignPainEditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zenlano.android.ui.controls.wheel.HChip chipEight,
      com.zenlano.android.ui.controls.wheel.HChip chipFive,
      com.zenlano.android.ui.controls.wheel.HChip chipFour,
      com.zenlano.android.ui.controls.wheel.HChip chipNine,
      com.zenlano.android.ui.controls.wheel.HChip chipOne,
      com.zenlano.android.ui.controls.wheel.HChip chipSeven,
      com.zenlano.android.ui.controls.wheel.HChip chipSix,
      com.zenlano.android.ui.controls.wheel.HChip chipTen,
      com.zenlano.android.ui.controls.wheel.HChip chipThree,
      com.zenlano.android.ui.controls.wheel.HChip chipTwo,
      com.zenlano.android.ui.controls.wheel.HChip chipZero,
      com.google.android.material.chip.ChipGroup painChipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipEight = chipEight;
    this.chipFive = chipFive;
    this.chipFour = chipFour;
    this.chipNine = chipNine;
    this.chipOne = chipOne;
    this.chipSeven = chipSeven;
    this.chipSix = chipSix;
    this.chipTen = chipTen;
    this.chipThree = chipThree;
    this.chipTwo = chipTwo;
    this.chipZero = chipZero;
    this.painChipGroup = painChipGroup;
  }

  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsPainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignPainEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which is null unless the app has set
    // one with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignPainEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library creates for it.
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<VitalSignPainEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_pain_edit_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignPainEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignPainEditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and the caller
    // must add the view to a hierarchy itself.
    return ViewDataBinding.<VitalSignPainEditCardDetailsBinding>inflateInternal(inflater, R.layout.vital_sign_pain_edit_card_details, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from vital_sign_pain_edit_card_details, because
   * the library picks the matching subclass from that view's tag.
   */
  public static VitalSignPainEditCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignPainEditCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (VitalSignPainEditCardDetailsBinding)bind(component, view, R.layout.vital_sign_pain_edit_card_details);
  }
}
