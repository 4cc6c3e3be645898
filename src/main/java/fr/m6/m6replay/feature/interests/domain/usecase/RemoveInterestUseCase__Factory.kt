/*
 * Builds RemoveInterestUseCase for Toothpick from an InterestsUsersServer found in the requesting
 * scope. Each annotation flag returns false, so the injector applies no scope, singleton or
 * releasable handling, and every request gets a new instance.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import toothpick.Factory
import toothpick.Scope

class RemoveInterestUseCase__Factory : Factory<RemoveInterestUseCase> {
    override fun createInstance(scope: Scope): RemoveInterestUseCase {
        val targetScope: Scope = getTargetScope(scope)
        val server = targetScope.getInstance(InterestsUsersServer::class.java) as InterestsUsersServer
        return RemoveInterestUseCase(server)
    }

    /**
     * Returning the given scope means lookups happen where the instance is requested, not in an
     * ancestor.
     */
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
