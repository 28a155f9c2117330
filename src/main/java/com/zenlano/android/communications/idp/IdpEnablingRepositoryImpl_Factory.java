/*
 * Supplies IdpEnablingRepositoryImpl instances through Dagger's Factory interface. get asks the
 * stored provider for an ISettings on each call and passes it to newInstance, which builds a new
 * repository every time. create only wraps a provider and resolves nothing.
 */
package com.zenlano.android.communications.idp;

import com.zenlano.interfaces.ISettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdpEnablingRepositoryImpl_Factory implements Factory<IdpEnablingRepositoryImpl> {
  private final Provider<ISettings> settingsProvider;

  public IdpEnablingRepositoryImpl_Factory(Provider<ISettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IdpEnablingRepositoryImpl get() {
    // The settings object is resolved at call time, not when the factory is built.
    return newInstance(settingsProvider.get());
  }

  public static IdpEnablingRepositoryImpl_Factory create(Provider<ISettings> settingsProvider) {
    return new IdpEnablingRepositoryImpl_Factory(settingsProvider);
  }

  public static IdpEnablingRepositoryImpl newInstance(ISettings settings) {
    return new IdpEnablingRepositoryImpl(settings);
  }
}
