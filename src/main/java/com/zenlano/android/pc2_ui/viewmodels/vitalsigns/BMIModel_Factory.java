/*
 * Supplies BMIModel objects, each built around a VitalSignsRepository drawn from the stored
 * provider when get is called.
 */
package com.zenlano.android.pc2_ui.viewmodels.vitalsigns;

import com.zenlano.android.pc2_data.repository.VitalSignsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BMIModel_Factory implements Factory<BMIModel> {
  private final Provider<VitalSignsRepository> repoProvider;

  public BMIModel_Factory(Provider<VitalSignsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BMIModel get() {
    return newInstance(repoProvider.get());
  }

  public static BMIModel_Factory create(Provider<VitalSignsRepository> repoProvider) {
    return new BMIModel_Factory(repoProvider);
  }

  /**
   * Constructs directly from a repository the caller already holds, and the factory's provider is
   * not consulted.
   */
  public static BMIModel newInstance(VitalSignsRepository repo) {
    return new BMIModel(repo);
  }
}
