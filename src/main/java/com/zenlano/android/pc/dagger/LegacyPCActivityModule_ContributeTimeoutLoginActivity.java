/*
 * Declares a subcomponent that can inject TimeoutLoginActivity and contributes its factory to the
 * injector map under that activity's class key. This lets the activity be injected through
 * dagger.android without a hand-written injector.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.ui.android.view.TimeoutLoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LegacyPCActivityModule_ContributeTimeoutLoginActivity.TimeoutLoginActivitySubcomponent.class)
public abstract class LegacyPCActivityModule_ContributeTimeoutLoginActivity {
  private LegacyPCActivityModule_ContributeTimeoutLoginActivity() {}

  /**
   * IntoMap with ClassKey adds one entry to a shared map, so a second binding under the same key
   * would clash.
   */
  @Binds
  @IntoMap
  @ClassKey(TimeoutLoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TimeoutLoginActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface TimeoutLoginActivitySubcomponent extends AndroidInjector<TimeoutLoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeoutLoginActivity> {}
  }
}
