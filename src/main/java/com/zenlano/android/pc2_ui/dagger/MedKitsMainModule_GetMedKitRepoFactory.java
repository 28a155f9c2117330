/*
 * Supplies a MedKitsDataSource by calling getMedKitRepo on a held MedKitsMainModule with the
 * application. get() resolves the application provider on each call and delegates to the static
 * method. The static method throws if the module returns null.
 */
package com.zenlano.android.pc2_ui.dagger;

import com.zenlano.android.pc.datasource.MedKitsDataSource;
import com.zenlano.interfaces.IApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedKitsMainModule_GetMedKitRepoFactory implements Factory<MedKitsDataSource> {
  /**
   * Module instance shared by all get() calls.
   */
  private final MedKitsMainModule module;

  private final Provider<IApplication> appProvider;

  public MedKitsMainModule_GetMedKitRepoFactory(MedKitsMainModule module,
      Provider<IApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public MedKitsDataSource get() {
    // One provider lookup per call; any caching depends on that provider's scope.
    return getMedKitRepo(module, appProvider.get());
  }

  public static MedKitsMainModule_GetMedKitRepoFactory create(MedKitsMainModule module,
      Provider<IApplication> appProvider) {
    return new MedKitsMainModule_GetMedKitRepoFactory(module, appProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null result from the module.
   */
  public static MedKitsDataSource getMedKitRepo(MedKitsMainModule instance, IApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.getMedKitRepo(app));
  }
}
