/*
 * Toothpick factory that resolves the orphan-purchase use case and the
 * GetSubscriptionFlowExtraUseCase interface from the incoming scope and constructs
 * InitializeSubscriptionFlowUseCase from them. Its annotation flags are all false, so nothing is
 * cached and each call creates a new object.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class InitializeSubscriptionFlowUseCase__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.usecase.InitializeSubscriptionFlowUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.subscription.usecase.InitializeSubscriptionFlowUseCase {
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase::class.java)
    // Because an interface is requested, the scope must bind it to an implementation for this
    // lookup to succeed.
    val param2 = targetScope.getInstance(subscriptionflow.GetSubscriptionFlowExtraUseCase::class.java)
    return com.obnomex.feature.premium.presentation.subscription.usecase.InitializeSubscriptionFlowUseCase(param1, param2)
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
