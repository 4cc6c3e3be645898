/*
 * Builds GetSubscribedInterestsUseCase for Toothpick, resolving its InterestsUsersServer in the
 * scope it is asked from. Every annotation flag is false, so no scope or singleton caching
 * applies, and each request builds a fresh instance.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import toothpick.Factory
import toothpick.Scope

class GetSubscribedInterestsUseCase__Factory : Factory<GetSubscribedInterestsUseCase> {
    override fun createInstance(scope: Scope): GetSubscribedInterestsUseCase {
        val targetScope: Scope = getTargetScope(scope)
        // The cast only narrows the untyped lookup result; the server is handed to the constructor
        // as is.
        val server = targetScope.getInstance(InterestsUsersServer::class.java) as InterestsUsersServer
        return GetSubscribedInterestsUseCase(server)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
