/*
 * Supplies PasswordGeneratorUtilities objects for dependency injection. get pulls a
 * MasterKeyProvider and a Context from their providers on every call and passes them to the
 * constructor, so each call constructs a new PasswordGeneratorUtilities. create wraps a pair of
 * providers in a factory, and newInstance builds an object directly from values already in hand.
 */
package com.zenlano.android.core.android.password;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.core.crypto.provider.MasterKeyProvider;

public final class PasswordGeneratorUtilities_Factory implements Factory<PasswordGeneratorUtilities> {
  private final Provider<MasterKeyProvider> masterKeyProvider;

  private final Provider<Context> contextProvider;

  public PasswordGeneratorUtilities_Factory(Provider<MasterKeyProvider> masterKeyProvider,
      Provider<Context> contextProvider) {
    this.masterKeyProvider = masterKeyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordGeneratorUtilities get() {
    // Arguments are fetched in constructor order: the master key provider first, then the context.
    return newInstance(masterKeyProvider.get(), contextProvider.get());
  }

  public static PasswordGeneratorUtilities_Factory create(
      Provider<MasterKeyProvider> masterKeyProvider, Provider<Context> contextProvider) {
    return new PasswordGeneratorUtilities_Factory(masterKeyProvider, contextProvider);
  }

  public static PasswordGeneratorUtilities newInstance(MasterKeyProvider masterKeyProvider,
      Context context) {
    return new PasswordGeneratorUtilities(masterKeyProvider, context);
  }
}
