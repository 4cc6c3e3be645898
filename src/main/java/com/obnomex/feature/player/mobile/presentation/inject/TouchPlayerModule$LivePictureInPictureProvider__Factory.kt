/*
 * Builds the live picture-in-picture provider for Toothpick by resolving its five constructor
 * dependencies from the scope it is asked from and passing them in declaration order. Every flag
 * method returns false, so the provider is unscoped and not a singleton, and a new one is made on
 * each request.
 */
package com.obnomex.feature.player.mobile.presentation.inject

import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.player.domain.config.PlayerConfig

class `TouchPlayerModule$LivePictureInPictureProvider__Factory` : Factory<`TouchPlayerModule$LivePictureInPictureProvider`> {
  override fun createInstance(scope: Scope): `TouchPlayerModule$LivePictureInPictureProvider` {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    val param2 = targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig
    val param3 = targetScope.getInstance(PlayerControlTaggingPlan::class.java) as PlayerControlTaggingPlan
    val param4 = targetScope.getInstance(PlayerAdTaggingPlan::class.java) as PlayerAdTaggingPlan
    val param5 = targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan
    // Arguments are positional, so param1 to param5 must follow the constructor's parameter order.
    // Reordering the constructor means reordering these lookups.
    return `TouchPlayerModule$LivePictureInPictureProvider`(param1, param2, param3, param4, param5)
  }

  /**
   * Returning the incoming scope means dependencies are looked up wherever injection was
   * requested, not in a fixed parent scope.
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
