/*
 * Creates NoOpAdHandlerFactory for Toothpick without reading anything from the scope, because its
 * constructor takes no arguments. Every flag returns false, and each call builds a new instance.
 */
package com.obnomex.feature.player.domain.ad

import toothpick.Factory
import toothpick.Scope

class NoOpAdHandlerFactory__Factory : Factory<NoOpAdHandlerFactory> {
    override fun createInstance(scope: Scope): NoOpAdHandlerFactory {
        return NoOpAdHandlerFactory()
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false
}
