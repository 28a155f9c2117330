/*
 * Supplies VitalSignsParameterModel objects as a Dagger Factory by delegating to PCAppModule. The
 * only state is the module reference, and every get() asks the module anew through the static
 * provideVitalSignsParameterModel.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_ui.model.VitalSignsParameterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PCAppModule_ProvideVitalSignsParameterModelFactory implements Factory<VitalSignsParameterModel> {
  private final PCAppModule module;

  public PCAppModule_ProvideVitalSignsParameterModelFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public VitalSignsParameterModel get() {
    return provideVitalSignsParameterModel(module);
  }

  public static PCAppModule_ProvideVitalSignsParameterModelFactory create(PCAppModule module) {
    return new PCAppModule_ProvideVitalSignsParameterModelFactory(module);
  }

  /**
   * Wraps the module call with a null check that throws NullPointerException when the module
   * yields null.
   */
  public static VitalSignsParameterModel provideVitalSignsParameterModel(PCAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideVitalSignsParameterModel());
  }
}
