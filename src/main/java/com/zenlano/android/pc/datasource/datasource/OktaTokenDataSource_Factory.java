/*
 * Creates OktaTokenDataSource objects with no dependencies for Dagger. create() returns one shared
 * factory, built lazily by the holder class on first use, while each get() still builds a new data
 * source.
 */
package com.zenlano.android.pc.datasource.datasource;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class OktaTokenDataSource_Factory implements Factory<OktaTokenDataSource> {
  @Override
  public OktaTokenDataSource get() {
    return newInstance();
  }

  public static OktaTokenDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OktaTokenDataSource newInstance() {
    return new OktaTokenDataSource();
  }

  private static final class InstanceHolder {
    private static final OktaTokenDataSource_Factory INSTANCE = new OktaTokenDataSource_Factory();
  }
}
