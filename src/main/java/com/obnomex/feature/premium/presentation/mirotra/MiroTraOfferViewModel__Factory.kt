/*
 * Toothpick factory that builds MiroTraOfferViewModel by resolving each of its 17 constructor
 * dependencies from the given scope, keyed by class, and passing them in declaration order.
 * getTargetScope hands back the given scope, and every annotation flag is false.
 */
package com.obnomex.feature.premium.presentation.mirotra

import offer.FreeTrialPeriodResourceProvider
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offer.PremiumOffersSubscribeWarningResourceProvider
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase as ComputeUpgradeReplacementModeUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import fr.m6.m6replay.deeplink.DeepLinkCreator
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope
import coupon.FreeCouponOfferResourceProvider
import config.Config

class MiroTraOfferViewModel__Factory : Factory<com.obnomex.feature.premium.presentation.mirotra.MiroTraOfferViewModel> {
  override fun createInstance(scope: Scope): com.obnomex.feature.premium.presentation.mirotra.MiroTraOfferViewModel {
    val targetScope = getTargetScope(scope)
    // ComputeUpgradeReplacementModeUseCase is an import alias, so the key looked up is
    // ComputeUpgradeProrationModeUseCase, and the scope must bind that class.
    val param1 = targetScope.getInstance(ComputeUpgradeReplacementModeUseCase::class.java) as ComputeUpgradeReplacementModeUseCase
    val param2 = targetScope.getInstance(com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase::class.java) as GetSubscribableOffersUseCase
    val param3 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase::class.java) as ObserveUserSubscriptionsUseCase
    val param4 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase::class.java) as IsLoadingUserSubscriptionsUseCase
    val param5 = targetScope.getInstance(com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase::class.java) as GetFormByFlowNameUseCase
    val param6 = targetScope.getInstance(com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper::class.java) as CombineProfileFieldsHelper
    val param7 = targetScope.getInstance(com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase::class.java) as GetBundleStringsUseCase
    val param8 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan::class.java) as SubscriptionFlowTaggingPlan
    // This warning provider is only forwarded to the base view model; MiroTraOfferViewModel keeps
    // no reference of its own.
    val param9 = targetScope.getInstance(offer.PremiumOffersSubscribeWarningResourceProvider::class.java) as PremiumOffersSubscribeWarningResourceProvider
    val param10 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase::class.java) as IsOfferSubscribedUseCase
    // UserManager is also an alias, so the lookup key here is UserManager2.
    val param11 = targetScope.getInstance(UserManager::class.java) as UserManager
    val param12 = targetScope.getInstance(com.obnomex.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase::class.java) as RefreshUserSubscriptionsUseCase
    val param13 = targetScope.getInstance(config.Config::class.java) as Config
    val param14 = targetScope.getInstance(fr.m6.m6replay.deeplink.DeepLinkCreator::class.java) as DeepLinkCreator
    val param15 = targetScope.getInstance(offer.FreeTrialPeriodResourceProvider::class.java) as FreeTrialPeriodResourceProvider
    // PeriodResourceProvider aliases OfferLabelProvider, and OfferLabelProvider is the class used
    // as the key here.
    val param16 = targetScope.getInstance(app.premium.offer.OfferLabelProvider::class.java) as PeriodResourceProvider
    // This provider is resolved by its interface, but the view model's state initializer calls
    // getActionLabel during construction, and getActionLabel casts it to
    // DefaultMiroTraOfferResourceProvider. If the scope binds the interface to any other class,
    // the constructor call below throws instead of yielding a view model.
    val param17 = targetScope.getInstance(coupon.FreeCouponOfferResourceProvider::class.java) as FreeCouponOfferResourceProvider
    // The arguments are positional, so param1 through param17 must follow the
    // MiroTraOfferViewModel constructor order exactly. Types that share an interface or a
    // supertype would not be caught by the compiler if swapped. With no scope or singleton flags
    // set, each call returns a new view model.
    return com.obnomex.feature.premium.presentation.mirotra.MiroTraOfferViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17)
  }

  /**
   * Returning the incoming scope means all 17 lookups above run against whichever scope asked for
   * the view model.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
