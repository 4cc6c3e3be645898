/*
 * Toothpick factory that builds ResetPasswordFormRepository by resolving its
 * ResetPasswordFormFactory from the given scope.
 */
package fr.m6.m6replay.feature.resetpassword

import resetpassword.ResetPasswordFormFactory
import toothpick.Factory
import toothpick.Scope

class ResetPasswordFormRepository__Factory : Factory<ResetPasswordFormRepository> {
    override fun createInstance(scope: Scope): ResetPasswordFormRepository {
        // The target scope is the passed scope itself, so the dependency is looked up there, and
        // each call builds a new repository.
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        return ResetPasswordFormRepository(
            resetPasswordFormRepository = parentScope.getInstance(ResetPasswordFormFactory::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five flags return false: no singleton, scope or releasable handling applies to these
     * instances.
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
