/*
 * Supplies the "main" coroutine dispatcher from DispatcherModule. The singleton object needs no
 * module instance. get() and the static method both return the module's value after a null check.
 */
package com.zenlano.android.pc2_ui.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * DispatcherModule is an object, so the factory needs no module instance and one factory serves
 * every caller.
 */
public final class DispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static DispatcherModule_ProvidesMainDispatcherFactory create() {
    // A single factory is shared through the lazily loaded holder class, since the factory keeps
    // no state.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    // A null from the module fails here with an exception rather than reaching the injected code.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.providesMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatcherModule_ProvidesMainDispatcherFactory INSTANCE = new DispatcherModule_ProvidesMainDispatcherFactory();
  }
}
