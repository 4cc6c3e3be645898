/*
 * Toothpick factory that builds AdPauseControlViewHandler by looking up its four dependencies in
 * the requesting scope, in constructor order, and passing them in. Every annotation flag is false,
 * so the factory asks the scope neither to keep nor to release the result.
 */
package com.obnomex.feature.player.presentation.control

import android.content.Context
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler
import toothpick.Factory
import toothpick.Scope

class AdPauseControlViewHandler__Factory : Factory<AdPauseControlViewHandler> {
  override fun createInstance(scope: Scope): AdPauseControlViewHandler {
    // getTargetScope returns the scope it is given, so each dependency must be resolvable from the
    // scope that asks for this handler.
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(Context::class.java) as Context
    val param2 = currentScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = currentScope.getInstance(AdPlayingControlViewHandler::class.java) as AdPlayingControlViewHandler
    val param4 = currentScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan
    return AdPauseControlViewHandler(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
