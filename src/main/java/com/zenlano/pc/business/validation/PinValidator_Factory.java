/*
 * Dagger factory whose get builds a new PinValidator on every call, while create returns one
 * shared factory instance.
 */
package com.zenlano.pc.business.validation;

import dagger.internal.Factory;

public final class PinValidator_Factory implements Factory<PinValidator> {
  @Override
  public PinValidator get() {
    return newInstance();
  }

  public static PinValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinValidator newInstance() {
    return new PinValidator();
  }

  /**
   * The holder class delays building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final PinValidator_Factory INSTANCE = new PinValidator_Factory();
  }
}
