/*
 * Dagger factory for VitalSignsRepository. On each call, get pulls a PCState and then an IDatabase
 * from the providers held since construction and builds a new repository from them.
 */
package com.zenlano.android.pc2_data.repository;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VitalSignsRepository_Factory implements Factory<VitalSignsRepository> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<IDatabase> dBProvider;

  public VitalSignsRepository_Factory(Provider<PCState> pcStateProvider,
      Provider<IDatabase> dBProvider) {
    this.pcStateProvider = pcStateProvider;
    this.dBProvider = dBProvider;
  }

  @Override
  public VitalSignsRepository get() {
    return newInstance(pcStateProvider.get(), dBProvider.get());
  }

  public static VitalSignsRepository_Factory create(Provider<PCState> pcStateProvider,
      Provider<IDatabase> dBProvider) {
    return new VitalSignsRepository_Factory(pcStateProvider, dBProvider);
  }

  // Builds the repository directly when both dependencies are already available, skipping the
  // providers entirely.
  public static VitalSignsRepository newInstance(PCState pcState, IDatabase dB) {
    return new VitalSignsRepository(pcState, dB);
  }
}
