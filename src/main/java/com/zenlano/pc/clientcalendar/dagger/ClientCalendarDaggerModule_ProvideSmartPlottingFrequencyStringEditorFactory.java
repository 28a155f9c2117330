/*
 * Dagger factory for the module's editor binding. It holds the module and one Provider for each
 * parameter of provideSmartPlottingFrequencyStringEditor. On each get() it pulls a value from all
 * five providers and passes them to the static provide method, which calls the module and rejects
 * a null result. create takes the same inputs as the constructor and returns a new factory.
 */
package com.zenlano.pc.clientcalendar.dagger;

import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.INewOrderEngine;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.IPCState;
import com.zenlano.pc.interfaces.IEpisode;
import com.zenlano.pc.interfaces.IScheduledVisit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory implements Factory<FrequencyStringEditing.Editor> {
  /**
   * The module instance whose method builds the editor; the static provide method calls through
   * it.
   */
  private final ClientCalendarDaggerModule module;

  /**
   * Providers are stored instead of values, so each get() reads the state, visit and episode
   * current at that moment.
   */
  private final Provider<IPCState> pcStateProvider;

  private final Provider<FrequencyStringEditing.Options> optionsProvider;

  private final Provider<IScheduledVisit> currentVisitProvider;

  private final Provider<IEpisode> currentEpisodeProvider;

  private final Provider<INewOrderEngine> newOrderEngineProvider;

  public ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory(
      ClientCalendarDaggerModule module, Provider<IPCState> pcStateProvider,
      Provider<FrequencyStringEditing.Options> optionsProvider,
      Provider<IScheduledVisit> currentVisitProvider, Provider<IEpisode> currentEpisodeProvider,
      Provider<INewOrderEngine> newOrderEngineProvider) {
    this.module = module;
    this.pcStateProvider = pcStateProvider;
    this.optionsProvider = optionsProvider;
    this.currentVisitProvider = currentVisitProvider;
    this.currentEpisodeProvider = currentEpisodeProvider;
    this.newOrderEngineProvider = newOrderEngineProvider;
  }

  @Override
  public FrequencyStringEditing.Editor get() {
    // Each provider is called once per get(), in parameter order, so no value is shared between
    // editors.
    return provideSmartPlottingFrequencyStringEditor(module, pcStateProvider.get(), optionsProvider.get(), currentVisitProvider.get(), currentEpisodeProvider.get(), newOrderEngineProvider.get());
  }

  public static ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory create(
      ClientCalendarDaggerModule module, Provider<IPCState> pcStateProvider,
      Provider<FrequencyStringEditing.Options> optionsProvider,
      Provider<IScheduledVisit> currentVisitProvider, Provider<IEpisode> currentEpisodeProvider,
      Provider<INewOrderEngine> newOrderEngineProvider) {
    // create only forwards to the constructor.
    return new ClientCalendarDaggerModule_ProvideSmartPlottingFrequencyStringEditorFactory(module, pcStateProvider, optionsProvider, currentVisitProvider, currentEpisodeProvider, newOrderEngineProvider);
  }

  public static FrequencyStringEditing.Editor provideSmartPlottingFrequencyStringEditor(
      ClientCalendarDaggerModule instance, IPCState pcState, FrequencyStringEditing.Options options,
      IScheduledVisit currentVisit, IEpisode currentEpisode, INewOrderEngine newOrderEngine) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, because
    // the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartPlottingFrequencyStringEditor(pcState, options, currentVisit, currentEpisode, newOrderEngine));
  }
}
