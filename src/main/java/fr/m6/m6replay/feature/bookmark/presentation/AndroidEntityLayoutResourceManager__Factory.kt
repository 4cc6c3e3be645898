/*
 * Toothpick factory that builds AndroidEntityLayoutResourceManager from the Context bound in the
 * requesting scope. No member injection follows construction, and every annotation flag returns
 * false, so the binding is neither scoped nor singleton.
 */
package fr.m6.m6replay.feature.bookmark.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidEntityLayoutResourceManager__Factory : Factory<AndroidEntityLayoutResourceManager> {

    override fun createInstance(scope: Scope): AndroidEntityLayoutResourceManager {
        val targetScope = getTargetScope(scope)
        return AndroidEntityLayoutResourceManager(targetScope.getInstance(Context::class.java) as Context)
    }

    /**
     * The Context is resolved from the caller's scope, not from the root scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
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
}
