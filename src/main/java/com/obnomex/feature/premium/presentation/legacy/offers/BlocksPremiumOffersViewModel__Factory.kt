/*
 * Builds a BlocksPremiumOffersViewModel for the Toothpick injector by looking up each of its
 * nineteen constructor dependencies in the scope it receives and passing them by position. Most
 * dependencies are fetched by type alone, but one provider type is requested twice under two
 * different names, so the view model gets two separate bindings of it. The five flag methods all
 * return false, so no scope, singleton or releasable behaviour is declared for the view model or
 * its providers, and createInstance resolves everything in the caller's scope.
 */
package com.obnomex.feature.premium.presentation.legacy.offers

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
import com.obnomex.feature.premium.presentation.subscription.usecase.FormatPeriodUseCase
import com.obnomex.feature.premium.presentation.subscription.usecase.FormatPriceAndPeriodUseCase

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

import config.Config
import fr.m6.m6replay.deeplink.DeepLinkCreator

import offers.BlocksPremiumOffersResourceManager

public class BlocksPremiumOffersViewModel__Factory : Factory<BlocksPremiumOffersViewModel> {

	override fun createInstance(scope: Scope): BlocksPremiumOffersViewModel {
		// getTargetScope hands back the same scope, so every lookup below runs against exactly the
		// scope the caller supplied.
		val scope = getTargetScope(scope)
		val param1 = scope.getInstance(ComputeUpgradeReplacementModeUseCase::class.java)
		val param2 = scope.getInstance(GetSubscribableOffersUseCase::class.java)
		val param3 = scope.getInstance(UserManager::class.java)
		val param4 = scope.getInstance(ObserveUserSubscriptionsUseCase::class.java)
		val param5 = scope.getInstance(IsLoadingUserSubscriptionsUseCase::class.java)
		val param6 = scope.getInstance(GetFormByFlowNameUseCase::class.java)
		val param7 = scope.getInstance(CombineProfileFieldsHelper::class.java)
		val param8 = scope.getInstance(SubscriptionFlowTaggingPlan::class.java)
		val param9 = scope.getInstance(GetBundleStringsUseCase::class.java)
		val param10 = scope.getInstance(PremiumOffersSubscribeWarningResourceProvider::class.java)
		val param11 = scope.getInstance(IsOfferSubscribedUseCase::class.java)
		val param12 = scope.getInstance(FormatPeriodUseCase::class.java)
		// param13 and param14 share the aliased PeriodResourceProvider type and differ only by the
		// name string, so each name must match the one its binding was registered under.
		val param13 = scope.getInstance(PeriodResourceProvider::class.java, "com.obnomex.feature.premium.presentation.offer.PackInformationTrialPeriod")
		val param14 = scope.getInstance(PeriodResourceProvider::class.java, "fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod")
		val param15 = scope.getInstance(RefreshUserSubscriptionsUseCase::class.java)
		val param16 = scope.getInstance(Config::class.java)
		val param17 = scope.getInstance(DeepLinkCreator::class.java)
		val param18 = scope.getInstance(BlocksPremiumOffersResourceManager::class.java)
		val param19 = scope.getInstance(FormatPriceAndPeriodUseCase::class.java)
		// Arguments follow the constructor's order; swapping param13 and param14 would still
		// compile because both have the same type, yet the view model would get the two providers
		// the wrong way round.
		return BlocksPremiumOffersViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19)
	}

	/**
	 * Returning the input unchanged keeps resolution in the caller's scope instead of moving it to
	 * another one.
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

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}
}
