/*
 * Toothpick factory that constructs a new PreferredTracksManagerImpl from the TrackPreferences
 * bound in the given scope. Since every flag is false, each injection gets its own instance and
 * therefore its own listener fields.
 */
package com.obnomex.feature.player.data.track.preferences

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

class PreferredTracksManagerImpl__Factory : Factory<PreferredTracksManagerImpl> {
  override fun createInstance(scope: Scope): PreferredTracksManagerImpl {
    val targetScope = getTargetScope(scope)
    return PreferredTracksManagerImpl(
        
        targetScope.getInstance(TrackPreferences::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
