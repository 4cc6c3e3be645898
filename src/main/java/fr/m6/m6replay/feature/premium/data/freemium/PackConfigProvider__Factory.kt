/*
 * Toothpick factory that builds a PackConfigProvider from the Context found in the scope it is
 * given. Every annotation check returns false and getTargetScope returns the scope unchanged, so
 * createInstance constructs a new provider on every call.
 */
package fr.m6.m6replay.feature.premium.data.freemium

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PackConfigProvider__Factory : Factory<PackConfigProvider> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): PackConfigProvider {
        val targetScope: Scope = getTargetScope(scope)
        return PackConfigProvider(targetScope.getInstance(Context::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
