/*
 * Toothpick factory for GetProfileUseCase that resolves a ProfileServer and a UserManager2 from
 * the given scope and passes them to the constructor. All annotation flags report false, so the
 * use case is not bound to any scope.
 */
package fr.m6.m6replay.feature.profiles.domain

import toothpick.Factory
import toothpick.Scope

class GetProfileUseCase__Factory : Factory<GetProfileUseCase> {

    /**
     * A new GetProfileUseCase is constructed on every call; nothing is cached by this factory.
     */
    override fun createInstance(scope: Scope): GetProfileUseCase {
        val scope = getTargetScope(scope)
        val profileServer = scope.getInstance<fr.m6.m6replay.feature.profiles.data.api.ProfileServer>(fr.m6.m6replay.feature.profiles.data.api.ProfileServer::class.java)
        val userManager = scope.getInstance<fr.m6.m6replay.user.UserManager2>(fr.m6.m6replay.user.UserManager2::class.java)
        return GetProfileUseCase(profileServer, userManager)
    }

    /**
     * No scope switching: the scope passed in is the one dependencies are looked up in.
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
