/*
 * Creates DefaultPremiumOffersViewModel instances for the Toothpick dependency injector.
 * createInstance takes the target scope, which is the scope it was asked from, and requests each
 * of the nineteen constructor dependencies from it by class. It passes them positionally in
 * constructor order. Every annotation query answers false, so Toothpick treats the view model as
 * an unscoped type with no singleton or releasable handling.
 */
package com.obnomex.feature.premium.presentation.offer

import offer.FreeTrialPeriodResourceProvider
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import offers.PremiumOffersResourceProvider
import offer.PremiumOffersSubscribeWarningResourceProvider

import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import com.obnomex.feature.authentication.domain.common.CombineProfileFieldsHelper
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetEmptyOffersPageModeConfigUseCase
import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase as ComputeUpgradeReplacementModeUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase

import partner.PartnerStoreDeeplinkProvider

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import fr.m6.m6replay.deeplink.DeepLinkCreator

import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

import config.Config

class DefaultPremiumOffersViewModel__Factory : Factory<DefaultPremiumOffersViewModel> {
    override fun createInstance(scope: Scope): DefaultPremiumOffersViewModel {
        val targetScope = getTargetScope(scope)
        // Each getInstance key is the real class behind any import alias. So
        // ComputeUpgradeReplacementModeUseCase looks up ComputeUpgradeProrationModeUseCase and
        // PeriodResourceProvider looks up OfferLabelProvider, and bindings must exist under those
        // classes. The arguments follow the constructor's parameter order. The
        // PremiumOffersResourceProvider binding must resolve to a
        // DefaultPremiumOffersResourceProvider, or the view model's text methods throw on their
        // cast.
        return DefaultPremiumOffersViewModel(targetScope.getInstance(ComputeUpgradeReplacementModeUseCase::class.java), targetScope.getInstance(GetSubscribableOffersUseCase::class.java), targetScope.getInstance(ObserveUserSubscriptionsUseCase::class.java), targetScope.getInstance(IsLoadingUserSubscriptionsUseCase::class.java), targetScope.getInstance(GetFormByFlowNameUseCase::class.java), targetScope.getInstance(CombineProfileFieldsHelper::class.java), targetScope.getInstance(GetBundleStringsUseCase::class.java), targetScope.getInstance(SubscriptionFlowTaggingPlan::class.java), targetScope.getInstance(PremiumOffersSubscribeWarningResourceProvider::class.java), targetScope.getInstance(IsOfferSubscribedUseCase::class.java), targetScope.getInstance(UserManager::class.java), targetScope.getInstance(RefreshUserSubscriptionsUseCase::class.java), targetScope.getInstance(Config::class.java), targetScope.getInstance(DeepLinkCreator::class.java), targetScope.getInstance(FreeTrialPeriodResourceProvider::class.java), targetScope.getInstance(PeriodResourceProvider::class.java), targetScope.getInstance(PremiumOffersResourceProvider::class.java), targetScope.getInstance(GetEmptyOffersPageModeConfigUseCase::class.java), targetScope.getInstance(PartnerStoreDeeplinkProvider::class.java))
    }

    /**
     * This and the four checks below all return false. Together they tell Toothpick the view model
     * is neither releasable, scoped nor singleton, so no instance is kept in a scope for reuse.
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

    /**
     * Returns the requesting scope unchanged, so the dependencies above are resolved from wherever
     * the view model is requested.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
