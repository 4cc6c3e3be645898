/*
 * Builds a TouchReplayControl for Toothpick by pulling each of its twelve constructor dependencies
 * from the scope it is asked to use. No scope, singleton or releasable annotation is reported, so
 * no instance is kept and every createInstance call yields a new control.
 */
package com.obnomex.feature.player.presentation.mobile.control.replay

import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import com.obnomex.feature.player.presentation.control.AdPauseControlViewHandler
import com.obnomex.feature.player.presentation.control.TrackControlViewHandler
import com.obnomex.feature.player.presentation.control.replay.ReplayPlayingControlViewHandler
import com.obnomex.feature.player.presentation.mobile.control.BrightnessControlHandler
import com.obnomex.feature.player.presentation.mobile.control.VolumeControlHandler

import app.tracking2.ContentEventListener as PlayerControlTaggingPlan

import com.obnomex.feature.player.domain.config.PlayerConfig

import navigation.NavigationContextSupplier

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager

import toothpick.Factory
import toothpick.Scope

class TouchReplayControl__Factory : Factory<TouchReplayControl> {
  /**
   * All five annotation flags are false, which keeps the control unscoped.
   */
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  /**
   * The target scope is the caller's scope unchanged, so dependencies resolve from wherever the
   * request starts.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): TouchReplayControl {
    val _scope = getTargetScope(scope)
    // Arguments must stay in the constructor's parameter order. PlayerControlTaggingPlan is an
    // import alias, so its lookup key is ContentEventListener. The first argument asks the scope
    // for Scope itself.
    return TouchReplayControl(
      _scope.getInstance(Scope::class.java),
      _scope.getInstance(PlayerControlTaggingPlan::class.java),
      _scope.getInstance(PlayerConfig::class.java),
      _scope.getInstance(LayoutConfig::class.java),
      _scope.getInstance(ReplayControlResourceManager::class.java),
      _scope.getInstance(ReplayPlayingControlViewHandler::class.java),
      _scope.getInstance(BrightnessControlHandler::class.java),
      _scope.getInstance(VolumeControlHandler::class.java),
      _scope.getInstance(TrackControlViewHandler::class.java),
      _scope.getInstance(AdPauseControlViewHandler.Factory::class.java),
      _scope.getInstance(NavigationContextSupplier::class.java),
      _scope.getInstance(NavigationRequestLauncher::class.java)
    )
  }
}
