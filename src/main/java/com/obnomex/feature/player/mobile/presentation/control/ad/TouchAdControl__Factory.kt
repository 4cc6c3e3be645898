/*
 * Toothpick factory that builds a new TouchAdControl on each request, taking the
 * AdPlayingControlViewHandler and PlayerAdTaggingPlan from the scope it is called with. Every has*
 * method returns false, so no scoped or singleton instance is kept, and each created control holds
 * its own view and lateinit state.
 */
package com.obnomex.feature.player.mobile.presentation.control.ad

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.feature.player.presentation.control.ad.AdPlayingControlViewHandler
import toothpick.Factory
import toothpick.Scope

class TouchAdControl__Factory : Factory<TouchAdControl> {

  override fun createInstance(scope: Scope): TouchAdControl {
    val targetScope = getTargetScope(scope)
    return TouchAdControl(
        targetScope.getInstance(AdPlayingControlViewHandler::class.java),
        targetScope.getInstance(PlayerAdTaggingPlan::class.java)
    )
  }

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
