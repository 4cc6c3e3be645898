package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `ExoPlayerModule$DatabaseProviderProvider__Factory` : Factory<ExoPlayerModule.DatabaseProviderProvider> {
    override fun createInstance(scope: Scope): ExoPlayerModule.DatabaseProviderProvider {
        val scope = getTargetScope(scope)
        // This factory is unscoped, so each request builds a new DatabaseProviderProvider, whose
        // get() then constructs a new StandaloneDatabaseProvider from this Context.
        return ExoPlayerModule.DatabaseProviderProvider(scope.getInstance(Context::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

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
