/*
 * Exposes the views of the fragment_med_setup_doc layout, namely a footer layout, back and save
 * buttons and a RecyclerView, along with a nullable ViewModelMedSetup variable for the layout's
 * expressions. Overloads of inflate and bind without a component delegate to the ones that take
 * DataBindingUtil's default component, which call ViewDataBinding with the fixed layout id.
 * setViewmodel is left to a subclass, which stores into mViewmodel, the field getViewmodel
 * returns.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup;

public abstract class FragmentMedSetupDocBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout medFooter;

  @NonNull
  public final Button medSetupDocBack;

  @NonNull
  public final Button medSetupDocSave;

  /**
   * Nothing here sets its adapter or layout manager; whoever owns the binding must provide them.
   */
  @NonNull
  public final RecyclerView parametersLayout;

  @Bindable
  protected ViewModelMedSetup mViewmodel;

  /**
   * Receives the four views in the listed order, already located by the subclass; the component,
   * root and observed-slot count pass to the base class unchanged.
   */
  protected FragmentMedSetupDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout medFooter, Button medSetupDocBack, Button medSetupDocSave,
      RecyclerView parametersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medFooter = medFooter;
    this.medSetupDocBack = medSetupDocBack;
    this.medSetupDocSave = medSetupDocSave;
    this.parametersLayout = parametersLayout;
  }

  /**
   * Abstract so the subclass can observe the new model and schedule a rebind when it is set.
   */
  public abstract void setViewmodel(@Nullable ViewModelMedSetup viewmodel);

  @Nullable
  public ViewModelMedSetup getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMedSetupDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root, when non-null, only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMedSetupDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMedSetupDocBinding>inflateInternal(inflater, R.layout.fragment_med_setup_doc, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMedSetupDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMedSetupDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<FragmentMedSetupDocBinding>inflateInternal(inflater, R.layout.fragment_med_setup_doc, null, false, bindingComponent);
  }

  public static FragmentMedSetupDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMedSetupDocBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for the view; the cast assumes that
    // binding is a subclass of this class.
    return (FragmentMedSetupDocBinding)bind(bindingComponent, view, R.layout.fragment_med_setup_doc);
  }
}
