/*
 * Toothpick factory that creates AndroidProfileListResourceManager from the Context resolved in
 * the given scope. All annotation flags are false, so no scope, singleton or releasable handling
 * applies to it.
 */
package fr.m6.m6replay.feature.profiles.presentation.list

import toothpick.Factory
import toothpick.Scope

class AndroidProfileListResourceManager__Factory : Factory<AndroidProfileListResourceManager> {

    /**
     * A new manager is built on every call around the resolved Context.
     */
    override fun createInstance(scope: Scope): AndroidProfileListResourceManager {
        val scope = getTargetScope(scope)
        val context = scope.getInstance<android.content.Context>(android.content.Context::class.java)
        return AndroidProfileListResourceManager(context)
    }

    /**
     * Returns the incoming scope, so the Context must be available there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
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
