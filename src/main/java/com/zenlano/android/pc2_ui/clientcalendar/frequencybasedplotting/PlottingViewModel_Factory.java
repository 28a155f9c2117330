/*
 * Builds a PlottingViewModel from a PCState, a SchedulingService and a FrequencyStringsDataSource.
 * get() resolves all three providers on every call and passes them to newInstance. Each call
 * therefore constructs a new view model; create and the constructor only store the providers.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting;

import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyStringsDataSource;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.clientcalendar.SchedulingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlottingViewModel_Factory implements Factory<PlottingViewModel> {
  private final Provider<PCState> pcStateProvider;

  private final Provider<SchedulingService> schedulingServiceProvider;

  private final Provider<FrequencyStringsDataSource> persistenceProvider;

  public PlottingViewModel_Factory(Provider<PCState> pcStateProvider,
      Provider<SchedulingService> schedulingServiceProvider,
      Provider<FrequencyStringsDataSource> persistenceProvider) {
    this.pcStateProvider = pcStateProvider;
    this.schedulingServiceProvider = schedulingServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public PlottingViewModel get() {
    // Providers are resolved in constructor-argument order, and any reuse of these dependencies
    // depends on how each provider is scoped.
    return newInstance(pcStateProvider.get(), schedulingServiceProvider.get(), persistenceProvider.get());
  }

  public static PlottingViewModel_Factory create(Provider<PCState> pcStateProvider,
      Provider<SchedulingService> schedulingServiceProvider,
      Provider<FrequencyStringsDataSource> persistenceProvider) {
    return new PlottingViewModel_Factory(pcStateProvider, schedulingServiceProvider, persistenceProvider);
  }

  /**
   * Static so a component can build the view model from values it already holds, without going
   * through the providers.
   */
  public static PlottingViewModel newInstance(PCState pcState,
      SchedulingService schedulingService, FrequencyStringsDataSource persistence) {
    return new PlottingViewModel(pcState, schedulingService, persistence);
  }
}
