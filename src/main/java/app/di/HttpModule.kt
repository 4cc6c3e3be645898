package app.di

import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import okhttp3.OkHttpClient
import toothpick.Scope
import toothpick.config.Module

/**
 * One OkHttpClient for the app, built on first use by [DefaultOkHttpClientProvider] in [scope].
 */
class HttpModule(scope: Scope) : Module() {
    init {
        bind(OkHttpClient::class.java)
            .toProviderInstance { scope.getInstance(DefaultOkHttpClientProvider::class.java).get() }
            .providesSingleton()
    }
}
