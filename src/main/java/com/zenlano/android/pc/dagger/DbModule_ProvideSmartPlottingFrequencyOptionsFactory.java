/*
 * Supplies FrequencyStringEditing.Options to the Dagger graph. The provider field holds the
 * database and is read only inside get. Each get call takes an IDatabase from it and asks DbModule
 * for a new options value, so nothing is cached here.
 */
package com.zenlano.android.pc.dagger;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideSmartPlottingFrequencyOptionsFactory implements Factory<FrequencyStringEditing.Options> {
  private final DbModule module;

  private final Provider<IDatabase> dbProvider;

  public DbModule_ProvideSmartPlottingFrequencyOptionsFactory(DbModule module,
      Provider<IDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FrequencyStringEditing.Options get() {
    // The database is fetched at call time, not at construction, so the graph can build this
    // factory before the database binding is ready.
    return provideSmartPlottingFrequencyOptions(module, dbProvider.get());
  }

  public static DbModule_ProvideSmartPlottingFrequencyOptionsFactory create(DbModule module,
      Provider<IDatabase> dbProvider) {
    return new DbModule_ProvideSmartPlottingFrequencyOptionsFactory(module, dbProvider);
  }

  public static FrequencyStringEditing.Options provideSmartPlottingFrequencyOptions(DbModule instance,
      IDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so null options never reach an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartPlottingFrequencyOptions(db));
  }
}
