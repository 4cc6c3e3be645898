/*
 * Toothpick factory that builds a new DeviceSettingsPreferencesRepositoryImpl on each request,
 * taking its Context from the given scope, which getTargetScope returns unchanged. Every scope,
 * singleton and releasable flag is false.
 */
package com.obnomex.feature.player.data.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DeviceSettingsPreferencesRepositoryImpl__Factory : Factory<DeviceSettingsPreferencesRepositoryImpl> {
  override fun createInstance(scope: Scope): DeviceSettingsPreferencesRepositoryImpl {
    val targetScope = getTargetScope(scope)
    return DeviceSettingsPreferencesRepositoryImpl(
        
        targetScope.getInstance(Context::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
