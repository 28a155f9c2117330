/*
 * Declares the typed handle for the vital_signs_edit_base_card layout. It exposes five views of
 * the card: two TextViews used as buttons, a title, a Switch and a LinearLayout container. It also
 * declares one bindable VitalSignsBaseViewModel. The static factories either inflate the layout or
 * attach to a view tree that is already inflated. The concrete subclass wires the clicks, the
 * switch and the required-char text to the view model.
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
 * Base binding for the vital_signs_edit_base_card layout. The Impl class of each layout folder supplies the setters
 * and the binding logic.
 */
public abstract class VitalSignsEditBaseCardBinding extends ViewDataBinding {

  /**
   * Its clicks are routed to the view model by the subclass. The field is final and set only in
   * the constructor.
   */
  @NonNull
  public final android.widget.TextView clearButton;

  @NonNull
  public final android.widget.TextView editCardTittleTextview;

  /**
   * Set once from the mapped views; the subclass installs its click listener on the first full
   * binding pass.
   */
  @NonNull
  public final android.widget.TextView historyButton;

  /**
   * The subclass drives the checked state and visibility of this switch from the view model and
   * writes user toggles back into it.
   */
  @NonNull
  public final android.widget.Switch maxSwitch;

  /**
   * The subclass binds no data to this container, and callers reach it only through this field.
   */
  @NonNull
  public final android.widget.LinearLayout vitalSignEditCardDetail;

  /**
   * Declared with the base view-model type, so any VitalSignsBaseViewModel subtype can drive the
   * card.
   */
  @Bindable
  protected com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel mVitalsignsviewmodel;

  /**
   * The parameter order is clearButton, title, historyButton, switch, detail layout. The subclass
   * must pass its mapped views in exactly this order.
   */
  protected VitalSignsEditBaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView clearButton,
      android.widget.TextView editCardTittleTextview,
      android.widget.TextView historyButton,
      android.widget.Switch maxSwitch,
      android.widget.LinearLayout vitalSignEditCardDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.editCardTittleTextview = editCardTittleTextview;
    this.historyButton = historyButton;
    this.maxSwitch = maxSwitch;
    this.vitalSignEditCardDetail = vitalSignEditCardDetail;
  }

  /**
   * Implementations observe the new model, mark it dirty and schedule a rebind; passing null
   * leaves the buttons and switch with no target.
   */
  public abstract void setVitalsignsviewmodel(@Nullable com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel vitalsignsviewmodel);

  @Nullable
  public com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel getVitalsignsviewmodel() {
    return mVitalsignsviewmodel;
  }

  /**
   * Uses the default binding component. Root supplies layout parameters, and attachToRoot decides
   * whether the card is added to it.
   */
  @NonNull
  public static VitalSignsEditBaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VitalSignsEditBaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsEditBaseCardBinding>inflateInternal(inflater, R.layout.vital_signs_edit_base_card, root, attachToRoot, component);
  }

  @NonNull
  public static VitalSignsEditBaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the card's root gets no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static VitalSignsEditBaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VitalSignsEditBaseCardBinding>inflateInternal(inflater, R.layout.vital_signs_edit_base_card, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from vital_signs_edit_base_card; the cast in the
   * two-argument overload assumes it came from that layout.
   */
  public static VitalSignsEditBaseCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VitalSignsEditBaseCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (VitalSignsEditBaseCardBinding)bind(component, view, R.layout.vital_signs_edit_base_card);
  }
}
