/*
 * Builds GeolocErrorViewModel for Toothpick by resolving the monetization provider through its
 * import alias and the resource manager by fully qualified type. The view model casts the
 * provider, so the binding found here must be a ConfigMonetizationModelProvider. All has* flags
 * are false.
 */
package com.obnomex.shared.common.feature.catalog

import toothpick.Factory
import toothpick.Scope
import monetization.MonetizationProvider as MonetizationModelProvider

class GeolocErrorViewModel__Factory : Factory<GeolocErrorViewModel> {
  override fun createInstance(scope: Scope): GeolocErrorViewModel {
    val targetScope = getTargetScope(scope)
    return GeolocErrorViewModel(
      monetizationModelProvider = targetScope.getInstance(MonetizationModelProvider::class.java),
      geolocErrorResourceManager = targetScope.getInstance(com.obnomex.shared.common.feature.catalog.GeolocErrorResourceManager::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
