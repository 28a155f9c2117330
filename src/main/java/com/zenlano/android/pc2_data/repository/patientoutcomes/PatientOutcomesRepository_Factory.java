/*
 * Dagger factory that builds a new PatientOutcomesRepository on every get call, from the PCState
 * and IDatabase its two stored providers supply at that time.
 */
package com.zenlano.android.pc2_data.repository.patientoutcomes;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PatientOutcomesRepository_Factory implements Factory<PatientOutcomesRepository> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<IDatabase> dBProvider;

  public PatientOutcomesRepository_Factory(Provider<PCState> pcStateProvider,
      Provider<IDatabase> dBProvider) {
    this.pcStateProvider = pcStateProvider;
    this.dBProvider = dBProvider;
  }

  @Override
  public PatientOutcomesRepository get() {
    return newInstance(pcStateProvider.get(), dBProvider.get());
  }

  // Wraps the two providers in a new factory; no value is fetched from them until get is called.
  public static PatientOutcomesRepository_Factory create(Provider<PCState> pcStateProvider,
      Provider<IDatabase> dBProvider) {
    return new PatientOutcomesRepository_Factory(pcStateProvider, dBProvider);
  }

  public static PatientOutcomesRepository newInstance(PCState pcState, IDatabase dB) {
    return new PatientOutcomesRepository(pcState, dB);
  }
}
