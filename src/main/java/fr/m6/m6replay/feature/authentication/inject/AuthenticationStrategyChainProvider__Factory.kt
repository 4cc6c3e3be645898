/*
 * Toothpick factory for AuthenticationStrategyChainProvider. createInstance resolves the six
 * header strategies from the target scope and passes them to the constructor in its parameter
 * order.
 */
package fr.m6.m6replay.feature.authentication.inject

import fr.m6.m6replay.feature.authentication.strategy.AdvertisingIdHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.DeviceIdHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.DeviceNameHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.GigyaUserIdHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.PlatformHeadersStrategy
import fr.m6.m6replay.feature.authentication.strategy.ProfileIdHeadersStrategy
import toothpick.Factory
import toothpick.Scope

class AuthenticationStrategyChainProvider__Factory : Factory<AuthenticationStrategyChainProvider> {
  override fun createInstance(scope: Scope): AuthenticationStrategyChainProvider {
    val targetScope = getTargetScope(scope)
    // The lookups run in turn, and an exception from any of them propagates, so no provider is
    // built.
    return AuthenticationStrategyChainProvider(
        targetScope.getInstance(GigyaUserIdHeadersStrategy::class.java),
        targetScope.getInstance(ProfileIdHeadersStrategy::class.java),
        targetScope.getInstance(DeviceIdHeadersStrategy::class.java),
        targetScope.getInstance(DeviceNameHeadersStrategy::class.java),
        targetScope.getInstance(AdvertisingIdHeadersStrategy::class.java),
        targetScope.getInstance(PlatformHeadersStrategy::class.java)
    )
  }

  /**
   * Returning the given scope means the strategies are resolved from the requesting scope and its
   * parents.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every flag here returns false, so no annotation makes Toothpick keep or scope the provider.
   * Each createInstance call builds a new one.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
