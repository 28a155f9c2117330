/*
 * Gives VitalSignsKarnofskyFragment its injector. The fragment's class keys the factory bound
 * below, and that factory creates a subcomponent that fills the fragment's injected members.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsKarnofskyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The parent component needs this subcomponent listed in order to create the factory the binding
 * uses.
 */
@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment.VitalSignsKarnofskyFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsKarnofskyFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsKarnofskyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsKarnofskyFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsKarnofskyFragmentSubcomponent extends AndroidInjector<VitalSignsKarnofskyFragment> {
    /**
     * Dagger writes the implementation of create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsKarnofskyFragment> {}
  }
}
