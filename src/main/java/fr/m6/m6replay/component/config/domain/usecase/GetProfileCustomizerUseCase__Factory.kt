package fr.m6.m6replay.component.config.domain.usecase

import fr.m6.m6replay.component.config.data.api.CustomizerServer
import toothpick.Factory
import toothpick.Scope

/**
 * Creates GetProfileCustomizerUseCase in the caller's scope; with every flag false, each injection
 * yields a separate, uncached instance.
 */
class GetProfileCustomizerUseCase__Factory : Factory<GetProfileCustomizerUseCase> {

    override fun createInstance(scope: Scope): GetProfileCustomizerUseCase {
        @Suppress("DEPRECATION") val parentScope = getTargetScope(scope)
        // The server comes back as the shared root-scope singleton that its factory sets up, while
        // the version use case is unscoped and built anew for this object.
        return GetProfileCustomizerUseCase(parentScope.getInstance(CustomizerServer::class.java), parentScope.getInstance(GetConfigVersionUseCase::class.java))
    }

    /**
     * The requesting scope is returned unchanged, and only the server is lifted to the root.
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
