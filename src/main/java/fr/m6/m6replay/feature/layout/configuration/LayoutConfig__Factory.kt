/*
 * Toothpick factory that creates a new LayoutConfig on each call from the Context found in the
 * given scope. Every flag method returns false, so nothing is scoped or cached.
 */
package fr.m6.m6replay.feature.layout.configuration

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LayoutConfig__Factory : Factory<LayoutConfig> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): LayoutConfig {
        // A Context must be bound in the scope. LayoutConfig reads its resource in the
        // constructor, so the value is read again at each creation.
        val context: Context = getTargetScope(scope).getInstance(Context::class.java) as Context
        return LayoutConfig(context)
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }


    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
