/*
 * Builds DefaultAccountConsentRepository for Toothpick by taking the AccountConsentServer from the
 * scope it is asked in and passing it to the constructor.
 */
package com.obnomex.feature.consent.account.data.repository

import consentserver.AccountConsentServer
import toothpick.Factory
import toothpick.Scope

class DefaultAccountConsentRepository__Factory : Factory<DefaultAccountConsentRepository> {
    override fun createInstance(scope: Scope): DefaultAccountConsentRepository {
        val targetScope = getTargetScope(scope)
        val server = targetScope.getInstance(AccountConsentServer::class.java) as AccountConsentServer
        return DefaultAccountConsentRepository(server)
    }

    /**
     * Resolves in the scope it is given rather than in a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    /**
     * With no singleton flag, each injection gets a new repository, which is why the repository
     * keeps its subject in a companion object.
     */
    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
