/*
 * Lets Toothpick build a TouchLiveControl by pulling its nine dependencies from the scope it is
 * given. The target scope is that same scope, and all annotation queries answer false, so no
 * scope, singleton or releasable binding is declared. Each constructor argument is fetched and
 * cast to its parameter type before the control is created.
 */
package com.obnomex.feature.player.mobile.presentation.control.live

import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.feature.player.mobile.presentation.control.BrightnessControlHandler
import com.obnomex.feature.player.mobile.presentation.control.VolumeControlHandler
import com.obnomex.feature.player.presentation.control.live.LivePlayingControlViewHandler
import com.obnomex.feature.player.domain.config.PlayerConfig
import navigation.NavigationContextSupplier
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import storyboard.StoryboardControlHandler
import toothpick.Factory
import toothpick.Scope

public class TouchLiveControl__Factory : Factory<TouchLiveControl> {
  override fun createInstance(scope: Scope): TouchLiveControl {
    val targetScope = getTargetScope(scope)
    // The scope is asked for a binding of Scope itself, and the tagging argument is looked up
    // under ContentEventListener, which is imported here as PlayerControlTaggingPlan. The
    // arguments are positional, so their order must match the TouchLiveControl constructor.
    return TouchLiveControl(targetScope.getInstance(Scope::class.java) as Scope,
        targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig,
        targetScope.getInstance(LivePlayingControlViewHandler::class.java) as LivePlayingControlViewHandler,
        targetScope.getInstance(StoryboardControlHandler::class.java) as StoryboardControlHandler,
        targetScope.getInstance(BrightnessControlHandler::class.java) as BrightnessControlHandler,
        targetScope.getInstance(VolumeControlHandler::class.java) as VolumeControlHandler,
        targetScope.getInstance(PlayerControlTaggingPlan::class.java) as PlayerControlTaggingPlan,
        targetScope.getInstance(NavigationContextSupplier::class.java) as NavigationContextSupplier,
        targetScope.getInstance(NavigationRequestLauncher::class.java) as NavigationRequestLauncher)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
