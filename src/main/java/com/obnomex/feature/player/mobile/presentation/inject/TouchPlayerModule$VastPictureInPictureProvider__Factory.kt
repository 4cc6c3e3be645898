/*
 * Creates the ad picture-in-picture provider for Toothpick, resolving four dependencies in the
 * requesting scope and passing them in constructor order. Every annotation flag is false, so the
 * provider is unscoped, not a singleton, and built anew per request.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import com.obnomex.feature.player.domain.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.player.domain.config.PlayerConfig

class `TouchPlayerModule$VastPictureInPictureProvider__Factory` : Factory<`TouchPlayerModule$VastPictureInPictureProvider`> {
  override fun createInstance(scope: Scope): `TouchPlayerModule$VastPictureInPictureProvider` {
    val targetScope = getTargetScope(scope)
    // This receiver is the domain pictureinpicture type, so the scope must bind that class rather
    // than the media queue receiver the other providers take.
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    val param2 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = targetScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan
    val param4 = targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
    return `TouchPlayerModule$VastPictureInPictureProvider`(param1, param2, param3, param4)
  }

  /**
   * Returning the incoming scope keeps lookups in whichever scope asked for the provider.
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
