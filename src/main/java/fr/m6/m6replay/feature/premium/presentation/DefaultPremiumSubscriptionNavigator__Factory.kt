/*
 * Toothpick factory that builds DefaultPremiumSubscriptionNavigator with no dependencies and
 * reports no scope, singleton or releasable annotations, so the class is left unscoped.
 */
package fr.m6.m6replay.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class DefaultPremiumSubscriptionNavigator__Factory : Factory<DefaultPremiumSubscriptionNavigator> {
  /**
   * Each call returns a new navigator, and nothing is read from the scope.
   */
  override fun createInstance(scope: Scope): DefaultPremiumSubscriptionNavigator {
    return DefaultPremiumSubscriptionNavigator ()
  }

  /**
   * Without a scope annotation, the binding stays in the scope that requested it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
