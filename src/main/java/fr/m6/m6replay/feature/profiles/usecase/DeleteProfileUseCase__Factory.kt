/*
 * Toothpick factory for DeleteProfileUseCase that pulls a ProfileServer and a UserManager2 from
 * the scope it receives and builds the use case. With all annotation flags false, no scope or
 * singleton handling is declared for it.
 */
package fr.m6.m6replay.feature.profiles.usecase

import toothpick.Factory
import toothpick.Scope

class DeleteProfileUseCase__Factory : Factory<DeleteProfileUseCase> {

    /**
     * Every call constructs a fresh use case from the two resolved dependencies.
     */
    override fun createInstance(scope: Scope): DeleteProfileUseCase {
        val scope = getTargetScope(scope)
        val profileServer = scope.getInstance<fr.m6.m6replay.feature.profiles.data.api.ProfileServer>(fr.m6.m6replay.feature.profiles.data.api.ProfileServer::class.java)
        val userManager = scope.getInstance<fr.m6.m6replay.user.UserManager2>(fr.m6.m6replay.user.UserManager2::class.java)
        return DeleteProfileUseCase(profileServer, userManager)
    }

    /**
     * Returns the given scope, so both dependencies must be reachable from it.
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
