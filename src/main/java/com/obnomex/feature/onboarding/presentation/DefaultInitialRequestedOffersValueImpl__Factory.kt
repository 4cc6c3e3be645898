/*
 * Toothpick factory that builds DefaultInitialRequestedOffersValueImpl through its no-argument
 * constructor and reads nothing from the scope. getTargetScope returns the scope it is given, and
 * every annotation flag returns false, so each request yields a new, unscoped instance.
 */
package com.obnomex.feature.onboarding.presentation

import toothpick.Factory
import toothpick.Scope

internal class DefaultInitialRequestedOffersValueImpl__Factory : Factory<DefaultInitialRequestedOffersValueImpl> {
  override fun createInstance(scope: Scope): DefaultInitialRequestedOffersValueImpl {
    return DefaultInitialRequestedOffersValueImpl()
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
