/*
 * Toothpick factory for GetCurrentSubscriptionsUseCase. It resolves GetSubscribableOffersUseCase
 * and the PremiumSubscriptionManager, imported under the SubscriptionWithStoreInfoRepository
 * alias, from the passed scope. getTargetScope returns its argument and every annotation flag is
 * false, so each call builds a fresh instance in the caller's scope.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

import com.obnomex.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import toothpick.Factory
import toothpick.Scope

internal class GetCurrentSubscriptionsUseCase__Factory : Factory<GetCurrentSubscriptionsUseCase> {
    override fun createInstance(scope: Scope): GetCurrentSubscriptionsUseCase {
        val targetScope = getTargetScope(scope)
        // Argument order must match the constructor: offers first, repository second.
        val getCurrentSubscriptionsUseCase = GetCurrentSubscriptionsUseCase(
            targetScope.getInstance(GetSubscribableOffersUseCase::class.java) as GetSubscribableOffersUseCase,
            targetScope.getInstance(SubscriptionWithStoreInfoRepository::class.java) as SubscriptionWithStoreInfoRepository
        )
        return getCurrentSubscriptionsUseCase
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags below return false, telling Toothpick this class has no releasable, scope or
     * singleton annotation on the class or its provider.
     */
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
