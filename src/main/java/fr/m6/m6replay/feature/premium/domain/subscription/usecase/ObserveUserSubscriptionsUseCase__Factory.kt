/*
 * Toothpick factory for ObserveUserSubscriptionsUseCase: it resolves the
 * PremiumSubscriptionManager from the scope it is given and passes it to the constructor. Because
 * every annotation query answers false, the injector gets no scoping or singleton hint from this
 * factory.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import toothpick.Factory
import toothpick.Scope

class ObserveUserSubscriptionsUseCase__Factory : Factory<ObserveUserSubscriptionsUseCase> {
    override fun createInstance(scope: Scope): ObserveUserSubscriptionsUseCase {
        val targetScope = getTargetScope(scope)
        // The manager is resolved in the requesting scope, as getTargetScope returns that scope
        // unchanged.
        return ObserveUserSubscriptionsUseCase(targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager)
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
