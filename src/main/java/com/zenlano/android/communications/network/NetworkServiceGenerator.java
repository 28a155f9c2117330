/*
 * Creates Retrofit service proxies for the CDN service URL, which is read from the system API when
 * each generator is built. Field initializers run in textual order, so BASE_URL and httpClient are
 * already set when the builder uses them. The OkHttp client carries a logging interceptor at level
 * NONE, and Gson converts the bodies.
 */
package com.zenlano.android.communications.network;

import com.zenlano.business.BasePresenter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkServiceGenerator {

    private String BASE_URL = BasePresenter.getSystemAPI().Application().getCDNServiceURL();
    RestClient restClient = new RestClient();
    OkHttpClient httpClient = restClient.getClient();

    private  Retrofit.Builder builder = new Retrofit
            .Builder()
            .baseUrl(BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create());

    public <T> T createService(Class<T> serviceClass) {

        // The builder is shared, so each call builds a new Retrofit instance with the same base
        // URL and client.
        Retrofit retrofit = builder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

    /**
     * This is an inner class, not a static nested one, so it needs an enclosing instance; the
     * restClient field initializer supplies it.
     */
    public class RestClient {
           public OkHttpClient getClient() {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
               httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
               return new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
        }
    }
}
