package app.di

import fr.m6.m6replay.feature.consent.inject.ConsentUrlProviderImpl
import consenturl.ConsentUrlProvider
import com.obnomex.feature.consent.device.manager.DeviceConsentManager
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import toothpick.config.Module

class ConsentModule : Module() {
    /**
     * One ConsentUrlProviderImpl instance is shared across the scope.
     */
    init {
        bind(ConsentUrlProvider::class.java).to(ConsentUrlProviderImpl::class.java).singleton()
        bind(DeviceConsentSupplier::class.java).to(DeviceConsentManager::class.java)
    }
}
