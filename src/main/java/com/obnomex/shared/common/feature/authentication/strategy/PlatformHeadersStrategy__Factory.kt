/*
 * Builds PlatformHeadersStrategy for the Toothpick injector by resolving each constructor argument
 * from the scope it is given: the two strings by qualifier name and the two providers by type.
 * Every has* flag is false, so the instance is not marked as scoped, singleton or releasable.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.platform.ScreenSizeProvider
import toothpick.Factory
import toothpick.Scope

class PlatformHeadersStrategy__Factory : Factory<PlatformHeadersStrategy> {
  override fun createInstance(scope: Scope): PlatformHeadersStrategy {
    val targetScope = getTargetScope(scope)
    // Both String arguments are looked up by these exact qualifier names, so the bindings must be
    // registered under the same names.
    return PlatformHeadersStrategy(
      versionName = targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName"),
      screenSizeProvider = targetScope.getInstance(ScreenSizeProvider::class.java),
      deviceModelProvider = targetScope.getInstance(DeviceModelProvider::class.java),
      osVersion = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.OSVersion")
    )
  }

  /**
   * Returns the given scope unchanged, so arguments resolve in whichever scope requested the
   * instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
