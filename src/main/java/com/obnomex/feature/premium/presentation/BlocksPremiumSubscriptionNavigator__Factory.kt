/*
 * Builds BlocksPremiumSubscriptionNavigator for Toothpick with no dependencies to resolve.
 */
package com.obnomex.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class BlocksPremiumSubscriptionNavigator__Factory : Factory<BlocksPremiumSubscriptionNavigator> {
  override fun createInstance(scope: Scope): BlocksPremiumSubscriptionNavigator {
    // A new instance is created on each call, and no annotation flag asks Toothpick to cache it.
    return BlocksPremiumSubscriptionNavigator(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
      return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
