/*
 * Toothpick factory for TouchAdControl: it takes PlayerConfig, AdPlayingControlViewHandler.Factory
 * and PlayerAdTaggingPlan from the given scope in constructor order and builds a new control.
 * Every annotation flag reports false, so it declares no scope, singleton or releasable rule.
 */
package com.obnomex.feature.player.presentation.mobile.control.ad

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

@Suppress("WARNINGS")
class TouchAdControl__Factory : Factory<TouchAdControl> {

  override fun createInstance(scope: Scope): TouchAdControl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PlayerConfig::class.java)
    val param2 = targetScope.getInstance(AdPlayingControlViewHandler.Factory::class.java)
    val param3 = targetScope.getInstance(PlayerAdTaggingPlan::class.java)
    return TouchAdControl(param1, param2, param3)
  }

  /**
   * Lookups stay in the scope passed to createInstance.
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
