/*
 * Toothpick factory for CheckReceiptUseCase that resolves all seven constructor dependencies from
 * the given scope, casting each to its declared type. Two imports are aliases, so the bindings
 * looked up are RaldaViaGateway and PremiumSubscriptionManager. getTargetScope returns its
 * argument and every annotation flag is false. Each call therefore builds a new use case from the
 * caller's scope, without singleton, scope or release handling.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.domain.mirotra.usecase.ConsumeMiroTraUseCase
import analytics.MiroTraTaggingPlan
import com.obnomex.feature.premium.domain.partner.AuthenticatePartnerOffersUseCase
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import raldavia.RaldaViaGateway as RaldaViaRepository
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import subscriptiontagging.SubscriptionFlowTaggingPlan
import toothpick.Factory
import toothpick.Scope

internal class CheckReceiptUseCase__Factory : Factory<CheckReceiptUseCase> {
    override fun createInstance(scope: Scope): CheckReceiptUseCase {
        val targetScope = getTargetScope(scope)
        // Arguments follow the constructor's parameter order. Adding or reordering a constructor
        // parameter needs the same change here; since the seven types differ, a mismatch fails to
        // compile.
        val checkReceiptUseCase = CheckReceiptUseCase(
            targetScope.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository,
            targetScope.getInstance(PremiumAuthenticationStrategy::class.java) as PremiumAuthenticationStrategy,
            targetScope.getInstance(RaldaViaRepository::class.java) as RaldaViaRepository,
            targetScope.getInstance(SubscriptionFlowTaggingPlan::class.java) as SubscriptionFlowTaggingPlan,
            targetScope.getInstance(MiroTraTaggingPlan::class.java) as MiroTraTaggingPlan,
            targetScope.getInstance(ConsumeMiroTraUseCase::class.java) as ConsumeMiroTraUseCase,
            targetScope.getInstance(AuthenticatePartnerOffersUseCase::class.java) as AuthenticatePartnerOffersUseCase
        )
        return checkReceiptUseCase
    }

    /**
     * No scope annotation, so the requesting scope is used as is.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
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
}
