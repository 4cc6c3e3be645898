/*
 * Creates LegacyPremiumOffersViewModel for the Toothpick injector by resolving its 22 dependencies
 * from the requesting scope and passing them to the constructor in positional order. Several types
 * are imported under aliases, so the lookup key is the aliased class; for example,
 * GetSsoOperatorsUseCase stands for GetOperatorListUseCase. The two offer label providers share
 * one type and are told apart only by their binding names. No scope or singleton annotation is
 * reported, so each request yields a new view model.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import app.tracking2.SubscriptionListener

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase

import config.Config

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.HasMiroTraAvailableOffersUseCase
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase as GetSsoOperatorsUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase

import app.policy.DeviceConfig
import app.policy.ContentRatingFilter as CanAccessRatedContentUseCase

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offer.PremiumOffersSubscribeWarningResourceProvider

import offers.LegacyPremiumOffersResourceManager

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.user.UserManager2

/**
 * Factory for instantiating [LegacyPremiumOffersViewModel] instances.
 */
public class LegacyPremiumOffersViewModel__Factory : Factory<LegacyPremiumOffersViewModel> {

  public override fun createInstance(scope: Scope): LegacyPremiumOffersViewModel {
    val targetScope = getTargetScope(scope)
    // Each lookup is keyed by class, and the param numbers follow the constructor's parameter
    // order, which the final call relies on.
    val param1 = targetScope.getInstance(ComputeUpgradeProrationModeUseCase::class.java)
    val param2 = targetScope.getInstance(GetSubscribableOffersUseCase::class.java)
    val param3 = targetScope.getInstance(GetSsoOperatorsUseCase::class.java)
    val param4 = targetScope.getInstance(UserManager2::class.java)
    val param5 = targetScope.getInstance(ObserveUserSubscriptionsUseCase::class.java)
    val param6 = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase::class.java)
    val param7 = targetScope.getInstance(GetFormByFlowNameUseCase::class.java)
    val param8 = targetScope.getInstance(CombineProfileFieldsHelper::class.java)
    val param9 = targetScope.getInstance(SubscriptionListener::class.java)
    val param10 = targetScope.getInstance(GetBundleStringsUseCase::class.java)
    val param11 = targetScope.getInstance(PremiumOffersSubscribeWarningResourceProvider::class.java)
    val param12 = targetScope.getInstance(IsOfferSubscribedUseCase::class.java)
    val param13 = targetScope.getInstance(CanAccessAreasUseCase::class.java)
    val param14 = targetScope.getInstance(DeviceConfig::class.java)
    val param15 = targetScope.getInstance(FormatPeriodUseCase::class.java)
    // The key here is app.policy.ContentRatingFilter, imported under the alias
    // CanAccessRatedContentUseCase.
    val param16 = targetScope.getInstance(CanAccessRatedContentUseCase::class.java)
    // Two period providers of the same type, bound under different names
    val param17 = targetScope.getInstance(PeriodResourceProvider::class.java, "fr.m6.m6replay.feature.premium.presentation.offer.PackInformationTrialPeriod")
    // param17 and param18 have the same type. Swapping the names or the arguments would still
    // compile but would hand each provider to the other's slot, and each name must match its
    // binding exactly.
    val param18 = targetScope.getInstance(PeriodResourceProvider::class.java, "fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod")
    val param19 = targetScope.getInstance(HasMiroTraAvailableOffersUseCase::class.java)
    val param20 = targetScope.getInstance(RefreshUserSubscriptionsUseCase::class.java)
    val param21 = targetScope.getInstance(Config::class.java)
    val param22 = targetScope.getInstance(LegacyPremiumOffersResourceManager::class.java)
    // Arguments are passed by position, so adding, removing or reordering a constructor parameter
    // needs the same change in this list.
    return LegacyPremiumOffersViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21, param22)
  }

  /**
   * All five annotation checks return false, so Toothpick neither caches nor releases the view
   * model through this factory.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returning the given scope means dependencies resolve from the scope that requested the view
   * model, falling back to its parent scopes.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
