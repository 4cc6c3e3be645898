/*
 * Toothpick factory for HuHrFullScreenAdFactory: each createInstance call builds a new object
 * through its no-argument constructor without touching the scope, the target scope is the caller's
 * own, and all five annotation flags report false.
 */
package fr.m6.m6replay.plugin.gemius.sdk.ad.factory

import toothpick.Factory
import toothpick.Scope

internal class HuHrFullScreenAdFactory__Factory : Factory<HuHrFullScreenAdFactory> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): HuHrFullScreenAdFactory {
        return HuHrFullScreenAdFactory()
    }

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
