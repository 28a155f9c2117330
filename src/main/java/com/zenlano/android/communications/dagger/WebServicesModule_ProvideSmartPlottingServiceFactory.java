/*
 * Dagger factory whose get builds a FrequencyBasedPlottingService by calling the module's
 * provideSmartPlottingService with an OkHttpClient and the IApplication from its providers.
 */
package com.zenlano.android.communications.dagger;

import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService;
import com.zenlano.interfaces.IApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideSmartPlottingServiceFactory implements Factory<FrequencyBasedPlottingService> {
  private final WebServicesModule module;

  private final Provider<OkHttpClient> httpProvider;

  private final Provider<IApplication> appProvider;

  public WebServicesModule_ProvideSmartPlottingServiceFactory(WebServicesModule module,
      Provider<OkHttpClient> httpProvider, Provider<IApplication> appProvider) {
    this.module = module;
    this.httpProvider = httpProvider;
    this.appProvider = appProvider;
  }

  @Override
  public FrequencyBasedPlottingService get() {
    // Both providers are asked again on every get, client first, and the factory keeps no instance
    // between calls.
    return provideSmartPlottingService(module, httpProvider.get(), appProvider.get());
  }

  public static WebServicesModule_ProvideSmartPlottingServiceFactory create(
      WebServicesModule module, Provider<OkHttpClient> httpProvider,
      Provider<IApplication> appProvider) {
    return new WebServicesModule_ProvideSmartPlottingServiceFactory(module, httpProvider, appProvider);
  }

  public static FrequencyBasedPlottingService provideSmartPlottingService(WebServicesModule instance,
      OkHttpClient http, IApplication app) {
    // Passes the client and the application in that order to the module, and throws if the module
    // returns null, so callers of get never see a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartPlottingService(http, app));
  }
}
