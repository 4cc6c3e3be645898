/*
 * Toothpick factory that builds ShouldAskMandatorilyExplicitAccountConsentUseCase. It pulls the
 * partners consent config, user manager and account consent repository from the scope handed to
 * createInstance and passes them in constructor order.
 */
package com.obnomex.feature.consent.account.domain.usecase

import partnersconsent.PartnersConsentConfig
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class ShouldAskMandatorilyExplicitAccountConsentUseCase__Factory : Factory<ShouldAskMandatorilyExplicitAccountConsentUseCase> {
    override fun createInstance(scope: Scope): ShouldAskMandatorilyExplicitAccountConsentUseCase {
        val targetScope = getTargetScope(scope)
        val p0 = targetScope.getInstance(PartnersConsentConfig::class.java)
        val p1 = targetScope.getInstance(UserManager::class.java)
        val p2 = targetScope.getInstance(AccountConsentRepository::class.java)
        return ShouldAskMandatorilyExplicitAccountConsentUseCase(p0, p1, p2)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    /**
     * With every flag false, the factory requests no singleton, scope or releasable handling, so
     * each createInstance call builds a new use case from the current bindings.
     */
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
