/*
 * Builds a DeviceConsentConfigImpl for Toothpick by taking Config from the requesting scope. With
 * every annotation flag false, each request gets a new instance and no target scope is chosen.
 */
package fr.m6.m6replay.feature.consent.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

class DeviceConsentConfigImpl__Factory : Factory<DeviceConsentConfigImpl> {
  override fun createInstance(scope: Scope): DeviceConsentConfigImpl {
    val targetScope = getTargetScope(scope)
    val config = targetScope.getInstance(Config::class.java) as Config
    return DeviceConsentConfigImpl(config)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
