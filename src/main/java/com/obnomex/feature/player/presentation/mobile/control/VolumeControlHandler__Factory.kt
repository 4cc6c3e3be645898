/*
 * Toothpick factory that builds VolumeControlHandler from a Context and a PlayerConfig taken from
 * the given scope, and reports no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.player.presentation.mobile.control

import android.content.Context
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

@Suppress("WARNINGS")
class VolumeControlHandler__Factory : Factory<VolumeControlHandler> {

  override fun createInstance(scope: Scope): VolumeControlHandler {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(PlayerConfig::class.java)
    return VolumeControlHandler(param1, param2)
  }

  /**
   * Dependencies resolve in the caller's own scope, never a parent one.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
