/*
 * Creates the local picture-in-picture provider for Toothpick, pulling its three dependencies from
 * the requesting scope and passing them in constructor order. With every annotation flag false,
 * Toothpick treats the provider as unscoped and builds a fresh one per request.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.player.domain.config.PlayerConfig

class `TouchPlayerModule$LocalPictureInPictureProvider__Factory` : Factory<`TouchPlayerModule$LocalPictureInPictureProvider`> {
  override fun createInstance(scope: Scope): `TouchPlayerModule$LocalPictureInPictureProvider` {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    val param2 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
    // Arguments go in positionally, so reordering the constructor parameters requires reordering
    // param1 to param3 to match.
    return `TouchPlayerModule$LocalPictureInPictureProvider`(param1, param2, param3)
  }

  /**
   * No scope annotation applies, so the target is simply the scope passed to createInstance.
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
