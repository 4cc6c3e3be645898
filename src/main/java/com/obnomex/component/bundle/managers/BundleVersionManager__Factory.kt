/*
 * Lets Toothpick create BundleVersionManager by resolving a BundleConfig from the requesting scope
 * and passing it to the constructor. The scope is returned unchanged and every annotation check
 * returns false, so a BundleConfig binding must be reachable from whatever scope makes the
 * request.
 */
package com.obnomex.component.bundle.managers

import com.obnomex.component.bundle.inject.BundleConfig
import toothpick.Factory
import toothpick.Scope

class BundleVersionManager__Factory : Factory<BundleVersionManager> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): BundleVersionManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(BundleConfig::class.java)
    return BundleVersionManager(param1)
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
