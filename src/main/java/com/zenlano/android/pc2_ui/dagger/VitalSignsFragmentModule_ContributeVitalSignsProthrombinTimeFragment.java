/*
 * Registers, under the VitalSignsProthrombinTimeFragment class key, a factory for a subcomponent
 * that injects that fragment's members, so a dagger-android injector can find the factory by the
 * fragment's class when it is injected.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment.VitalSignsProthrombinTimeFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeVitalSignsProthrombinTimeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VitalSignsProthrombinTimeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VitalSignsProthrombinTimeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VitalSignsProthrombinTimeFragmentSubcomponent extends AndroidInjector<VitalSignsProthrombinTimeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VitalSignsProthrombinTimeFragment> {}
  }
}
