/*
 * Builds the Dagger component that wires an ICDNApi into ValetUpdateThread instances. The builder
 * takes an optional NetworkServiceModule. The implementation chains module methods to create a
 * logging interceptor, an OkHttpClient, a Retrofit and finally the ICDNApi. Its inject method
 * hands that API to the thread through ValetUpdateThread_MembersInjector. Nothing is cached
 * between calls.
 */
package com.zenlano.android.communications.dagger;

import android.app.Application;

import com.zenlano.android.communications.ValetUpdateThread;
import com.zenlano.android.communications.ValetUpdateThread_MembersInjector;
import com.zenlano.android.communications.network.ICDNApi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNetworkServiceComponent {
  private DaggerNetworkServiceComponent() {
  }

  public static NetworkServiceComponent.Builder builder() {
    return new Builder();
  }

  public static NetworkServiceComponent create() {
    return new Builder().build();
  }

  private static final class Builder implements NetworkServiceComponent.Builder {
    private NetworkServiceModule networkServiceModule;

    @Override
    public Builder networkServiceModule(NetworkServiceModule networkServiceModule) {
      // Rejects a null module at once with an exception, rather than letting build fall back to
      // the default module.
      this.networkServiceModule = Preconditions.checkNotNull(networkServiceModule);
      return this;
    }

    @Override
    public NetworkServiceComponent build() {
      // When no module was supplied, a new default NetworkServiceModule is used, so create() and a
      // bare builder behave the same.
      if (networkServiceModule == null) {
        this.networkServiceModule = new NetworkServiceModule();
      }
      return new NetworkServiceComponentImpl(networkServiceModule);
    }
  }

  private static final class NetworkServiceComponentImpl implements NetworkServiceComponent {
    private final NetworkServiceModule networkServiceModule;

    private final NetworkServiceComponentImpl networkServiceComponentImpl = this;

    private NetworkServiceComponentImpl(NetworkServiceModule networkServiceModule) {

      this.networkServiceModule = networkServiceModule;
    }

    /**
     * No scoping or caching applies here: every call builds a new interceptor and client, and
     * retrofit() and iCDNApi() rebuild the whole chain in the same way, so each injected thread
     * gets its own instances.
     */
    private OkHttpClient okHttpClient() {
      return NetworkServiceModule_ProvideOkHttpClientFactory.provideOkHttpClient(networkServiceModule, NetworkServiceModule_ProvideOkHttpLoggingInterceptorFactory.provideOkHttpLoggingInterceptor(networkServiceModule));
    }

    private Retrofit retrofit() {
      return NetworkServiceModule_ProvideRetrofitFactory.provideRetrofit(networkServiceModule, okHttpClient());
    }

    private ICDNApi iCDNApi() {
      return NetworkServiceModule_ProvideICDNApiFactory.provideICDNApi(networkServiceModule, retrofit());
    }

    @Override
    public void inject(Application application) {
    }

    @Override
    public void inject(ValetUpdateThread thread) {
      injectValetUpdateThread(thread);
    }

    private ValetUpdateThread injectValetUpdateThread(ValetUpdateThread instance) {
      ValetUpdateThread_MembersInjector.injectIcdnApi(instance, iCDNApi());
      return instance;
    }
  }
}
