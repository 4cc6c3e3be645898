/*
 * Toothpick factory that builds LegacyCanAccessRatedContentUseCase with its no-argument
 * constructor and looks nothing up in the scope. Every annotation query answers false, so nothing
 * is cached or released and each request gets a new instance.
 */
package fr.m6.m6replay.manager

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class LegacyCanAccessRatedContentUseCase__Factory : Factory<LegacyCanAccessRatedContentUseCase> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LegacyCanAccessRatedContentUseCase {
        return LegacyCanAccessRatedContentUseCase()
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
