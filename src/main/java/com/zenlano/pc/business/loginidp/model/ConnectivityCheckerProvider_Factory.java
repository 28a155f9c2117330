/*
 * Supplies ConnectivityCheckerProvider objects to Dagger through the Factory interface, with one
 * shared factory held in a lazily initialised holder and a fresh, argument-free instance built on
 * each get().
 */
package com.zenlano.pc.business.loginidp.model;

import dagger.internal.Factory;

public final class ConnectivityCheckerProvider_Factory implements Factory<ConnectivityCheckerProvider> {
  @Override
  public ConnectivityCheckerProvider get() {
    return newInstance();
  }

  public static ConnectivityCheckerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityCheckerProvider newInstance() {
    return new ConnectivityCheckerProvider();
  }

  /**
   * The JVM initialises this holder on first access, so INSTANCE is created once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final ConnectivityCheckerProvider_Factory INSTANCE = new ConnectivityCheckerProvider_Factory();
  }
}
