/*
 * Lets Toothpick create BundleResourceProvider through its no-argument constructor, so nothing is
 * taken from the scope. The scope is returned unchanged and every annotation check returns false.
 */
package com.obnomex.component.bundle.provider

import toothpick.Factory
import toothpick.Scope

class BundleResourceProvider__Factory : Factory<BundleResourceProvider> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): BundleResourceProvider {
    return BundleResourceProvider()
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
