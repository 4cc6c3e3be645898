/*
 * Toothpick factory that assembles SubscriptionsViewModel from six dependencies looked up in the
 * given scope. They are the resource manager, the price and period formatter, the two subscription
 * use cases, the configuration availability source and the settings tagging plan. Lookups run in
 * the scope returned by getTargetScope, which is the caller's own, and the instances are handed to
 * the constructor positionally.
 */
package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import app.config.sources.ConfigAvailability
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase
import my.SubscriptionsResourceManager
import toothpick.Factory
import toothpick.Scope

class SubscriptionsViewModel__Factory : Factory<SubscriptionsViewModel> {

  override fun createInstance(scope: Scope): SubscriptionsViewModel {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(SubscriptionsResourceManager::class.java) as SubscriptionsResourceManager
    val param2 = target.getInstance(fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase::class.java) as FormatPriceAndPeriodUseCase
    val param3 = target.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase::class.java) as GetCurrentSubscriptionsUseCase
    val param4 = target.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetRetrievablePurchasesUseCase::class.java) as GetRetrievablePurchasesUseCase
    val param5 = target.getInstance(ConfigAvailability::class.java) as ConfigAvailability
    val param6 = target.getInstance(SettingsTaggingPlan::class.java) as SettingsTaggingPlan
    // Arguments are passed in the constructor's parameter order, so a new constructor parameter
    // needs both a lookup and an argument here.
    return SubscriptionsViewModel(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag returns false, so nothing here marks the view model as scoped, singleton
   * or releasable.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
