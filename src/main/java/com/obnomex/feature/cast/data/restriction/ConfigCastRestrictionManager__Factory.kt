/*
 * Builds a ConfigCastRestrictionManager for Toothpick by taking its Config, Context and
 * IsGoogleApiAvailableUseCase from the given scope, which is also returned as the target scope.
 * Every annotation flag reports false, so the instance is neither scoped, singleton nor
 * releasable.
 */
package com.obnomex.feature.cast.data.restriction

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import config.Config
import com.obnomex.component.google.services.IsGoogleApiAvailableUseCase

class ConfigCastRestrictionManager__Factory : Factory<ConfigCastRestrictionManager> {
  override fun createInstance(scope: Scope): ConfigCastRestrictionManager {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor order: config, context, then the Google API check.
    return ConfigCastRestrictionManager(targetScope.getInstance(Config::class.java), targetScope.getInstance(Context::class.java), targetScope.getInstance(IsGoogleApiAvailableUseCase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
