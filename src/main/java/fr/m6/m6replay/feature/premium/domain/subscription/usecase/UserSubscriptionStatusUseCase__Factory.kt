/*
 * Toothpick factory for UserSubscriptionStatusUseCase: createInstance pulls the
 * PremiumSubscriptionManager and the ClockRepository from the scope it is given and passes them to
 * the constructor. Since every annotation query answers false, the injector keeps no instance from
 * here for reuse.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.premium.subscription2.PremiumSubscriptionManager
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class UserSubscriptionStatusUseCase__Factory : Factory<UserSubscriptionStatusUseCase> {
    override fun createInstance(scope: Scope): UserSubscriptionStatusUseCase {
        val targetScope = getTargetScope(scope)
        // Manager first, clock second, matching the constructor's parameter order.
        return UserSubscriptionStatusUseCase(targetScope.getInstance(PremiumSubscriptionManager::class.java) as PremiumSubscriptionManager, targetScope.getInstance(ClockRepository::class.java) as ClockRepository)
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
