/*
 * Toothpick factory that builds RatingManager from two scope bindings passed by position: the
 * account repository, imported here under the GigyaManager alias, and Indexed. Every annotation
 * flag is false, so instances are neither cached nor scoped and each request creates a new one.
 */
package fr.m6.m6replay.manager

import account2.AccountRepository as GigyaManager
import app.ui2.Indexed
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class RatingManager__Factory : Factory<RatingManager> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): RatingManager {
        val parentScope = getTargetScope(scope)
        return RatingManager(parentScope.getInstance(GigyaManager::class.java) as GigyaManager, parentScope.getInstance(Indexed::class.java) as Indexed)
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
