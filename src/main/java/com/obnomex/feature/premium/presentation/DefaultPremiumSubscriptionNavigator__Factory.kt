/*
 * Toothpick factory that builds DefaultPremiumSubscriptionNavigator with its no-argument
 * constructor, so it needs nothing from the scope.
 */
package com.obnomex.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class DefaultPremiumSubscriptionNavigator__Factory : Factory<com.obnomex.feature.premium.presentation.DefaultPremiumSubscriptionNavigator> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.DefaultPremiumSubscriptionNavigator {
    return com.obnomex.feature.premium.presentation.DefaultPremiumSubscriptionNavigator()
  }
  
  /**
   * Every annotation flag is false and getTargetScope returns the asking scope unchanged, so the
   * binding is unscoped and Toothpick makes a new navigator for each request.
   */
  override fun hasScopeAnnotation(): Boolean {
     return false
  }
  
  override fun hasProvidesSingletonAnnotation(): Boolean {
     return false
  }
  
  override fun hasSingletonAnnotation(): Boolean {
     return false
  }
  
  override fun hasProvidesReleasableAnnotation(): Boolean {
     return false
  }
  
  override fun hasReleasableAnnotation(): Boolean {
     return false
  }
  
  override fun getTargetScope(scope: Scope): Scope {
     return scope
  }
  
}
