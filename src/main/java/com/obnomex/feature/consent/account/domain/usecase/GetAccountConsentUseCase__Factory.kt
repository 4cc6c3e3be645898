/*
 * Toothpick factory that builds a GetAccountConsentUseCase from the AccountConsentRepository and
 * UserManager found in the scope passed to createInstance.
 */
package com.obnomex.feature.consent.account.domain.usecase

import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class GetAccountConsentUseCase__Factory : Factory<GetAccountConsentUseCase> {
    override fun createInstance(scope: Scope): GetAccountConsentUseCase {
        val targetScope = getTargetScope(scope)
        val p0 = targetScope.getInstance(AccountConsentRepository::class.java)
        val p1 = targetScope.getInstance(UserManager::class.java)
        return GetAccountConsentUseCase(p0, p1)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    /**
     * No annotation flag is set, so Toothpick gets no request to cache the use case or tie it to a
     * scope, and each call returns a fresh instance.
     */
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
