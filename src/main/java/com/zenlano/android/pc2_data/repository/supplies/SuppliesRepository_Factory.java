/*
 * Dagger factory for SuppliesRepository that holds a PCState provider and an IDatabase provider
 * and builds the repository through newInstance.
 */
package com.zenlano.android.pc2_data.repository.supplies;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuppliesRepository_Factory implements Factory<SuppliesRepository> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<IDatabase> dBProvider;

  public SuppliesRepository_Factory(Provider<PCState> pcStateProvider,
      Provider<IDatabase> dBProvider) {
    this.pcStateProvider = pcStateProvider;
    this.dBProvider = dBProvider;
  }

  @Override
  public SuppliesRepository get() {
    // Both providers are queried on every call, so each call yields a new SuppliesRepository even
    // when the providers hand back the same instances.
    return newInstance(pcStateProvider.get(), dBProvider.get());
  }

  public static SuppliesRepository_Factory create(Provider<PCState> pcStateProvider,
      Provider<IDatabase> dBProvider) {
    return new SuppliesRepository_Factory(pcStateProvider, dBProvider);
  }

  public static SuppliesRepository newInstance(PCState pcState, IDatabase dB) {
    return new SuppliesRepository(pcState, dB);
  }
}
