/*
 * Toothpick factory that creates a new VolumeControlHandler on each request, resolving Context and
 * PlayerConfig from the requesting scope. Every has* method returns false, so the handler is
 * treated as unscoped and each injection gets its own instance with its own Handler and bound
 * view.
 */
package com.obnomex.feature.player.mobile.presentation.control

import android.content.Context
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class VolumeControlHandler__Factory : Factory<VolumeControlHandler> {

  override fun createInstance(scope: Scope): VolumeControlHandler {
    val targetScope = getTargetScope(scope)
    return VolumeControlHandler(
      targetScope.getInstance(Context::class.java),
      targetScope.getInstance(PlayerConfig::class.java)
    )
  }

  /**
   * Resolution happens in the scope passed in, not in a parent.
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
