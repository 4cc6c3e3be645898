/*
 * Lets Toothpick create BundleDensityManager by resolving a Context from the requesting scope and
 * passing it to the constructor. No annotation is reported, so the factory marks nothing as
 * scoped, singleton or releasable, and a Context binding must be reachable from that scope.
 */
package com.obnomex.component.bundle.managers

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class BundleDensityManager__Factory : Factory<BundleDensityManager> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): BundleDensityManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    return BundleDensityManager(param1)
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
