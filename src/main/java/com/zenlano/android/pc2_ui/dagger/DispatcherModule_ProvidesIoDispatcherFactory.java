/*
 * Supplies the "io" coroutine dispatcher from DispatcherModule. The singleton object needs no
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
public final class DispatcherModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static DispatcherModule_ProvidesIoDispatcherFactory create() {
    // The holder class creates the one factory on first use, so every create() call returns the
    // same object.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    // checkNotNullFromProvides throws if the module ever returns null, so get() never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.providesIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatcherModule_ProvidesIoDispatcherFactory INSTANCE = new DispatcherModule_ProvidesIoDispatcherFactory();
  }
}
