/*
 * Toothpick factory that builds the ViewModel by resolving its three constructor dependencies from
 * the given scope and passing them in declaration order. Every annotation flag reports false, so
 * the instance is neither scoped, singleton nor releasable, and each createInstance call yields a
 * new object.
 */
package com.obnomex.feature.premium.presentation.subscription.retrieve

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class RetrieveSubscriptionsDialogViewModel__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.retrieve.RetrieveSubscriptionsDialogViewModel> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.subscription.retrieve.RetrieveSubscriptionsDialogViewModel {
    // Resolution happens in the incoming scope itself, since getTargetScope returns it unchanged.
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase::class.java)
    val param2 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.CheckReceiptUseCase::class.java)
    val param3 = targetScope.getInstance(config.Config::class.java)
    // Argument order must match the constructor: purchases, receipt check, config.
    return com.obnomex.feature.premium.presentation.subscription.retrieve.RetrieveSubscriptionsDialogViewModel(param1, param2, param3)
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
