/*
 * Builds LoginIdpModel objects for Dagger from five injected providers: ITokenDataSource,
 * ProfileDataProvider, ConnectivityCheckerProvider, TokenDecoder and ProfileDataWriter. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * then pulls one value from each provider and hands them, in constructor order, to newInstance().
 * newInstance() can also be called directly with ready-made dependencies, bypassing the providers.
 */
package com.zenlano.pc.business.loginidp.model;

import com.zenlano.android.pc.datasource.datasource.ITokenDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.core.crypto.TokenDecoder;

public final class LoginIdpModel_Factory implements Factory<LoginIdpModel> {
    /**
     * Providers are stored instead of values so each get() takes whatever the provider yields at
     * that moment; whether that object is new or shared is up to the provider.
     */
    private final Provider<ITokenDataSource> tokenDataSourceProvider;

    private final Provider<ProfileDataProvider> profileDataProvider;

    private final Provider<ConnectivityCheckerProvider> connectivityCheckerProvider;

    private final Provider<TokenDecoder> tokenDecoderProvider;

    private final Provider<ProfileDataWriter> profileDataWriterProvider;

    public LoginIdpModel_Factory(Provider<ITokenDataSource> tokenDataSourceProvider, Provider<ProfileDataProvider> profileDataProvider, Provider<ConnectivityCheckerProvider> connectivityCheckerProvider, Provider<TokenDecoder> tokenDecoderProvider, Provider<ProfileDataWriter> profileDataWriterProvider) {
        this.tokenDataSourceProvider = tokenDataSourceProvider;
        this.profileDataProvider = profileDataProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.tokenDecoderProvider = tokenDecoderProvider;
        this.profileDataWriterProvider = profileDataWriterProvider;
    }

    @Override
    public LoginIdpModel get() {
        // Each call builds a new LoginIdpModel with no caching here, fetching the dependencies in
        // parameter order.
        return newInstance(tokenDataSourceProvider.get(), profileDataProvider.get(), connectivityCheckerProvider.get(), tokenDecoderProvider.get(), profileDataWriterProvider.get());
    }

    /**
     * Unlike the no-dependency factories, this cannot share a single instance, because each
     * factory must hold the providers it is given.
     */
    public static LoginIdpModel_Factory create(Provider<ITokenDataSource> tokenDataSourceProvider, Provider<ProfileDataProvider> profileDataProvider, Provider<ConnectivityCheckerProvider> connectivityCheckerProvider, Provider<TokenDecoder> tokenDecoderProvider, Provider<ProfileDataWriter> profileDataWriterProvider) {
        return new LoginIdpModel_Factory(tokenDataSourceProvider, profileDataProvider, connectivityCheckerProvider, tokenDecoderProvider, profileDataWriterProvider);
    }

    public static LoginIdpModel newInstance(ITokenDataSource tokenDataSource, ProfileDataProvider profileDataProvider, ConnectivityCheckerProvider connectivityCheckerProvider, TokenDecoder tokenDecoder, ProfileDataWriter profileDataWriter) {
        return new LoginIdpModel(tokenDataSource, profileDataProvider, connectivityCheckerProvider, tokenDecoder, profileDataWriter);
    }
}
