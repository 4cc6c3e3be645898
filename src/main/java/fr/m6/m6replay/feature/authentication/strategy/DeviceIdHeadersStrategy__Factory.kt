package fr.m6.m6replay.feature.authentication.strategy

import fr.m6.m6replay.feature.platform.DeviceIdProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Builds DeviceIdHeadersStrategy by resolving its provider from the given scope. No scope or
 * singleton annotation is involved.
 */
class DeviceIdHeadersStrategy__Factory : Factory<DeviceIdHeadersStrategy> {
  override fun createInstance(scope: Scope): DeviceIdHeadersStrategy {
    var param0: DeviceIdProvider?
    val targetScope = getTargetScope(scope)
    // This is an unnamed lookup, so any binding of DeviceIdProvider in the scope is used.
    param0 = targetScope.getInstance(DeviceIdProvider::class.java) as DeviceIdProvider
    return DeviceIdHeadersStrategy(param0)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
