/*
 * Creates the header strategy collection provider for Toothpick. createInstance takes the scope
 * from getTargetScope, which returns the given scope unchanged, and looks up each of the six
 * header strategies by class in it. It calls the provider's constructor with them in the
 * constructor's order. The five annotation flags all return false, so the factory declares no
 * scope, singleton or releasable annotation for the provider.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.component.account.domain.authentication.AccountIdHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.AdvertisingIdHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.DeviceIdHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.DeviceNameHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.PlatformHeadersStrategy
import com.obnomex.shared.common.feature.authentication.strategy.ProfileIdHeadersStrategy

import toothpick.Factory
import toothpick.Scope

class `MobileApplicationModule$HeadersStrategyCollectionProvider__Factory` : Factory<`MobileApplicationModule$HeadersStrategyCollectionProvider`> {

  override fun createInstance(scope: Scope): `MobileApplicationModule$HeadersStrategyCollectionProvider` {
    val scope = getTargetScope(scope)
    // Each strategy is resolved separately before construction, so all six must be obtainable from
    // this scope for createInstance to return.
    val accountIdHeadersStrategy: AccountIdHeadersStrategy = scope.getInstance(AccountIdHeadersStrategy::class.java)
    val profileIdHeadersStrategy: ProfileIdHeadersStrategy = scope.getInstance(ProfileIdHeadersStrategy::class.java)
    val deviceIdHeadersStrategy: DeviceIdHeadersStrategy = scope.getInstance(DeviceIdHeadersStrategy::class.java)
    val deviceNameHeadersStrategy: DeviceNameHeadersStrategy = scope.getInstance(DeviceNameHeadersStrategy::class.java)
    val advertisingIdHeadersStrategy: AdvertisingIdHeadersStrategy = scope.getInstance(AdvertisingIdHeadersStrategy::class.java)
    val platformHeadersStrategy: PlatformHeadersStrategy = scope.getInstance(PlatformHeadersStrategy::class.java)
    // The argument order must match the provider's constructor: account id, profile id, device id,
    // device name, advertising id, platform.
    return `MobileApplicationModule$HeadersStrategyCollectionProvider`(accountIdHeadersStrategy, profileIdHeadersStrategy, deviceIdHeadersStrategy, deviceNameHeadersStrategy, advertisingIdHeadersStrategy, platformHeadersStrategy)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
