/*
 * Holds direct references to the views of the med_setup_fragment layout (three buttons, a footer
 * ConstraintLayout, a select-all CheckBox and a RecyclerView) plus one bindable ViewModelMedSetup
 * variable. The static inflate and bind methods pass the layout id to ViewDataBinding, which
 * builds the concrete subclass. That subclass implements setViewmodel and stores the value in
 * mViewmodel, which getViewmodel only reads.
 */
package com.zenlano.android.pc2_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc2_ui.R;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup;

@SuppressWarnings("unchecked")
public abstract class MedSetupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button medSetupBack;

  @NonNull
  public final ConstraintLayout medSetupFooter;

  @NonNull
  public final Button medSetupNext;

  @NonNull
  public final Button medSetupSave;

  @NonNull
  public final CheckBox medSetupSelectAll;

  @NonNull
  public final RecyclerView medsetuplist;

  /**
   * Written only by a subclass's setViewmodel and null until one is set, so getViewmodel may
   * return null.
   */
  @Bindable
  protected ViewModelMedSetup mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments are stored as given, with no null check.
   */
  protected MedSetupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button medSetupBack, ConstraintLayout medSetupFooter, Button medSetupNext, Button medSetupSave,
      CheckBox medSetupSelectAll, RecyclerView medsetuplist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medSetupBack = medSetupBack;
    this.medSetupFooter = medSetupFooter;
    this.medSetupNext = medSetupNext;
    this.medSetupSave = medSetupSave;
    this.medSetupSelectAll = medSetupSelectAll;
    this.medsetuplist = medsetuplist;
  }

  public abstract void setViewmodel(@Nullable ViewModelMedSetup viewmodel);

  public @Nullable ViewModelMedSetup getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MedSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; root supplies layout parameters and, with attachToRoot
    // true, becomes the parent, following LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MedSetupFragmentBinding>inflateInternal(inflater, R.layout.med_setup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MedSetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, so the root's layout attributes are not
    // resolved against a parent here and the caller sets layout params when adding it.
    return ViewDataBinding.<MedSetupFragmentBinding>inflateInternal(inflater, R.layout.med_setup_fragment, null, false, component);
  }

  public static MedSetupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MedSetupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a med_setup_fragment layout; the cast assumes the base bind returns
    // this class for that layout id.
    return (MedSetupFragmentBinding)bind(component, view, R.layout.med_setup_fragment);
  }
}
