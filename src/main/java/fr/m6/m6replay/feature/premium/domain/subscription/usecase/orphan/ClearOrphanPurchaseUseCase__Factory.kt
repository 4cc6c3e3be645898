/*
 * Toothpick factory for ClearOrphanPurchaseUseCase: createInstance resolves the ProfileSource from
 * the scope it receives and builds the use case around it. The annotation queries all return
 * false, so neither a scope nor singleton reuse applies.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import app.profile.api.ProfileSource
import toothpick.Factory
import toothpick.Scope

class ClearOrphanPurchaseUseCase__Factory : Factory<ClearOrphanPurchaseUseCase> {
    override fun createInstance(scope: Scope): ClearOrphanPurchaseUseCase {
        val targetScope = getTargetScope(scope)
        // The ProfileSource comes from the requesting scope, since getTargetScope returns that
        // scope as is.
        return ClearOrphanPurchaseUseCase(targetScope.getInstance(ProfileSource::class.java) as ProfileSource)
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
