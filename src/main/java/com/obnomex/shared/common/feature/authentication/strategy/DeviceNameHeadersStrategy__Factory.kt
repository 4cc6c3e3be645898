/*
 * Toothpick factory that builds DeviceNameHeadersStrategy with the DeviceNameProvider from the
 * given scope.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import app.account.DeviceNameProvider
import toothpick.Factory
import toothpick.Scope

class DeviceNameHeadersStrategy__Factory : Factory<DeviceNameHeadersStrategy> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The provider is resolved from the caller's scope unchanged.
   */
  public override fun createInstance(scope: Scope): DeviceNameHeadersStrategy =
      getTargetScope(scope).run {
    DeviceNameHeadersStrategy(provider = getInstance(DeviceNameProvider::class.java))
  }

  /**
   * All flags are false, so each lookup through this factory produces a new unscoped strategy.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
