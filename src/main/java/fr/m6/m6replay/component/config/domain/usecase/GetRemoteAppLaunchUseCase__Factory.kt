/*
 * Creates GetRemoteAppLaunchUseCase in the requesting scope without caching, so each injection
 * builds a new instance.
 */
package fr.m6.m6replay.component.config.domain.usecase

import fr.m6.m6replay.component.config.data.api.AppLaunchServer
import toothpick.Factory
import toothpick.Scope

class GetRemoteAppLaunchUseCase__Factory : Factory<GetRemoteAppLaunchUseCase> {

    override fun createInstance(scope: Scope): GetRemoteAppLaunchUseCase {
        @Suppress("DEPRECATION") val parentScope = getTargetScope(scope)
        // AppLaunchServer's factory redirects to the root scope as a singleton, so this receives
        // the shared server, while the version use case is built fresh.
        return GetRemoteAppLaunchUseCase(parentScope.getInstance(AppLaunchServer::class.java), parentScope.getInstance(GetConfigVersionUseCase::class.java))
    }

    /**
     * The caller's scope is kept here, and only the server is lifted to the root.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
