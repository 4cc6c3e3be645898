/*
 * Builds a BandwidthMeterProvider for Toothpick by resolving its Context from the scope it is
 * given. Every flag method returns false, so the factory declares no scope, singleton or
 * releasable behavior, and each request creates a new provider.
 */
package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class BandwidthMeterProvider__Factory : Factory<BandwidthMeterProvider> {
    override fun createInstance(scope: Scope): BandwidthMeterProvider {
        val scope = getTargetScope(scope)
        return BandwidthMeterProvider(scope.getInstance(Context::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Returns its argument unchanged, so the Context comes from whichever scope asked for the
     * provider.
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
