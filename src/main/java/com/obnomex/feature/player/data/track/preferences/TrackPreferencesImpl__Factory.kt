/*
 * Toothpick factory that builds a new TrackPreferencesImpl with the Context and PlayerConfig from
 * the given scope, in constructor order. With every flag false, no instance is cached between
 * requests.
 */
package com.obnomex.feature.player.data.track.preferences

import android.content.Context
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class TrackPreferencesImpl__Factory : Factory<TrackPreferencesImpl> {
  override fun createInstance(scope: Scope): TrackPreferencesImpl {
    val targetScope = getTargetScope(scope)
    return TrackPreferencesImpl(
        
        targetScope.getInstance(Context::class.java),
        targetScope.getInstance(PlayerConfig::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
