/*
 * Supplies PasswordGenerator objects for dependency injection on top of a
 * PasswordGeneratorUtilities provider. get asks that provider for a utilities object each time and
 * constructs a new PasswordGenerator around it. create wraps a provider in this factory, and
 * newInstance builds a generator from a utilities object already in hand.
 */
package com.zenlano.android.core.android.password;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordGenerator_Factory implements Factory<PasswordGenerator> {
  private final Provider<PasswordGeneratorUtilities> passwordGeneratorUtilitiesProvider;

  public PasswordGenerator_Factory(
      Provider<PasswordGeneratorUtilities> passwordGeneratorUtilitiesProvider) {
    this.passwordGeneratorUtilitiesProvider = passwordGeneratorUtilitiesProvider;
  }

  @Override
  public PasswordGenerator get() {
    // Whether generators share one utilities object depends on the provider passed in; this
    // factory adds no caching of its own.
    return newInstance(passwordGeneratorUtilitiesProvider.get());
  }

  public static PasswordGenerator_Factory create(
      Provider<PasswordGeneratorUtilities> passwordGeneratorUtilitiesProvider) {
    return new PasswordGenerator_Factory(passwordGeneratorUtilitiesProvider);
  }

  public static PasswordGenerator newInstance(PasswordGeneratorUtilities passwordGeneratorUtilities) {
    return new PasswordGenerator(passwordGeneratorUtilities);
  }
}
