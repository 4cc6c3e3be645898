package app.di

import app.auth3.AuthenticationStrategyChain
import fr.m6.m6replay.common.inject.BootstrapOkHttpClientProvider
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient
import fr.m6.m6replay.feature.authentication.inject.AuthenticationStrategyChainProvider
import okhttp3.OkHttpClient
import toothpick.Scope
import toothpick.config.Module

/**
 * One OkHttpClient for the app, built on first use by [DefaultOkHttpClientProvider] in [scope], and
 * the bootstrap client without cache, named [BootstrapOkHttpClient], and the header strategies
 * that its authentication and JWT interceptors apply.
 */
class HttpModule(scope: Scope) : Module() {
    init {
        bind(OkHttpClient::class.java)
            .toProviderInstance { scope.getInstance(DefaultOkHttpClientProvider::class.java).get() }
            .providesSingleton()
        bind(OkHttpClient::class.java).withName(BootstrapOkHttpClient::class.java)
            .toProviderInstance { scope.getInstance(BootstrapOkHttpClientProvider::class.java).get() }
            .providesSingleton()
        bind(AuthenticationStrategyChain::class.java).toProvider(AuthenticationStrategyChainProvider::class.java)
    }
}
