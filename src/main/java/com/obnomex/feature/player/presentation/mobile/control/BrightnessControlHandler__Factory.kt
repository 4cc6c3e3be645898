/*
 * Toothpick factory that builds BrightnessControlHandler from the scope it is given. It reports no
 * scope, singleton or releasable annotation, so getTargetScope returns the passed scope unchanged
 * and createInstance resolves both constructor dependencies there.
 */
package com.obnomex.feature.player.presentation.mobile.control

import playersettings.BrightnessPreferences
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class BrightnessControlHandler__Factory : Factory<BrightnessControlHandler> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Each call constructs a new handler, taking PlayerConfig and BrightnessPreferences from the
   * target scope by their class keys.
   */
  override fun createInstance(scope: Scope): BrightnessControlHandler {
    val targetScope = getTargetScope(scope)
    val brightnessControlHandler: BrightnessControlHandler
    brightnessControlHandler = BrightnessControlHandler(
        playerConfig = targetScope.getInstance(PlayerConfig::class.java),
        brightnessPreferences = targetScope.getInstance(BrightnessPreferences::class.java)
      )
    return brightnessControlHandler
  }
}
