/*
 * Dagger factory that builds MasterKeyProvider instances: one shared factory object, but get
 * constructs a new provider on every call.
 */
package lib.core.crypto.provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MasterKeyProvider_Factory implements Factory<MasterKeyProvider> {
  @Override
  public MasterKeyProvider get() {
    return newInstance();
  }

  public static MasterKeyProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MasterKeyProvider newInstance() {
    return new MasterKeyProvider();
  }

  // The JVM initializes this holder only when create first reads it, giving one-time, thread-safe
  // creation of the shared factory.
  private static final class InstanceHolder {
    private static final MasterKeyProvider_Factory INSTANCE = new MasterKeyProvider_Factory();
  }
}
