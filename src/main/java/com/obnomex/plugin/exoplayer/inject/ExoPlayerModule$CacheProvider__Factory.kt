/*
 * Builds ExoPlayerModule.CacheProvider for Toothpick from the requesting scope's Context and
 * DatabaseProvider bindings. Every flag method returns false, so no singleton is declared here,
 * and CacheProvider.get() creates a new SimpleCache on each call; sharing one cache instance
 * therefore depends on how Cache itself is bound in the scope.
 */
package com.obnomex.plugin.exoplayer.inject

import androidx.media3.database.DatabaseProvider
import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `ExoPlayerModule$CacheProvider__Factory` : Factory<ExoPlayerModule.CacheProvider> {
    override fun createInstance(scope: Scope): ExoPlayerModule.CacheProvider {
        val scope = getTargetScope(scope)
        // Here DatabaseProvider is the imported q5.DatabaseProvider, not s5.DatabaseProvider, so the second argument is the database
        // provider; the order must match CacheProvider's constructor.
        return ExoPlayerModule.CacheProvider(scope.getInstance(Context::class.java),
                                             scope.getInstance(DatabaseProvider::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Returning the argument unchanged keeps both lookups in the caller's scope.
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
