/*
 * Puts the factory of a subcomponent that injects PinFragment into a map under the PinFragment
 * class key. A dispatching Android injector that holds this map can then find it when a
 * PinFragment asks to be injected.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = PinModule_ContributePinFragment.PinFragmentSubcomponent.class
)
public abstract class PinModule_ContributePinFragment {
  /**
   * The constructor is private, so this module only carries binding declarations and cannot be
   * instantiated from outside.
   */
  private PinModule_ContributePinFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PinFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PinFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PinFragmentSubcomponent extends AndroidInjector<PinFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PinFragment> {}
  }
}
