/*
 * Toothpick factory for HasOrphanPurchaseUseCase: createInstance resolves a ProfileSource from the
 * scope it is handed and builds the use case with it. Every annotation query returns false, so the
 * injector keeps no instance from here.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan

import app.profile.api.ProfileSource
import toothpick.Factory
import toothpick.Scope

class HasOrphanPurchaseUseCase__Factory : Factory<HasOrphanPurchaseUseCase> {
    override fun createInstance(scope: Scope): HasOrphanPurchaseUseCase {
        val targetScope = getTargetScope(scope)
        // Looked up in the caller's scope, which getTargetScope passes through unchanged.
        return HasOrphanPurchaseUseCase(targetScope.getInstance(ProfileSource::class.java) as ProfileSource)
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
