/*
 * Dagger factory for the ITokenDataSource built by WebServicesModule; it needs no other
 * dependencies, so it holds only the module.
 */
package com.zenlano.android.communications.dagger;

import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideTokenDataSourceServiceFactory implements Factory<ITokenDataSource> {
  private final WebServicesModule module;

  public WebServicesModule_ProvideTokenDataSourceServiceFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public ITokenDataSource get() {
    // Each get calls the module again, so this factory never reuses a data source between calls.
    return provideTokenDataSourceService(module);
  }

  public static WebServicesModule_ProvideTokenDataSourceServiceFactory create(
      WebServicesModule module) {
    return new WebServicesModule_ProvideTokenDataSourceServiceFactory(module);
  }

  public static ITokenDataSource provideTokenDataSourceService(WebServicesModule instance) {
    // The module method takes no arguments, and a null return is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenDataSourceService());
  }
}
