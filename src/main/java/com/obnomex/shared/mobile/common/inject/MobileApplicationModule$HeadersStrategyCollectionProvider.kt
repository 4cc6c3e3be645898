/*
 * Bundles six injected header strategies into one HeadersStrategyCollection. Every get() call
 * builds a new collection from the same six strategy instances, which are held since construction.
 * The collections returned by separate calls are separate objects but have the same contents.
 */
package com.obnomex.shared.mobile.common.inject

import headers.HeadersStrategyCollection

import com.obnomex.component.account.domain.authentication.AccountIdHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.AdvertisingIdHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.DeviceIdHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.DeviceNameHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.PlatformHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.ProfileIdHeadersStrategy

import javax.inject.Inject
import javax.inject.Provider

class `MobileApplicationModule$HeadersStrategyCollectionProvider` @Inject constructor(
    private val accountIdHeadersStrategy: AccountIdHeadersStrategy,
    private val profileIdHeadersStrategy: ProfileIdHeadersStrategy,
    private val deviceIdHeadersStrategy: DeviceIdHeadersStrategy,
    private val deviceNameHeadersStrategy: DeviceNameHeadersStrategy,
    private val advertisingIdHeadersStrategy: AdvertisingIdHeadersStrategy,
    private val platformHeadersStrategy: PlatformHeadersStrategy
) : Provider<HeadersStrategyCollection> {
    override fun get(): HeadersStrategyCollection {
        // Strategies are passed by position in this order: account id, profile id, device id,
        // device name, advertising id, platform. Keep this order unless the collection's
        // constructor changes to match.
        return HeadersStrategyCollection(
            accountIdHeadersStrategy,
            profileIdHeadersStrategy,
            deviceIdHeadersStrategy,
            deviceNameHeadersStrategy,
            advertisingIdHeadersStrategy,
            platformHeadersStrategy
        )
    }
}
