/*
 * Toothpick factory that builds an AccountConsentTypeRepositoryImpl from the Context found in the
 * scope it is given, creating one per createInstance call; every annotation flag reports false, so
 * it requests no singleton, scoping or release handling.
 */
package com.obnomex.feature.consent.account.data.repository

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AccountConsentTypeRepositoryImpl__Factory : Factory<AccountConsentTypeRepositoryImpl> {
    override fun createInstance(scope: Scope): AccountConsentTypeRepositoryImpl {
        val targetScope = getTargetScope(scope)
        val p0 = targetScope.getInstance(Context::class.java)
        return AccountConsentTypeRepositoryImpl(p0)
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
