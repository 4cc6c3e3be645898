/*
 * Toothpick factory that builds PremiumSubscriptionViewModel by fetching its five constructor
 * dependencies from the given scope and passing them positionally. All annotation checks return
 * false and getTargetScope returns its argument, so each call creates a fresh ViewModel whose
 * dependencies are resolved in the caller's scope.
 */
package com.obnomex.feature.premium.presentation.subscription.parent

import analytics.SubscriptionFlowTaggingPlan
import com.obnomex.feature.premium.presentation.subscription.usecase.InitializeSubscriptionFlowUseCase
import toothpick.Factory
import toothpick.Scope

class PremiumSubscriptionViewModel__Factory : Factory<PremiumSubscriptionViewModel> {
    override fun createInstance(scope: Scope): PremiumSubscriptionViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(InitializeSubscriptionFlowUseCase::class.java)
        val param2 = targetScope.getInstance(pairing.PendingQrCodeScannedParamsStoreSupplier::class.java)
        val param3 = targetScope.getInstance(pairing.PendingQrCodeScannedParamsStoreConsumer::class.java)
        val param4 = targetScope.getInstance(analytics.SubscriptionFlowTaggingPlan::class.java)
        val param5 = targetScope.getInstance(subscriptionparent.PremiumSubscriptionResourceProvider::class.java)
        // Argument order must match the constructor: use case, QR store supplier, QR store
        // consumer, tagging plan, then resource provider.
        return PremiumSubscriptionViewModel(param1, param2, param3, param4, param5)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
