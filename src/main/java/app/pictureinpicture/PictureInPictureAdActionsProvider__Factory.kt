/*
 * Builds PictureInPictureAdActionsProvider for Toothpick, taking the broadcast receiver, remote
 * config and ad listener from the requesting scope; the provider passes all three to every ad
 * controls object its get creates.
 */
package app.pictureinpicture

import app.config.sources.RemoteConfig
import app.tracking2.AdListener
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import toothpick.Factory
import toothpick.Scope

class PictureInPictureAdActionsProvider__Factory : Factory<PictureInPictureAdActionsProvider> {
  override fun createInstance(scope: Scope): PictureInPictureAdActionsProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    val param2 = targetScope.getInstance(RemoteConfig::class.java) as RemoteConfig
    val param3 = targetScope.getInstance(AdListener::class.java) as AdListener
    // The argument order must match the constructor: broadcast receiver, player config, then ad
    // tagging listener.
    return PictureInPictureAdActionsProvider(param1, param2, param3)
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

  /**
   * This flag returns false, as do the other four, so the provider itself is rebuilt on each
   * request rather than shared.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
