/*
 * Declares the view handles and a bindable MedicationDetailsViewModel for the
 * med_details_stepper_fragment layout, with static factories that inflate it or bind an existing
 * view through the library. A concrete subclass passes the found views to the protected
 * constructor, which stores each in a final field. The view model is read through getViewmodel and
 * replaced only through the abstract setViewmodel, whose implementation decides when the views
 * refresh.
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
import androidx.fragment.app.FragmentContainerView;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel;

public abstract class MedDetailsStepperFragmentBinding extends ViewDataBinding {
  /**
   * Container view in which child fragments for the stepper pages are placed.
   */
  @NonNull
  public final FragmentContainerView medDetailsPage;

  @NonNull
  public final Button medDetailsStepperBack;

  @NonNull
  public final TextView medDetailsStepperFooterStep;

  @NonNull
  public final TextView medDetailsStepperMedKitName;

  @NonNull
  public final ConstraintLayout medDetailsStepperMedKitsFooter;

  @NonNull
  public final ConstraintLayout medDetailsStepperMedKitsHeader;

  @NonNull
  public final TextView medDetailsStepperMedName;

  @NonNull
  public final Button medDetailsStepperNext;

  @NonNull
  public final Button medDetailsStepperRemoveMed;

  /**
   * Text view meant for the duplicate error; nothing in this class sets its content or visibility.
   */
  @NonNull
  public final TextView medKitDuplicateError;

  /**
   * Null until setViewmodel is called; getViewmodel returns it as is.
   */
  @Bindable
  protected MedicationDetailsViewModel mViewmodel;

  /**
   * Views are assigned in parameter order, so a subclass must pass them in exactly this order;
   * _localFieldCount is the number of observed fields and goes straight to the library.
   */
  protected MedDetailsStepperFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView medDetailsPage, Button medDetailsStepperBack,
      TextView medDetailsStepperFooterStep, TextView medDetailsStepperMedKitName,
      ConstraintLayout medDetailsStepperMedKitsFooter,
      ConstraintLayout medDetailsStepperMedKitsHeader, TextView medDetailsStepperMedName,
      Button medDetailsStepperNext, Button medDetailsStepperRemoveMed,
      TextView medKitDuplicateError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medDetailsPage = medDetailsPage;
    this.medDetailsStepperBack = medDetailsStepperBack;
    this.medDetailsStepperFooterStep = medDetailsStepperFooterStep;
    this.medDetailsStepperMedKitName = medDetailsStepperMedKitName;
    this.medDetailsStepperMedKitsFooter = medDetailsStepperMedKitsFooter;
    this.medDetailsStepperMedKitsHeader = medDetailsStepperMedKitsHeader;
    this.medDetailsStepperMedName = medDetailsStepperMedName;
    this.medDetailsStepperNext = medDetailsStepperNext;
    this.medDetailsStepperRemoveMed = medDetailsStepperRemoveMed;
    this.medKitDuplicateError = medKitDuplicateError;
  }

  /**
   * Implementations store the view model and schedule a rebind, so views reflect it after the next
   * binding pass.
   */
  public abstract void setViewmodel(@Nullable MedicationDetailsViewModel viewmodel);

  /**
   * Returns the last view model set, or null before any call to setViewmodel.
   */
  @Nullable
  public MedicationDetailsViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; the library's default component
   * is used.
   */
  @NonNull
  public static MedDetailsStepperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads with a parent end here, passing the layout id to the library.
   */
  @Deprecated
  @NonNull
  public static MedDetailsStepperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MedDetailsStepperFragmentBinding>inflateInternal(inflater, R.layout.med_details_stepper_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static MedDetailsStepperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Used by the parentless overload; root is null and nothing is attached.
   */
  @Deprecated
  @NonNull
  public static MedDetailsStepperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MedDetailsStepperFragmentBinding>inflateInternal(inflater, R.layout.med_details_stepper_fragment, null, false, component);
  }

  /**
   * The view must be the root of a med_details_stepper_fragment layout.
   */
  @NonNull
  public static MedDetailsStepperFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning a binding created for
   * R.layout.med_details_stepper_fragment.
   */
  @Deprecated
  @NonNull
  public static MedDetailsStepperFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MedDetailsStepperFragmentBinding)bind(component, view, R.layout.med_details_stepper_fragment);
  }
}
