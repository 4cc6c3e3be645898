/*
 * Toothpick factory for LegacyGemiusConfigProvider: createInstance takes a Context from the given
 * scope and builds the provider with it.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LegacyGemiusConfigProvider__Factory : Factory<LegacyGemiusConfigProvider> {
    override fun createInstance(scope: Scope): LegacyGemiusConfigProvider {
        val targetScope = getTargetScope(scope)
        return LegacyGemiusConfigProvider(targetScope.getInstance(Context::class.java))
    }

    /**
     * These flags all answer false, so no scope, singleton or releasable behaviour is attached,
     * and getTargetScope leaves the caller's scope unchanged.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
