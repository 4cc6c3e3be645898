/*
 * Toothpick factory that creates DefaultGetSubscriptionFlowExtraUseCase directly, since its
 * constructor takes nothing. All annotation flags return false and the target scope is the one
 * passed in, so every request builds a fresh, unscoped instance.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class DefaultGetSubscriptionFlowExtraUseCase__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.usecase.DefaultGetSubscriptionFlowExtraUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.subscription.usecase.DefaultGetSubscriptionFlowExtraUseCase {
    // The scope argument goes unused because there are no dependencies to look up.
    return com.obnomex.feature.premium.presentation.subscription.usecase.DefaultGetSubscriptionFlowExtraUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
		return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
