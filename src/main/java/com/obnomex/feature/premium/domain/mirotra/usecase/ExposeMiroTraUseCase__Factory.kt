/*
 * Toothpick factory for ExposeMiroTraUseCase that fetches the repository and the tagging plan from
 * the given scope. It passes them to the constructor in the order the constructor declares.
 */
package com.obnomex.feature.premium.domain.mirotra.usecase

import analytics.MiroTraTaggingPlan
import coupon.FreeCouponRepository as MiroTraRepository
import toothpick.Factory
import toothpick.Scope

class ExposeMiroTraUseCase__Factory : Factory<ExposeMiroTraUseCase> {
    override fun createInstance(scope: Scope): ExposeMiroTraUseCase {
        val targetScope = getTargetScope(scope)
        val miroTraRepository = targetScope.getInstance(MiroTraRepository::class.java)
        val miroTraTaggingPlan = targetScope.getInstance(MiroTraTaggingPlan::class.java)
        return ExposeMiroTraUseCase(miroTraRepository, miroTraTaggingPlan)
    }

    /**
     * Dependencies are resolved in the caller's own scope, not in a parent or named scope.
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
