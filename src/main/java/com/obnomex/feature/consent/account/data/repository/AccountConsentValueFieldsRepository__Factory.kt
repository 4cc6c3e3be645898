/*
 * Toothpick factory that constructs AccountConsentValueFieldsRepository. It resolves the consent
 * repository, tagging plan and user manager from the scope it receives, since getTargetScope
 * returns that scope unchanged, and passes them in constructor order.
 */
package com.obnomex.feature.consent.account.data.repository

import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import toothpick.Factory
import toothpick.Scope

class AccountConsentValueFieldsRepository__Factory : Factory<AccountConsentValueFieldsRepository> {
    override fun createInstance(scope: Scope): AccountConsentValueFieldsRepository {
        val targetScope = getTargetScope(scope)
        val p0 = targetScope.getInstance(AccountConsentRepository::class.java)
        val p1 = targetScope.getInstance(MandatorilyExplicitAccountConsentTaggingPlan::class.java)
        val p2 = targetScope.getInstance(UserManager::class.java)
        return AccountConsentValueFieldsRepository(p0, p1, p2)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    /**
     * All five flags are false, so the factory asks Toothpick for no singleton, scope binding or
     * releasable instance, and each createInstance call builds a new repository.
     */
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
