/*
 * Toothpick factory that resolves the six SubscriptionsViewModel dependencies from the given scope
 * and builds a new view model on each createInstance call. getTargetScope returns the scope passed
 * in and every annotation flag is false, so nothing is cached as a singleton or tied to a scope.
 */
package com.obnomex.feature.premium.presentation.settings.subscriptions.viewmodel

import toothpick.Factory
import toothpick.Scope

class SubscriptionsViewModel__Factory : Factory<SubscriptionsViewModel> {

  override fun createInstance(scope: Scope): SubscriptionsViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(config.Config::class.java)
    // Resolved by its interface, yet the view model casts it to
    // AndroidSubscriptionsResourceManager, so the scope must bind that class here.
    val param2 = targetScope.getInstance(subscriptionsmodel.SubscriptionsResourceManager::class.java)
    val param3 = targetScope.getInstance(com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase::class.java)
    val param4 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase::class.java)
    val param5 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase::class.java)
    val param6 = targetScope.getInstance(subscriptionstagging.SubscriptionsManagementTaggingPlan::class.java)
    // Arguments are positional and must stay in the constructor's parameter order.
    return SubscriptionsViewModel(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false;
  }

  override fun hasScopeAnnotation(): Boolean {
    return false;
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false;
  }
}
