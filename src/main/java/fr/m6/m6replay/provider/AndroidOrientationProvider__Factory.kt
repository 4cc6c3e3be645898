/*
 * Builds AndroidOrientationProvider for Toothpick by fetching a Context from the scope it is given
 * and passing it to the constructor.
 */
package fr.m6.m6replay.provider

import toothpick.Factory
import toothpick.Scope

class AndroidOrientationProvider__Factory : Factory<AndroidOrientationProvider> {

    /**
     * Returns the given scope unchanged, so the Context is resolved in the scope that requested
     * the injection rather than in the root scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): AndroidOrientationProvider {
        val context = getTargetScope(scope).getInstance(android.content.Context::class.java)
        return AndroidOrientationProvider(context)
    }

    override fun hasScopeAnnotation(): Boolean {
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
