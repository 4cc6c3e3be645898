/*
 * Builds a PremiumConfirmationViewModel for Toothpick: createInstance resolves each of the eight
 * constructor dependencies by class from the scope it is given and passes them positionally.
 * getTargetScope returns that scope unchanged and every annotation flag is false, so the factory
 * declares no singleton, scope or releasable behaviour.
 */
package com.obnomex.feature.premium.presentation.subscription.confirmation

import com.obnomex.feature.authentication.domain.emailvalidation.ShouldAskForEmailValidationUseCase
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.CheckReceiptUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.orphan.ClearOrphanPurchaseUseCase
import com.obnomex.feature.premium.domain.subscription.usecase.orphan.ReportOrphanPurchaseRetrievalErrorUseCase

import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumConfirmationResourceManager

import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import fr.m6.m6replay.user.UserManager2 as UserManager

import toothpick.Factory
import toothpick.Scope

class PremiumConfirmationViewModel__Factory : Factory<com.obnomex.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel> {

	
	override fun createInstance(scope: Scope): PremiumConfirmationViewModel {
		val targetScope = getTargetScope(scope)
		val param1:CheckReceiptUseCase
		@Suppress("UNCHECKED_CAST")
		param1 = targetScope.getInstance(CheckReceiptUseCase::class.java)
		val param2:UserManager
		@Suppress("UNCHECKED_CAST")
		param2 = targetScope.getInstance(UserManager::class.java)
		// Resolved by the interface type, but the view model casts it to
		// AndroidPremiumConfirmationResourceManager, so the binding for this interface must
		// produce that class.
		val param3:PremiumConfirmationResourceManager
		@Suppress("UNCHECKED_CAST")
		param3 = targetScope.getInstance(PremiumConfirmationResourceManager::class.java)
		val param4:ClearOrphanPurchaseUseCase
		@Suppress("UNCHECKED_CAST")
		param4 = targetScope.getInstance(ClearOrphanPurchaseUseCase::class.java)
		val param5:ReportOrphanPurchaseRetrievalErrorUseCase
		@Suppress("UNCHECKED_CAST")
		param5 = targetScope.getInstance(ReportOrphanPurchaseRetrievalErrorUseCase::class.java)
		val param6:SaveFieldsUseCase
		@Suppress("UNCHECKED_CAST")
		param6 = targetScope.getInstance(SaveFieldsUseCase::class.java)
		val param7:ShouldAskForEmailValidationUseCase
		@Suppress("UNCHECKED_CAST")
		param7 = targetScope.getInstance(ShouldAskForEmailValidationUseCase::class.java)
		val param8:SubscriptionFlowTaggingPlan
		@Suppress("UNCHECKED_CAST")
		param8 = targetScope.getInstance(SubscriptionFlowTaggingPlan::class.java)
		// Arguments are positional: param1 to param8 must stay in the constructor's parameter
		// order, and a new constructor dependency needs a matching getInstance here.
		return PremiumConfirmationViewModel(param1, param2, param3, param4, param5, param6, param7, param8)
	}

	/**
	 * Dependencies are looked up in the requesting scope, so each must be resolvable from it.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	/**
	 * No scope annotation is declared, so the instance is not tied to any scope.
	 */
	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

}
