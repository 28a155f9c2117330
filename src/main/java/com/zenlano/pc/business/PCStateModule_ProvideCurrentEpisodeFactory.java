/*
 * Dagger factory that supplies the current episode from PCStateModule. Both get and the static
 * provideCurrentEpisode call the module's provideCurrentEpisode, and checkNotNullFromProvides
 * throws instead of returning null. create wraps a module in a new factory.
 */
package com.zenlano.pc.business;

import com.zenlano.pc.interfaces.IEpisode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCStateModule_ProvideCurrentEpisodeFactory implements Factory<IEpisode> {
  private final PCStateModule module;

  public PCStateModule_ProvideCurrentEpisodeFactory(PCStateModule module) {
    this.module = module;
  }

  @Override
  public IEpisode get() {
    return provideCurrentEpisode(module);
  }

  public static PCStateModule_ProvideCurrentEpisodeFactory create(PCStateModule module) {
    return new PCStateModule_ProvideCurrentEpisodeFactory(module);
  }

  public static IEpisode provideCurrentEpisode(PCStateModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentEpisode());
  }
}
