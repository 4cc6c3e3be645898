/*
 * Toothpick factory that builds a PreferredTracksManagerImpl from the TrackPreferences instance
 * found in the given scope. Each createInstance call constructs a new manager.
 */
package fr.m6.m6replay.feature.track.preferred

import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class PreferredTracksManagerImpl__Factory : Factory<fr.m6.m6replay.feature.track.preferred.PreferredTracksManagerImpl> {
    override fun createInstance(scope: Scope): fr.m6.m6replay.feature.track.preferred.PreferredTracksManagerImpl {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(fr.m6.m6replay.feature.track.preferred.TrackPreferences::class.java) as fr.m6.m6replay.feature.track.preferred.TrackPreferences
        return fr.m6.m6replay.feature.track.preferred.PreferredTracksManagerImpl(param1)
    }

    /**
     * The dependency is resolved in the scope that is passed in.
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
