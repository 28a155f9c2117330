/*
 * Hands out the BaseDataSource that PCAppModule provides, calling the module again on each get
 * because this factory holds no cached instance.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.android.pc.db.BaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PCAppModule_BindPresenterDataSourceFactory implements Factory<BaseDataSource> {
  private final PCAppModule module;

  public PCAppModule_BindPresenterDataSourceFactory(PCAppModule module) {
    this.module = module;
  }

  @Override
  public BaseDataSource get() {
    return bindPresenterDataSource(module);
  }

  public static PCAppModule_BindPresenterDataSourceFactory create(PCAppModule module) {
    return new PCAppModule_BindPresenterDataSourceFactory(module);
  }

  public static BaseDataSource bindPresenterDataSource(PCAppModule instance) {
    // A null return from the module triggers Dagger's not-null check instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.bindPresenterDataSource());
  }
}
