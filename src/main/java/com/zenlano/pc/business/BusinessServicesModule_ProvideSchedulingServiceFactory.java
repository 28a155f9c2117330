/*
 * A Dagger factory that builds a SchedulingService from four dependencies: a plotting service, an
 * identity-provider service, a token data source and the system API. The factory stores their
 * providers when it is created and resolves them only inside get, so every get call asks each
 * provider again. It then passes the values to BusinessServicesModule.provideSchedulingService. A
 * null result from the module is turned into an exception and is not returned.
 */
package com.zenlano.pc.business;

import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService;
import com.zenlano.android.communications.token.IdpService;
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.pc.business.clientcalendar.SchedulingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BusinessServicesModule_ProvideSchedulingServiceFactory implements Factory<SchedulingService> {
  private final BusinessServicesModule module;

  private final Provider<FrequencyBasedPlottingService> plottingServiceProvider;

  private final Provider<IdpService> authorizationServiceProvider;

  private final Provider<ITokenDataSource> tokenDataSourceProvider;

  private final Provider<ISystemAPI> systemApiProvider;

  public BusinessServicesModule_ProvideSchedulingServiceFactory(
      BusinessServicesModule module,
      Provider<FrequencyBasedPlottingService> plottingServiceProvider,
      Provider<IdpService> authorizationServiceProvider,
      Provider<ITokenDataSource> tokenDataSourceProvider,
      Provider<ISystemAPI> systemApiProvider) {
    this.module = module;
    this.plottingServiceProvider = plottingServiceProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.systemApiProvider = systemApiProvider;
  }

  @Override
  public SchedulingService get() {
    // The arguments are passed by position and must match the module method's order: plotting
    // service, authorization service, token source, then system API.
    return provideSchedulingService(
        module,
        plottingServiceProvider.get(),
        authorizationServiceProvider.get(),
        tokenDataSourceProvider.get(),
        systemApiProvider.get());
  }

  public static BusinessServicesModule_ProvideSchedulingServiceFactory create(
      BusinessServicesModule module,
      Provider<FrequencyBasedPlottingService> plottingServiceProvider,
      Provider<IdpService> authorizationServiceProvider,
      Provider<ITokenDataSource> tokenDataSourceProvider,
      Provider<ISystemAPI> systemApiProvider) {
    return new BusinessServicesModule_ProvideSchedulingServiceFactory(
        module,
        plottingServiceProvider,
        authorizationServiceProvider,
        tokenDataSourceProvider,
        systemApiProvider);
  }

  /**
   * A static entry point that needs no factory instance; it calls the module directly and checks
   * the result for null.
   */
  public static SchedulingService provideSchedulingService(
      BusinessServicesModule instance,
      FrequencyBasedPlottingService plottingService,
      IdpService authorizationService,
      ITokenDataSource tokenInterface,
      ISystemAPI system) {
    // Throws a NullPointerException if the module's provideSchedulingService returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSchedulingService(
            plottingService, authorizationService, tokenInterface, system));
  }
}
