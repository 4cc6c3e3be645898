/*
 * Builds the replay picture-in-picture provider for Toothpick from four dependencies resolved in
 * the requesting scope, passed in constructor order. All annotation flags return false, so
 * Toothpick neither caches nor releases the provider and makes a new one per request.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.player.domain.config.PlayerConfig

class `TouchPlayerModule$ReplayPictureInPictureProvider__Factory` : Factory<`TouchPlayerModule$ReplayPictureInPictureProvider`> {
  override fun createInstance(scope: Scope): `TouchPlayerModule$ReplayPictureInPictureProvider` {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    val param2 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = targetScope.getInstance(PlayerControlTaggingPlan::class.java) as PlayerControlTaggingPlan
    val param4 = targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
    // Arguments are positional, so param1 to param4 must follow the constructor's parameter order.
    return `TouchPlayerModule$ReplayPictureInPictureProvider`(param1, param2, param3, param4)
  }

  /**
   * Dependencies resolve in the scope that requested the provider rather than in a fixed one.
   */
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
