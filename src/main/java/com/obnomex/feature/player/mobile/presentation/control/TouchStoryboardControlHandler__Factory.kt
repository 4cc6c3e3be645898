/*
 * Toothpick factory that builds a new TouchStoryboardControlHandler from the scope it is asked
 * from. The cache is looked up under the name of the OfflineImageCache qualifier, so a binding
 * under that name must exist. Every has* method returns false, so Toothpick keeps no scoped or
 * singleton instance.
 */
package com.obnomex.feature.player.mobile.presentation.control

import android.content.Context
import app.cache.Cache2 as Cache
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class TouchStoryboardControlHandler__Factory : Factory<TouchStoryboardControlHandler> {

  override fun createInstance(scope: Scope): TouchStoryboardControlHandler {
    val targetScope = getTargetScope(scope)
    return TouchStoryboardControlHandler(
      targetScope.getInstance(Context::class.java),
      targetScope.getInstance(PlayerConfig::class.java),
      targetScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache")
    )
  }

  /**
   * Dependencies are resolved in the requesting scope itself, not in a parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
