/*
 * Creates a ProfileFeatureConfigProvider for Toothpick by resolving the Config binding from the
 * requesting scope and passing it to the constructor. getTargetScope hands back the incoming scope
 * and every annotation flag is false, so nothing is cached: each injection builds a fresh provider
 * around whichever Config that scope binds.
 */
package com.obnomex.shared.common.common.inject

import toothpick.Factory
import toothpick.Scope

class ProfileFeatureConfigProvider__Factory : Factory<com.obnomex.shared.common.common.inject.ProfileFeatureConfigProvider> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.common.inject.ProfileFeatureConfigProvider {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    var param1: config.Config = parentScope.getInstance(config.Config::class.java)
    return com.obnomex.shared.common.common.inject.ProfileFeatureConfigProvider(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
