/*
 * Toothpick factory that builds GemiusConfigProvider by fetching a Context from the scope it is
 * given and passing it to the constructor.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class GemiusConfigProvider__Factory : Factory<GemiusConfigProvider> {
    override fun createInstance(scope: Scope): GemiusConfigProvider {
        val targetScope = getTargetScope(scope)
        return GemiusConfigProvider(targetScope.getInstance(Context::class.java))
    }

    /**
     * Every annotation check answers false, so Toothpick treats the provider as unscoped, with no
     * singleton or releasable handling.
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
