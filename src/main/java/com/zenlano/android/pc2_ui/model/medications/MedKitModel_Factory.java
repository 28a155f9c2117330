/*
 * Creates MedKitModel objects for Dagger from a PatientMedKitsRepository provider and a PCState
 * provider. create stores the providers. get() resolves them at call time and passes both to
 * newInstance, which calls the constructor.
 */
package com.zenlano.android.pc2_ui.model.medications;

import com.zenlano.android.pc2_data.repository.PatientMedKitsRepository;
import com.zenlano.pc.business.PCState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedKitModel_Factory implements Factory<MedKitModel> {
  private final Provider<PatientMedKitsRepository> dataSourceProvider;

  private final Provider<PCState> pcStateProvider;

  public MedKitModel_Factory(Provider<PatientMedKitsRepository> dataSourceProvider,
      Provider<PCState> pcStateProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.pcStateProvider = pcStateProvider;
  }

  @Override
  public MedKitModel get() {
    // The repository from dataSourceProvider becomes the first constructor argument and PCState
    // the second. A new model comes back from each call.
    return newInstance(dataSourceProvider.get(), pcStateProvider.get());
  }

  public static MedKitModel_Factory create(Provider<PatientMedKitsRepository> dataSourceProvider,
      Provider<PCState> pcStateProvider) {
    return new MedKitModel_Factory(dataSourceProvider, pcStateProvider);
  }

  public static MedKitModel newInstance(PatientMedKitsRepository dataSource, PCState pcState) {
    return new MedKitModel(dataSource, pcState);
  }
}
