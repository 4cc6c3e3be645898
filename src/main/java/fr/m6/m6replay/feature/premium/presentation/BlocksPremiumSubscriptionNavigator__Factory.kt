/*
 * Toothpick factory that builds BlocksPremiumSubscriptionNavigator with no dependencies and
 * reports no scope, singleton or releasable annotations, so the class is left unscoped.
 */
package fr.m6.m6replay.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class BlocksPremiumSubscriptionNavigator__Factory : Factory<BlocksPremiumSubscriptionNavigator> {
  /**
   * A new navigator is built on every call because the constructor takes nothing from the scope.
   */
  override fun createInstance(scope: Scope): BlocksPremiumSubscriptionNavigator {
    return BlocksPremiumSubscriptionNavigator ()
  }

  /**
   * With no scope annotation, the binding stays in the scope that asked for it.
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
