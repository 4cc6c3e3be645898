/*
 * Creates PlayerEngineHttpDataSourceFactoryProvider for Toothpick from the requesting scope's
 * Context. All flag methods return false, so no scope or singleton is declared and each request
 * yields a new provider.
 */
package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PlayerEngineHttpDataSourceFactoryProvider__Factory : Factory<PlayerEngineHttpDataSourceFactoryProvider> {
    override fun createInstance(scope: Scope): PlayerEngineHttpDataSourceFactoryProvider {
        val scope = getTargetScope(scope)
        return PlayerEngineHttpDataSourceFactoryProvider(scope.getInstance(Context::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * The Context is resolved in the scope that was passed to createInstance.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
