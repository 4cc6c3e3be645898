/*
 * Toothpick factory that builds PremiumSubscriptionFlowOnboardingDecoration with its no-argument
 * constructor, so it needs nothing from the scope.
 */
package com.obnomex.feature.premium.presentation

import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionFlowOnboardingDecoration__Factory : Factory<com.obnomex.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration {
    return com.obnomex.feature.premium.presentation.PremiumSubscriptionFlowOnboardingDecoration()
  }
  
  /**
   * All annotation flags are false and getTargetScope returns the asking scope, so each injection
   * gets a new decoration rather than a shared one. That matters because the decoration holds
   * per-view state.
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
