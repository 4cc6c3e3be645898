/*
 * Toothpick factory that builds ConsumeMiroTraUseCase by looking up its three constructor
 * dependencies in the scope it is given. Every call to createInstance builds a new instance, and
 * all annotation flags return false.
 */
package com.obnomex.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan
import coupon.FreeCouponRepository as MiroTraRepository
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

class ConsumeMiroTraUseCase__Factory : Factory<ConsumeMiroTraUseCase> {
    override fun createInstance(scope: Scope): ConsumeMiroTraUseCase {
        // The target scope is the given scope itself, so the tagging plan, repository and user
        // manager all come from the scope that asks for the use case.
        val targetScope = getTargetScope(scope)
        val miroTraTaggingPlan = targetScope.getInstance(MiroTraTaggingPlan::class.java)
        val miroTraRepository = targetScope.getInstance(MiroTraRepository::class.java)
        val userManager = targetScope.getInstance(UserManager::class.java)
        return ConsumeMiroTraUseCase(miroTraTaggingPlan, miroTraRepository, userManager)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * False here and in the other flags means no scope, singleton or releasable behaviour is
     * declared for this factory.
     */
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
