/*
 * Toothpick factory that builds DefaultDaiPluginFactory through its no-argument constructor and
 * keeps it in the scope that requests it.
 */
package fr.m6.m6replay.media.player.plugin.dai

import toothpick.Factory
import toothpick.Scope

class DefaultDaiPluginFactory__Factory : Factory<DefaultDaiPluginFactory> {
    override fun createInstance(scope: Scope): DefaultDaiPluginFactory {
        return DefaultDaiPluginFactory()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Every annotation flag reports false, so no singleton or releasable handling applies.
     */
    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
