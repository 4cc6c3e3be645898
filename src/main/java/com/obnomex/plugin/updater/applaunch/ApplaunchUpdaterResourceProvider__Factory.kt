/*
 * Builds ApplaunchUpdaterResourceProvider for Toothpick, resolving its Config from the requesting
 * scope.
 */
package com.obnomex.plugin.updater.applaunch

import toothpick.Factory
import toothpick.Scope

class ApplaunchUpdaterResourceProvider__Factory : Factory<ApplaunchUpdaterResourceProvider> {

  override fun createInstance(scope: Scope): ApplaunchUpdaterResourceProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(config.Config::class.java)
    return ApplaunchUpdaterResourceProvider(param1)
  }

  /**
   * Returns the given scope unchanged, so the lookup starts where the request is made rather than
   * at the root.
   */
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

  /**
   * False because the class carries no scope or singleton annotation.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
