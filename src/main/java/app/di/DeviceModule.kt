/*
 * Binds the four device information providers, for ID, screen size, name and model, to their
 * implementations. Each binding is a singleton, so every consumer in the installing scope shares
 * one instance per interface. Because these are singletons, any state an implementation caches is
 * seen by all injection sites.
 */
package app.di

import app.account.DeviceNameProvider
import fr.m6.m6replay.feature.platform.AndroidDeviceNameProvider
import fr.m6.m6replay.feature.platform.DeviceIdProviderImpl
import fr.m6.m6replay.feature.platform.DeviceModelProviderImpl
import fr.m6.m6replay.feature.platform.ScreenSizeProviderImpl
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.platform.ScreenSizeProvider
import toothpick.config.Module

class DeviceModule : Module() {
    init {
        bind(DeviceIdProvider::class.java).to(DeviceIdProviderImpl::class.java)
            .singleton()
        bind(ScreenSizeProvider::class.java).to(ScreenSizeProviderImpl::class.java)
            .singleton()
        bind(DeviceNameProvider::class.java).to(AndroidDeviceNameProvider::class.java)
            .singleton()
        bind(DeviceModelProvider::class.java).to(DeviceModelProviderImpl::class.java)
            .singleton()
    }
}
