/*
 * Gathers six header strategies, which Toothpick injects through the constructor, and hands them
 * to AuthenticationStrategyChain in a fixed order. Every call to get builds a new chain around the
 * same strategy objects, so strategies are shared between chains while the chain instances differ.
 */
package fr.m6.m6replay.feature.authentication.inject

import app.auth3.AuthenticationStrategyChain
import fr.m6.m6replay.feature.authentication.strategy.AdvertisingIdHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.DeviceIdHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.DeviceNameHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.GigyaUserIdHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.PlatformHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.ProfileIdHeadersStrategy
import javax.inject.Inject
import javax.inject.Provider

/**
 * Bundles the header strategies into the chain that the authentication and JWT interceptors walk,
 * in the order of the other version's HeadersStrategyCollectionProvider.
 */
class AuthenticationStrategyChainProvider @Inject constructor(
    private val gigyaUserIdHeadersStrategy: GigyaUserIdHeadersStrategy,
    private val profileIdHeadersStrategy: ProfileIdHeadersStrategy,
    private val deviceIdHeadersStrategy: DeviceIdHeadersStrategy,
    private val deviceNameHeadersStrategy: DeviceNameHeadersStrategy,
    private val advertisingIdHeadersStrategy: AdvertisingIdHeadersStrategy,
    private val platformHeadersStrategy: PlatformHeadersStrategy
) : Provider<AuthenticationStrategyChain> {
    override fun get(): AuthenticationStrategyChain {
        // The argument order is the order in which the chain receives the strategies: Gigya user
        // id, profile id, device id, device name, advertising id, then platform. Swapping two
        // arguments changes that order for every chain this provider returns.
        return AuthenticationStrategyChain(
            gigyaUserIdHeadersStrategy,
            profileIdHeadersStrategy,
            deviceIdHeadersStrategy,
            deviceNameHeadersStrategy,
            advertisingIdHeadersStrategy,
            platformHeadersStrategy
        )
    }
}
