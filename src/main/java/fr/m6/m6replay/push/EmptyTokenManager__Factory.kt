/*
 * Builds EmptyTokenManager for Toothpick with no dependencies; all flags are false and the given
 * scope is returned unchanged.
 */
package fr.m6.m6replay.push

import toothpick.Factory
import toothpick.Scope

class EmptyTokenManager__Factory : Factory<EmptyTokenManager> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): EmptyTokenManager {
        // No scope lookup is needed because the constructor takes no arguments; each call returns
        // a new instance.
        return EmptyTokenManager()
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
