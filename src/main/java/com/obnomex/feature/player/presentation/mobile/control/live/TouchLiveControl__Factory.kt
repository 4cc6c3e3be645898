/*
 * Builds a TouchLiveControl by resolving each of its ten constructor arguments from the scope it
 * is given, then passing them in to the constructor. getTargetScope returns that same scope, so
 * every lookup starts there. Every has-annotation flag returns false, so nothing here marks the
 * control as singleton, scoped or releasable.
 */
package com.obnomex.feature.player.presentation.mobile.control.live

import com.obnomex.component.layout.presentation.configuration.LayoutConfig
import navigation.NavigationContextSupplier
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.presentation.control.TrackControlViewHandler
import com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler
import com.obnomex.feature.player.presentation.mobile.control.BrightnessControlHandler
import com.obnomex.feature.player.presentation.mobile.control.VolumeControlHandler
import toothpick.Factory
import toothpick.Scope

class TouchLiveControl__Factory : Factory<TouchLiveControl> {
  override fun createInstance(scope: Scope): TouchLiveControl {
    val targetScope = getTargetScope(scope)
    // Scope is requested like any other type, so the control receives whatever the target scope
    // binds for Scope.
    val param1 = targetScope.getInstance(Scope::class.java) as Scope
    val param2 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = targetScope.getInstance(LayoutConfig::class.java) as LayoutConfig
    val param4 =
        targetScope.getInstance(LivePlayingControlViewHandler::class.java) as LivePlayingControlViewHandler
    val param5 =
        targetScope.getInstance(BrightnessControlHandler::class.java) as BrightnessControlHandler
    val param6 = targetScope.getInstance(VolumeControlHandler::class.java) as VolumeControlHandler
    val param7 =
        targetScope.getInstance(TrackControlViewHandler::class.java) as TrackControlViewHandler
    // PlayerControlTaggingPlan is an import alias of ContentEventListener, so this looks up that
    // listener type's binding.
    val param8 =
        targetScope.getInstance(PlayerControlTaggingPlan::class.java) as PlayerControlTaggingPlan
    val param9 =
        targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier
    val param10 =
        targetScope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher
    // Arguments are passed by position; the ten types all differ, so passing them out of order
    // would fail to compile rather than inject the wrong object.
    return TouchLiveControl(param1, param2, param3, param4, param5, param6, param7, param8, param9,
        param10)
  }

  /**
   * Returning the incoming scope unchanged means no other scope is chosen before the getInstance
   * calls above.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  /**
   * With this false, nothing here asks the injector to keep one shared instance of the control.
   */
  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false
}
