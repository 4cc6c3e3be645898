/*
 * Builds GetInterestsUseCase for Toothpick from the requesting scope. It reads both the middleware
 * server and a String bound under the CustomerParameter qualifier name. No scope or singleton flag
 * is set, so each request yields a new instance.
 */
package fr.m6.m6replay.feature.interests.domain.usecase

import fr.m6.m6replay.feature.interests.data.api.InterestsMiddlewareServer
import toothpick.Factory
import toothpick.Scope

class GetInterestsUseCase__Factory : Factory<GetInterestsUseCase> {
    override fun createInstance(scope: Scope): GetInterestsUseCase {
        val targetScope: Scope = getTargetScope(scope)
        val server = targetScope.getInstance(InterestsMiddlewareServer::class.java) as InterestsMiddlewareServer
        // This qualifier string must equal the fully qualified name of the CustomerParameter
        // annotation, or the rootServiceCode binding is not the one found.
        val getString: String =
            targetScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.CustomerParameter") as String
        return GetInterestsUseCase(server, getString)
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
