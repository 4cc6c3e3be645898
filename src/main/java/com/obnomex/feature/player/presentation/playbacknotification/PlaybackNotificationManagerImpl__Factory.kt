/*
 * Toothpick factory that builds PlaybackNotificationManagerImpl from the Context and
 * DeepLinkCreator bound in the requesting scope. Every annotation flag returns false, so Toothpick
 * treats the class as neither scoped nor a singleton.
 */
package com.obnomex.feature.player.presentation.playbacknotification

import android.content.Context
import fr.m6.m6replay.deeplink.DeepLinkCreator
import toothpick.Factory
import toothpick.Scope

class PlaybackNotificationManagerImpl__Factory : Factory<PlaybackNotificationManagerImpl> {
  override fun createInstance(scope: Scope): PlaybackNotificationManagerImpl {
    val targetScope = getTargetScope(scope)
    // Both lookups must be bound in the scope, and the casts only narrow the results of
    // getInstance to the constructor's types.
    return PlaybackNotificationManagerImpl(targetScope.getInstance(Context::class.java) as Context, targetScope.getInstance(DeepLinkCreator::class.java) as DeepLinkCreator)
  }
  /**
   * Returns the given scope unchanged, so dependencies come from whichever scope makes the
   * request.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
