/*
 * Builds DeviceNameHeadersStrategy for Toothpick by resolving its single DeviceNameProvider from
 * the scope it is given. Every has...Annotation method returns false, so the strategy is treated
 * as neither scoped nor singleton, and each createInstance call returns a new instance.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.account.DeviceNameProvider
import toothpick.Factory
import toothpick.Scope

class DeviceNameHeadersStrategy__Factory : Factory<DeviceNameHeadersStrategy> {
  override fun createInstance(scope: Scope): DeviceNameHeadersStrategy {
    var param0: DeviceNameProvider?
    val targetScope = getTargetScope(scope)
    // A null lookup result fails this non-null cast and throws.
    param0 = targetScope.getInstance(DeviceNameProvider::class.java) as DeviceNameProvider
    return DeviceNameHeadersStrategy(param0)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
