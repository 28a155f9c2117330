/*
 * Supplies the module's IStorageAPI, taken from its storageProperties method, as a Dagger Factory,
 * with get() and the static storageProperties sharing one path.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.IStorageAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class PCAppModule_StoragePropertiesFactory implements Factory<IStorageAPI> {
  private final PCAppModule module;

  public PCAppModule_StoragePropertiesFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public IStorageAPI get() {
    return storageProperties(module);
  }

  public static PCAppModule_StoragePropertiesFactory create(PCAppModule module) {
    return new PCAppModule_StoragePropertiesFactory(module);
  }

  /**
   * Rejects a null IStorageAPI from the module with NullPointerException, and no value is kept
   * between calls.
   */
  public static IStorageAPI storageProperties(PCAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.storageProperties());
  }
}
