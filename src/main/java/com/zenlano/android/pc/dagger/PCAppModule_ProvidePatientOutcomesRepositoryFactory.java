/*
 * Builds a PatientOutcomesRepository from PCAppModule using two dependencies, a PCState and an
 * IDatabase, each fetched from its own provider when get runs. The factory stores the module and
 * both providers but no results, so every get call asks both providers and the module again.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc2_data.repository.patientoutcomes.PatientOutcomesRepository;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PCAppModule_ProvidePatientOutcomesRepositoryFactory implements Factory<PatientOutcomesRepository> {
  private final PCAppModule module;

  /**
   * Resolved only at get time, like the database provider below.
   */
  private final Provider<PCState> pcStateProvider;

  private final Provider<IDatabase> databaseProvider;

  public PCAppModule_ProvidePatientOutcomesRepositoryFactory(PCAppModule module,
      Provider<PCState> pcStateProvider, Provider<IDatabase> databaseProvider) {
    this.module = module;
    this.pcStateProvider = pcStateProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PatientOutcomesRepository get() {
    // Java evaluates arguments left to right, so PCState is obtained before the database. Both are
    // passed in the order the module method declares them.
    return providePatientOutcomesRepository(module, pcStateProvider.get(), databaseProvider.get());
  }

  public static PCAppModule_ProvidePatientOutcomesRepositoryFactory create(PCAppModule module,
      Provider<PCState> pcStateProvider, Provider<IDatabase> databaseProvider) {
    return new PCAppModule_ProvidePatientOutcomesRepositoryFactory(module, pcStateProvider, databaseProvider);
  }

  public static PatientOutcomesRepository providePatientOutcomesRepository(PCAppModule instance,
      PCState pcState, IDatabase db) {
    // The null check makes a null repository from the module throw instead of propagating to the
    // model factory that consumes it.
    return Preconditions.checkNotNullFromProvides(instance.providePatientOutcomesRepository(pcState, db));
  }
}
