/*
 * Toothpick factory that builds a ResetPasswordUseCase with an AccountRepository resolved from the
 * passed scope, creating a new instance on each createInstance call.
 */
package fr.m6.m6replay.feature.resetpassword

import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class ResetPasswordUseCase__Factory : Factory<ResetPasswordUseCase> {
    override fun createInstance(scope: Scope): ResetPasswordUseCase {
        // Resolves AccountRepository from the caller's scope itself, because no separate target scope
        // is used.
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        return ResetPasswordUseCase(
            gigyaManager = parentScope.getInstance(AccountRepository::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five annotation checks answer false, so the use case is reported as unscoped,
     * non-singleton and not releasable.
     */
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
