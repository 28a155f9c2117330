/*
 * Holds the view references and two bindable variables, an actions object and an edit-screen view
 * model, for the activity_vital_signs_edit_screen layout. The constructor only stores views that
 * the subclass has already located, and the abstract setters decide how a new variable is applied.
 * The static inflate and bind helpers pass the layout id to ViewDataBinding, which builds the
 * matching binding and returns it as this type.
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
 * Base binding for the activity_vital_signs_edit_screen layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class ActivityVitalSignsEditScreenBinding extends ViewDataBinding {

  /**
   * Each final view field is assigned once in the constructor from the views the subclass located,
   * and it does not change for the life of the binding.
   */
  @NonNull
  public final android.view.View actionLayout;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.ImageView backNav;

  @NonNull
  public final android.widget.RelativeLayout bottomNav;

  @NonNull
  public final android.widget.ImageView forwardNav;

  @NonNull
  public final com.zenlano.android.ui.controls.HButton hmdDateTab;

  @NonNull
  public final com.zenlano.android.ui.controls.HButton hmdTimeTab;

  @NonNull
  public final androidx.core.widget.NestedScrollView listItems;

  @NonNull
  public final android.widget.TextView saveButton;

  @NonNull
  public final android.widget.Switch unableToCollectAll;

  @NonNull
  public final android.widget.LinearLayout vitalCardsLayout;

  /**
   * The subclass's setActions writes this field. The getter returns it unchanged, so it is null
   * until set.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.utils.VitalSignActivityClosingAction mActions;

  /**
   * The subclass's setViewmodel writes this field, and the getter returns it unchanged.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves for change tracking,
   * and it is passed straight to ViewDataBinding.
   */
  protected ActivityVitalSignsEditScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View actionLayout,
      android.widget.TextView backButton,
      android.widget.ImageView backNav,
      android.widget.RelativeLayout bottomNav,
      android.widget.ImageView forwardNav,
      com.zenlano.android.ui.controls.HButton hmdDateTab,
      com.zenlano.android.ui.controls.HButton hmdTimeTab,
      androidx.core.widget.NestedScrollView listItems,
      android.widget.TextView saveButton,
      android.widget.Switch unableToCollectAll,
      android.widget.LinearLayout vitalCardsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.backButton = backButton;
    this.backNav = backNav;
    this.bottomNav = bottomNav;
    this.forwardNav = forwardNav;
    this.hmdDateTab = hmdDateTab;
    this.hmdTimeTab = hmdTimeTab;
    this.listItems = listItems;
    this.saveButton = saveButton;
    this.unableToCollectAll = unableToCollectAll;
    this.vitalCardsLayout = vitalCardsLayout;
  }

  public abstract void setActions(@Nullable com.zenlano.android.pc2_ui.utils.VitalSignActivityClosingAction actions);

  @Nullable
  public com.zenlano.android.pc2_ui.utils.VitalSignActivityClosingAction getActions() {
    return mActions;
  }

  public abstract void setViewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel viewmodel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default DataBindingComponent registered with DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivityVitalSignsEditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVitalSignsEditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When root is given, it also
    // supplies the layout params.
    return ViewDataBinding.<ActivityVitalSignsEditScreenBinding>inflateInternal(inflater, R.layout.activity_vital_signs_edit_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout params until it is added to
   * one.
   */
  @NonNull
  public static ActivityVitalSignsEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVitalSignsEditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVitalSignsEditScreenBinding>inflateInternal(inflater, R.layout.activity_vital_signs_edit_screen, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static ActivityVitalSignsEditScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVitalSignsEditScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this layout.
    return (ActivityVitalSignsEditScreenBinding)bind(component, view, R.layout.activity_vital_signs_edit_screen);
  }
}
