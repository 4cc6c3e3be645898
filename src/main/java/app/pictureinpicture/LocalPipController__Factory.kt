/*
 * Builds LocalPipController for Toothpick from the picture-in-picture broadcast receiver found in
 * the requesting scope.
 */
package app.pictureinpicture

import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import toothpick.Factory
import toothpick.Scope

class LocalPipController__Factory : Factory<LocalPipController> {
  override fun createInstance(scope: Scope): LocalPipController {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    return LocalPipController(param1)
  }

  /**
   * The requesting scope is also the one the receiver is taken from; with every flag below false,
   * each request gets a new, unscoped controller.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false
}
