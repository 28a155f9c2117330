/*
 * Dagger factory that produces a BackupService from WebServicesModule, given the IApplication from
 * its provider.
 */
package com.zenlano.android.communications.dagger;

import com.zenlano.android.communications.backups.BackupService;
import com.zenlano.interfaces.IApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideBackupServiceFactory implements Factory<BackupService> {
  private final WebServicesModule module;

  private final Provider<IApplication> appProvider;

  public WebServicesModule_ProvideBackupServiceFactory(WebServicesModule module,
      Provider<IApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BackupService get() {
    // The application is fetched from the provider on each get and passed straight to the module,
    // with no instance kept by the factory.
    return provideBackupService(module, appProvider.get());
  }

  public static WebServicesModule_ProvideBackupServiceFactory create(WebServicesModule module,
      Provider<IApplication> appProvider) {
    return new WebServicesModule_ProvideBackupServiceFactory(module, appProvider);
  }

  public static BackupService provideBackupService(WebServicesModule instance, IApplication app) {
    // The module's result is checked for null, so a provider method returning null fails here with
    // an exception rather than later, when the service is used.
    return Preconditions.checkNotNullFromProvides(instance.provideBackupService(app));
  }
}
