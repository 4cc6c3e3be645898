/*
 * Builds OpenMeasurementManagerImpl for Toothpick by resolving a PlayerConfig from the requesting
 * scope and passing it to the constructor.
 */
package com.obnomex.plugin.openmeasurement

import toothpick.Factory
import toothpick.Scope

class OpenMeasurementManagerImpl__Factory : Factory<OpenMeasurementManagerImpl> {

  override fun createInstance(scope: Scope): OpenMeasurementManagerImpl {
    val targetScope = getTargetScope(scope)
    // Whatever is bound under this key must be a PlayerConfigImpl whose config is a ConfigImpl,
    // because initialize casts to both.
    val param1 = targetScope.getInstance(com.obnomex.feature.player.domain.config.PlayerConfig::class.java)
    return OpenMeasurementManagerImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
