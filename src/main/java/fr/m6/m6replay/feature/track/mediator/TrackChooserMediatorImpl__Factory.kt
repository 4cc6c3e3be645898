/*
 * Toothpick factory that builds a TrackChooserMediatorImpl. It pulls a Context,
 * ResourceTrackLabels and RemoteConfig from the given scope and passes them to the constructor in
 * that order. Each createInstance call constructs a new mediator.
 */
package fr.m6.m6replay.feature.track.mediator

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class TrackChooserMediatorImpl__Factory : Factory<fr.m6.m6replay.feature.track.mediator.TrackChooserMediatorImpl> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.track.mediator.TrackChooserMediatorImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        val param2 = targetScope.getInstance(app.player.track.ResourceTrackLabels::class.java) as app.player.track.ResourceTrackLabels
        val param3 = targetScope.getInstance(app.config.sources.RemoteConfig::class.java) as app.config.sources.RemoteConfig
        return fr.m6.m6replay.feature.track.mediator.TrackChooserMediatorImpl(param1, param2, param3)
    }

    /**
     * Dependencies are resolved in the scope that is passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags report false, meaning the class declares no scope, singleton or
     * releasable annotation.
     */
    override fun hasReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() =
        false

    override fun hasProvidesReleasableAnnotation() =
        false

    override fun hasScopeAnnotation() = false
}
