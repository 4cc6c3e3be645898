package app.di

import fr.m6.m6replay.feature.consent.inject.ConsentUrlProviderImpl
import consent.ConsentUrlProvider
import toothpick.config.Module

class ConsentModule : Module() {
    /**
     * One ConsentUrlProviderImpl instance is shared across the scope.
     */
    init {
        bind(ConsentUrlProvider::class.java).to(ConsentUrlProviderImpl::class.java).singleton()
    }
}
