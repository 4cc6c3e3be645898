/*
 * Lets Toothpick create BundleSharedPreferencesManager by resolving a Context from the requesting
 * scope and passing it to the constructor. The scope is returned unchanged and every annotation
 * check returns false, so nothing marks the binding as scoped, singleton or releasable.
 */
package com.obnomex.component.bundle.managers

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class BundleSharedPreferencesManager__Factory : Factory<BundleSharedPreferencesManager> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): BundleSharedPreferencesManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    return BundleSharedPreferencesManager(param1)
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
