/*
 * Builds GeolocErrorResourceManager for Toothpick by resolving Context from the requesting scope.
 * The Context bound there supplies the resources for the error text. All has* flags are false, so
 * no scoped or singleton caching applies.
 */
package com.obnomex.shared.common.feature.catalog

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GeolocErrorResourceManager__Factory : Factory<GeolocErrorResourceManager> {
  override fun createInstance(scope: Scope): GeolocErrorResourceManager {
    val targetScope = getTargetScope(scope)
    return GeolocErrorResourceManager(
      context = targetScope.getInstance(Context::class.java)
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
