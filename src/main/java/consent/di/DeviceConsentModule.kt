/*
 * Toothpick module that binds the consent data source and the device consent repository interfaces
 * to their implementations. Both are bound as singletons, so injections share one instance of
 * each.
 */
package consent.di

import com.obnomex.feature.consent.device.data.DefaultDeviceConsentRepository
import com.obnomex.feature.consent.device.data.api.DeviceConsentServerImpl
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import consent.ConsentDataSource
import toothpick.config.Module

class DeviceConsentModule : Module() {
    init {
        bind(ConsentDataSource::class.java).to(DeviceConsentServerImpl::class.java).singleton()
        bind(DeviceConsentRepository::class.java).to(DefaultDeviceConsentRepository::class.java).singleton()
    }
}
