/*
 * Builds MedSetupDataSource objects for Dagger from an IDatabase and an IApplication. The
 * providers are held and queried only inside get(), so each get() resolves both dependencies and
 * then constructs a new data source through newInstance.
 */
package com.zenlano.android.pc.datasource;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MedSetupDataSource_Factory implements Factory<MedSetupDataSource> {
  private final Provider<IDatabase> dbProvider;

  private final Provider<IApplication> appProvider;

  public MedSetupDataSource_Factory(Provider<IDatabase> dbProvider,
      Provider<IApplication> appProvider) {
    this.dbProvider = dbProvider;
    this.appProvider = appProvider;
  }

  @Override
  public MedSetupDataSource get() {
    return newInstance(dbProvider.get(), appProvider.get());
  }

  public static MedSetupDataSource_Factory create(Provider<IDatabase> dbProvider,
      Provider<IApplication> appProvider) {
    return new MedSetupDataSource_Factory(dbProvider, appProvider);
  }

  /**
   * A plain constructor call with no null check, usable to build the source from values that are
   * already resolved.
   */
  public static MedSetupDataSource newInstance(IDatabase db, IApplication app) {
    return new MedSetupDataSource(db, app);
  }
}
