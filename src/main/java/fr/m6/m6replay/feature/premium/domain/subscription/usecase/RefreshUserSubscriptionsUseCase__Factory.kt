/*
 * Toothpick factory for RefreshUserSubscriptionsUseCase: createInstance asks the scope it receives
 * for a PremiumSubscriptionManager and wraps it in a new use case. All annotation queries return
 * false, so the injector is told of no scope, singleton or releasable behaviour for it.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

class RefreshUserSubscriptionsUseCase__Factory : Factory<RefreshUserSubscriptionsUseCase> {
    override fun createInstance(scope: Scope): RefreshUserSubscriptionsUseCase {
        val targetScope = getTargetScope(scope)
        // Resolution happens in the caller's scope, since getTargetScope returns it unchanged.
        return RefreshUserSubscriptionsUseCase(targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
