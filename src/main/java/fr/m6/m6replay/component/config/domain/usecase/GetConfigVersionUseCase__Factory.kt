/*
 * Creates a new GetConfigVersionUseCase per request, reading the VersionName-qualified String from
 * the scope it is asked in.
 */
package fr.m6.m6replay.component.config.domain.usecase

import toothpick.Factory
import toothpick.Scope

class GetConfigVersionUseCase__Factory : Factory<GetConfigVersionUseCase> {

    override fun createInstance(scope: Scope): GetConfigVersionUseCase {
        val parentScope = getTargetScope(scope)
        // The String is looked up by the qualifier annotation's fully qualified name.
        @Suppress("DEPRECATION")
        return GetConfigVersionUseCase(parentScope.getInstance(String::class.java, "fr.m6.m6replay.common.inject.annotation.VersionName"))
    }

    /**
     * The caller's scope is kept, and since every flag is false nothing is cached, so each
     * injection gets a fresh instance.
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
