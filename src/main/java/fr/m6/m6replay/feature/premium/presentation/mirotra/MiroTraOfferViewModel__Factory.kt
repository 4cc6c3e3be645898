/*
 * Builds a view model for offer screens by pulling twenty collaborators out of a Toothpick scope
 * and handing them to its constructor in one call. Toothpick calls createInstance whenever it
 * needs a new view model. getTargetScope decides which scope every lookup uses. The five boolean
 * overrides tell the injector that no scope or singleton rule applies to this type.
 */
package fr.m6.m6replay.feature.premium.presentation.mirotra

import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import config.Config
import app.premium4.MiroTraOfferStrings
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.HasMiroTraAvailableOffersUseCase
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import app.premium.offer.OfferLabelProvider
import offer.PremiumOffersSubscribeWarningResourceProvider
import app.premium.offer.PremiumOffersTexts
import app.policy.ContentRatingFilter
import toothpick.Factory
import toothpick.Scope
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.UserManager2

/**
 * Toothpick factory that builds a MiroTraOfferViewModel from the injection scope that requests
 * it.
 */
class MiroTraOfferViewModel__Factory : Factory<MiroTraOfferViewModel> {

  /**
   * Each dependency is looked up in turn from the same scope before the constructor runs. If any
   * getInstance call throws, the exception propagates and no view model is built. The caller
   * receives a fully wired instance or nothing.
   */
  override fun createInstance(scope: Scope): MiroTraOfferViewModel {
    // All twenty lookups below go through this one scope. Changing getTargetScope therefore
    // changes where every dependency comes from at once.
    val targetScope = getTargetScope(scope)
    val computeUpgradeProrationModeUseCase = targetScope.getInstance(ComputeUpgradeProrationModeUseCase::class.java)
    val getSubscribableOffersUseCase = targetScope.getInstance(GetSubscribableOffersUseCase::class.java)
    val getSsoOperatorsUseCase = targetScope.getInstance(GetOperatorListUseCase::class.java)
    val observeUserSubscriptionsUseCase = targetScope.getInstance(ObserveUserSubscriptionsUseCase::class.java)
    val isLoadingUserSubscriptionsUseCase = targetScope.getInstance(IsLoadingUserSubscriptionsUseCase::class.java)
    val getFormByFlowNameUseCase = targetScope.getInstance(GetFormByFlowNameUseCase::class.java)
    val combineProfileFieldsHelper = targetScope.getInstance(CombineProfileFieldsHelper::class.java)
    val getBundleStringsUseCase = targetScope.getInstance(GetBundleStringsUseCase::class.java)
    val subscriptionListener = targetScope.getInstance(SubscriptionListener::class.java)
    val subscribeWarningResourceProvider = targetScope.getInstance(PremiumOffersSubscribeWarningResourceProvider::class.java)
    val isOfferSubscribedUseCase = targetScope.getInstance(IsOfferSubscribedUseCase::class.java)
    val canAccessAreasUseCase = targetScope.getInstance(CanAccessAreasUseCase::class.java)
    val userManager = targetScope.getInstance(UserManager2::class.java)
    val contentRatingFilter = targetScope.getInstance(ContentRatingFilter::class.java)
    val hasMiroTraAvailableOffersUseCase = targetScope.getInstance(HasMiroTraAvailableOffersUseCase::class.java)
    val refreshUserSubscriptionsUseCase = targetScope.getInstance(RefreshUserSubscriptionsUseCase::class.java)
    val config = targetScope.getInstance(Config::class.java)
    val premiumOffersTexts = targetScope.getInstance(PremiumOffersTexts::class.java)
    val offerLabelProvider = targetScope.getInstance(OfferLabelProvider::class.java)
    val miroTraOfferStrings = targetScope.getInstance(MiroTraOfferStrings::class.java)
    // Arguments are passed by position, so their order must follow the constructor's parameter
    // list. Every argument has a distinct type, so a swapped pair of arguments fails to compile
    // rather than wiring the wrong object.
    return MiroTraOfferViewModel(computeUpgradeProrationModeUseCase, getSubscribableOffersUseCase, getSsoOperatorsUseCase, observeUserSubscriptionsUseCase, isLoadingUserSubscriptionsUseCase, getFormByFlowNameUseCase, combineProfileFieldsHelper, getBundleStringsUseCase, subscriptionListener, subscribeWarningResourceProvider, isOfferSubscribedUseCase, canAccessAreasUseCase, userManager, contentRatingFilter, hasMiroTraAvailableOffersUseCase, refreshUserSubscriptionsUseCase, config, premiumOffersTexts, offerLabelProvider, miroTraOfferStrings)
  }

  /**
   * Returns the requesting scope unchanged. Dependencies therefore come from whichever scope asked
   * for the view model, not from a parent or root scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Together with the overrides below, a false value here marks the type as having no releasable,
   * singleton or scope annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * With no scope annotation, the factory does not bind the instance to any particular scope. Each
   * request can therefore produce a fresh view model instead of a shared one.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
