/*
 * Dagger member injector for ValetUpdateThread that sets its icdnApi field from a Provider of
 * ICDNApi, either through injectMembers or through the static injectIcdnApi helper.
 */
package com.zenlano.android.communications;

import com.zenlano.android.communications.network.ICDNApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValetUpdateThread_MembersInjector implements MembersInjector<ValetUpdateThread> {
  private final Provider<ICDNApi> icdnApiProvider;

  public ValetUpdateThread_MembersInjector(Provider<ICDNApi> icdnApiProvider) {
    this.icdnApiProvider = icdnApiProvider;
  }

  public static MembersInjector<ValetUpdateThread> create(Provider<ICDNApi> icdnApiProvider) {
    return new ValetUpdateThread_MembersInjector(icdnApiProvider);
  }

  @Override
  public void injectMembers(ValetUpdateThread instance) {
    // Asks the provider for an instance on every call, so each injected thread gets whatever the
    // provider returns at that moment.
    injectIcdnApi(instance, icdnApiProvider.get());
  }

  public static void injectIcdnApi(ValetUpdateThread instance, ICDNApi icdnApi) {
    // Writes the field directly, which compiles only because icdnApi is not private and this class
    // shares its package.
    instance.icdnApi = icdnApi;
  }
}
