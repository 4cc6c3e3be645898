/*
 * Toothpick factory that builds a HuGemiusReporterFactory from a GemiusEventTrackerFactory looked
 * up in the scope it is given.
 */
package com.obnomex.plugin.gemius.reporter

import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import toothpick.Factory
import toothpick.Scope

class HuGemiusReporterFactory__Factory : Factory<HuGemiusReporterFactory> {
    /**
     * A new HuGemiusReporterFactory is created on every call; nothing is cached in this factory.
     */
    override fun createInstance(scope: Scope): HuGemiusReporterFactory {
        val targetScope = getTargetScope(scope)
        val gemiusEventTrackerFactory =
            targetScope.getInstance(GemiusEventTrackerFactory::class.java) as GemiusEventTrackerFactory
        val huGemiusReporterFactory = HuGemiusReporterFactory(gemiusEventTrackerFactory)
        return huGemiusReporterFactory
    }

    /**
     * The incoming scope is used as is for dependency lookup.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * These flags all return false, telling Toothpick the class has no singleton, releasable or
     * scope annotation.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
