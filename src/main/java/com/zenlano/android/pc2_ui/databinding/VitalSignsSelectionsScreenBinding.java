/*
 * Declares the views of the vital_signs_selections_screen layout as public final fields, plus the
 * view-model variable that a concrete subclass binds. The static inflate methods build the view
 * tree and its binding in one step, while bind wraps a view that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component. The view model is set
 * through the abstract setViewModel, and getViewModel only returns what was last stored.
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
 * Base binding for the vital_signs_selections_screen layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsSelectionsScreenBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.ImageView btnBackNav;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.ImageView btnNextNav;

  @NonNull
  public final android.widget.TextView lblCollectPeds;

  @NonNull
  public final android.widget.TextView lblOtherSelected;

  @NonNull
  public final android.widget.TextView lblPreSelected;

  @NonNull
  public final android.widget.TextView lblSelectMeasures;

  @NonNull
  public final android.widget.LinearLayout nonRequiredLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout otherSelectedLayout;

  @NonNull
  public final android.widget.RelativeLayout parametersBottomNav;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout preSelectedLayout;

  @NonNull
  public final android.widget.LinearLayout requiredLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout selectMeasuresTop;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchCollectPeds;

  @NonNull
  public final android.widget.ScrollView vitalSignsSelectionsScrollView;

  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel mViewModel;

  /**
   * Takes each view already resolved from the inflated tree. _localFieldCount is the number of
   * observable slots the subclass will register.
   */
  protected VitalSignsSelectionsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnBack,
      android.widget.ImageView btnBackNav,
      android.widget.TextView btnNext,
      android.widget.ImageView btnNextNav,
      android.widget.TextView lblCollectPeds,
      android.widget.TextView lblOtherSelected,
      android.widget.TextView lblPreSelected,
      android.widget.TextView lblSelectMeasures,
      android.widget.LinearLayout nonRequiredLayout,
      androidx.constraintlayout.widget.ConstraintLayout otherSelectedLayout,
      android.widget.RelativeLayout parametersBottomNav,
      androidx.constraintlayout.widget.ConstraintLayout preSelectedLayout,
      android.widget.LinearLayout requiredLayout,
      androidx.constraintlayout.widget.ConstraintLayout selectMeasuresTop,
      androidx.appcompat.widget.SwitchCompat switchCollectPeds,
      android.widget.ScrollView vitalSignsSelectionsScrollView) {
    // The superclass is constructed first, as Java requires, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBackNav = btnBackNav;
    this.btnNext = btnNext;
    this.btnNextNav = btnNextNav;
    this.lblCollectPeds = lblCollectPeds;
    this.lblOtherSelected = lblOtherSelected;
    this.lblPreSelected = lblPreSelected;
    this.lblSelectMeasures = lblSelectMeasures;
    this.nonRequiredLayout = nonRequiredLayout;
    this.otherSelectedLayout = otherSelectedLayout;
    this.parametersBottomNav = parametersBottomNav;
    this.preSelectedLayout = preSelectedLayout;
    this.requiredLayout = requiredLayout;
    this.selectMeasuresTop = selectMeasuresTop;
    this.switchCollectPeds = switchCollectPeds;
    this.vitalSignsSelectionsScrollView = vitalSignsSelectionsScrollView;
  }

  /**
   * The layout-specific subclass decides how the view model's values reach the views.
   */
  public abstract void setViewModel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel viewModel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VitalSignsSelectionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so any
    // DataBindingComponent set for the whole app is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsSelectionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.vital_signs_selections_screen under root. With
    // attachToRoot false, root only supplies layout parameters and the new tree is not added to
    // it.
    return ViewDataBinding.<VitalSignsSelectionsScreenBinding>inflateInternal(inflater, R.layout.vital_signs_selections_screen, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsSelectionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsSelectionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree has no parent and gets no
    // parent-derived layout parameters.
    return ViewDataBinding.<VitalSignsSelectionsScreenBinding>inflateInternal(inflater, R.layout.vital_signs_selections_screen, null, false, component);
  }

  /**
   * Wraps a view that was inflated without data binding, using the default component.
   */
  public static VitalSignsSelectionsScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsSelectionsScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library creates for the view; the result is
    // cast to this base type.
    return (VitalSignsSelectionsScreenBinding)bind(component, view, R.layout.vital_signs_selections_screen);
  }
}
