/*
 * Builds a BlocksPremiumOffersViewModel for the Toothpick injector by looking up each of its
 * nineteen constructor dependencies in a scope and handing them over in constructor order.
 * createInstance first asks getTargetScope which scope to use, and that method returns the
 * incoming scope unchanged, so every lookup runs against the scope that requested the view model.
 * The five has...Annotation methods all return false. This tells Toothpick the class carries no
 * scope, singleton or releasable marking, so the factory itself imposes no caching or scope
 * binding on the result.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import toothpick.Factory
import toothpick.Scope

class BlocksPremiumOffersViewModel__Factory : Factory<BlocksPremiumOffersViewModel> {

  /**
   * Each dependency is fetched by its class from the same target scope. The lookup order matches
   * the parameter order only for readability, because the lookups do not depend on each other.
   */
  override fun createInstance(scope: Scope): BlocksPremiumOffersViewModel {
    val targetScope = getTargetScope(scope)
    val param1: fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase::class.java)
    val param2: fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase::class.java)
    val param3: fr.m6.m6replay.user.UserManager2 = targetScope.getInstance(fr.m6.m6replay.user.UserManager2::class.java)
    val param4: fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase::class.java)
    val param5: fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase::class.java)
    val param6: com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase = targetScope.getInstance(com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase::class.java)
    val param7: com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper = targetScope.getInstance(com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper::class.java)
    val param8: analytics.SubscriptionFlowTaggingPlan = targetScope.getInstance(analytics.SubscriptionFlowTaggingPlan::class.java)
    val param9: com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase = targetScope.getInstance(com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase::class.java)
    val param10: offer.PremiumOffersSubscribeWarningResourceProvider = targetScope.getInstance(offer.PremiumOffersSubscribeWarningResourceProvider::class.java)
    val param11: fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase::class.java)
    val param12: fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase::class.java)
    // param13 and param14 share the type PeriodResourceProvider, so the name string passed to
    // getInstance picks which named binding each one receives. Swapping the two strings would swap
    // the trial-period and simple-period providers given to the view model.
    val param13: offer.PeriodResourceProvider = targetScope.getInstance(offer.PeriodResourceProvider::class.java, "fr.m6.m6replay.feature.premium.presentation.offer.PackInformationTrialPeriod")
    val param14: offer.PeriodResourceProvider = targetScope.getInstance(offer.PeriodResourceProvider::class.java, "fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod")
    val param15: fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase::class.java)
    val param16: config.Config = targetScope.getInstance(config.Config::class.java)
    val param17: fr.m6.m6replay.receiver.DeepLinkCreator = targetScope.getInstance(fr.m6.m6replay.receiver.DeepLinkCreator::class.java)
    val param18: offers.BlocksPremiumOffersResourceManager = targetScope.getInstance(offers.BlocksPremiumOffersResourceManager::class.java)
    val param19: fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase = targetScope.getInstance(fr.m6.m6replay.feature.premium.domain.usecase.FormatPriceAndPeriodUseCase::class.java)
    // The arguments are positional. Any change to the view model's constructor signature must be
    // mirrored here, in the same order and with the same types, or the call no longer matches.
    return BlocksPremiumOffersViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19)
  }

  /**
   * Returning the given scope, not a parent or a named scope, keeps all nineteen lookups in the
   * scope the injector passed to createInstance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four after it all return false, so none of them asks Toothpick to treat the
   * view model as scoped, a singleton or releasable.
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
