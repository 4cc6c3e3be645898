/*
 * Lets Toothpick create ApplaunchBundleConfig by resolving a Config from the scope it is given and
 * passing it to the constructor. Every annotation check returns false, so this factory reports no
 * scope, singleton or releasable behaviour for the binding.
 */
package com.obnomex.component.bundle.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

class ApplaunchBundleConfig__Factory : Factory<ApplaunchBundleConfig> {

  /**
   * Returns the requesting scope unchanged, so Config is looked up wherever the instance was asked
   * for.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ApplaunchBundleConfig {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java)
    return ApplaunchBundleConfig(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
