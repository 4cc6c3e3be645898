/*
 * Builds DefaultAuthenticatePartnerOffersUseCase for Toothpick. getTargetScope keeps whatever
 * scope made the request, and every annotation flag returns false. Toothpick therefore treats the
 * type as unscoped, non-singleton and non-releasable.
 */
package com.obnomex.feature.premium.domain.partner

import toothpick.Factory
import toothpick.Scope

class DefaultAuthenticatePartnerOffersUseCase__Factory : Factory<DefaultAuthenticatePartnerOffersUseCase> {

    /**
     * A new object is made on every call because no singleton flag is set.
     */
    override fun createInstance(scope: Scope): DefaultAuthenticatePartnerOffersUseCase {
        return DefaultAuthenticatePartnerOffersUseCase()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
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
}
