/*
 * Toothpick factory for EditProfileUseCase: a ProfileServer and an AccountRepository are resolved
 * from the given scope and passed to the constructor. All annotation flags return false, so the
 * use case is unscoped.
 */
package fr.m6.m6replay.feature.profiles.usecase

import toothpick.Factory
import toothpick.Scope

class EditProfileUseCase__Factory : Factory<EditProfileUseCase> {

    /**
     * Builds a new use case on each call; no instance is kept.
     */
    override fun createInstance(scope: Scope): EditProfileUseCase {
        val scope = getTargetScope(scope)
        val profileServer = scope.getInstance<fr.m6.m6replay.feature.profiles.data.api.ProfileServer>(fr.m6.m6replay.feature.profiles.data.api.ProfileServer::class.java)
        val gigyaManager = scope.getInstance<account2.AccountRepository>(account2.AccountRepository::class.java)
        return EditProfileUseCase(profileServer, gigyaManager)
    }

    /**
     * The incoming scope is used as is for every lookup.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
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

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
