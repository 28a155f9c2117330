/*
 * Makes SupplyTypeFragment injectable. Its subcomponent factory is entered in the class-keyed map,
 * and at injection time the factory receives the fragment and returns a subcomponent that fills
 * its members.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc2_ui.ui.supplies.SupplyTypeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = VitalSignsFragmentModule_ContributeSupplyTypeFragment.SupplyTypeFragmentSubcomponent.class
)
public abstract class VitalSignsFragmentModule_ContributeSupplyTypeFragment {
  /**
   * Private constructor. Bindings only.
   */
  private VitalSignsFragmentModule_ContributeSupplyTypeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SupplyTypeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SupplyTypeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SupplyTypeFragmentSubcomponent extends AndroidInjector<SupplyTypeFragment> {
    /**
     * Dagger supplies the implementation. Its create call binds the given fragment into the new
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SupplyTypeFragment> {}
  }
}
