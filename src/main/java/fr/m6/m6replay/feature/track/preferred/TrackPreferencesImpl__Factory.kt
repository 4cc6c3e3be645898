/*
 * Toothpick factory that builds a TrackPreferencesImpl from the Context and Config found in the
 * given scope, passed to the constructor in that order. Each createInstance call constructs a new
 * instance.
 */
package fr.m6.m6replay.feature.track.preferred

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class TrackPreferencesImpl__Factory : Factory<fr.m6.m6replay.feature.track.preferred.TrackPreferencesImpl> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.track.preferred.TrackPreferencesImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
        val param2 = targetScope.getInstance(config.Config::class.java) as config.Config
        return fr.m6.m6replay.feature.track.preferred.TrackPreferencesImpl(param1, param2)
    }

    /**
     * Dependencies are resolved in the scope that is passed in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All annotation flags report false, meaning no scope, singleton or releasable annotation is
     * declared.
     */
    override fun hasReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() =
        false

    override fun hasProvidesReleasableAnnotation() =
        false

    override fun hasScopeAnnotation() = false
}
