/*
 * Toothpick factory that builds DeviceIdHeadersStrategy from the device id provider and token
 * factory in the given scope.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import com.obnomex.component.account.domain.pairing.AuthenticationTokenFactory
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import toothpick.Factory
import toothpick.Scope

class DeviceIdHeadersStrategy__Factory : Factory<DeviceIdHeadersStrategy> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Both dependencies come from the scope returned by getTargetScope, which is the one passed in.
   */
  public override fun createInstance(scope: Scope): DeviceIdHeadersStrategy = getTargetScope(scope).run {
    DeviceIdHeadersStrategy(deviceIdProvider = getInstance(DeviceIdProvider::class.java),
        authenticationTokenFactory = getInstance(AuthenticationTokenFactory::class.java))
  }

  /**
   * With no singleton, scope or releasable flags set, Toothpick creates a new strategy for every
   * request that reaches this factory.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
