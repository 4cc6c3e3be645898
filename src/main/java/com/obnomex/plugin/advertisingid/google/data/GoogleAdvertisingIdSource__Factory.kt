/*
 * Toothpick factory that looks up a Context in the scope and passes it to a new
 * GoogleAdvertisingIdSource. The scope must already bind Context, because the lookup runs on every
 * creation and no instance is cached.
 */
package com.obnomex.plugin.advertisingid.google.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

internal class GoogleAdvertisingIdSource__Factory : Factory<GoogleAdvertisingIdSource> {
    override fun createInstance(scope: Scope): GoogleAdvertisingIdSource {
        // getTargetScope returns the scope unchanged, so Context is resolved in the requesting
        // scope itself.
        val targetScope = getTargetScope(scope)
        val context: Context = targetScope.getInstance(Context::class.java) as Context
        return GoogleAdvertisingIdSource(context)
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
