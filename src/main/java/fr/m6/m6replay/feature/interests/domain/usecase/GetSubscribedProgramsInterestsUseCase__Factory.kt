/*
 * Builds GetSubscribedProgramsInterestsUseCase for Toothpick by resolving its two constructor
 * arguments from the requesting scope. The AuthenticatedUserInfo here is the type from the
 * authentication feature package, not the one imported by the add and remove use cases. All
 * annotation flags are false, so nothing is scoped or cached between requests.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.interests.data.api.InterestsUsersServer
import toothpick.Factory
import toothpick.Scope

class GetSubscribedProgramsInterestsUseCase__Factory : Factory<GetSubscribedProgramsInterestsUseCase> {
    override fun createInstance(scope: Scope): GetSubscribedProgramsInterestsUseCase {
        val targetScope: Scope = getTargetScope(scope)
        val server = targetScope.getInstance(InterestsUsersServer::class.java) as InterestsUsersServer
        // This lookup has no qualifier, so the scope's default binding for the type is used.
        val getAuthenticatedUserInfo: AuthenticatedUserInfo =
            targetScope.getInstance(AuthenticatedUserInfo::class.java) as AuthenticatedUserInfo
        return GetSubscribedProgramsInterestsUseCase(server, getAuthenticatedUserInfo)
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
