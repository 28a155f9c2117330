/*
 * Supplies MedSetupMapper instances to Dagger. get() fetches a PCState from the provider at call
 * time and hands it to newInstance, which calls the constructor directly.
 */
package com.zenlano.android.pc2_ui.mapper.medications;

import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedSetupMapper_Factory implements Factory<MedSetupMapper> {
  private final Provider<PCState> pcStateProvider;

  public MedSetupMapper_Factory(Provider<PCState> pcStateProvider) {
    this.pcStateProvider = pcStateProvider;
  }

  @Override
  public MedSetupMapper get() {
    // Nothing is cached here, so each get() call builds a separate mapper.
    return newInstance(pcStateProvider.get());
  }

  public static MedSetupMapper_Factory create(Provider<PCState> pcStateProvider) {
    return new MedSetupMapper_Factory(pcStateProvider);
  }

  public static MedSetupMapper newInstance(PCState pcState) {
    return new MedSetupMapper(pcState);
  }
}
