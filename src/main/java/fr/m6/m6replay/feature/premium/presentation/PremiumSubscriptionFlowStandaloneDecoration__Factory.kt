/*
 * Toothpick factory that builds PremiumSubscriptionFlowStandaloneDecoration through its
 * no-argument constructor, so it reads nothing from the scope.
 */
package fr.m6.m6replay.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionFlowStandaloneDecoration__Factory : Factory<PremiumSubscriptionFlowStandaloneDecoration> {

  /**
   * Returns a new instance on every call; with every annotation flag false, nothing here asks
   * Toothpick to cache or share it.
   */
  override fun createInstance(scope: Scope): PremiumSubscriptionFlowStandaloneDecoration {
    return PremiumSubscriptionFlowStandaloneDecoration()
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
