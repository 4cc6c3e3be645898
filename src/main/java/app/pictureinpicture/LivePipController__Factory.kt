/*
 * Builds LivePipController for Toothpick: createInstance takes the picture-in-picture broadcast
 * receiver and the content event listener from the requesting scope and passes them, in that
 * order, to the constructor.
 */
package app.pictureinpicture

import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver
import app.tracking2.ContentEventListener
import toothpick.Factory
import toothpick.Scope

class LivePipController__Factory : Factory<LivePipController> {
  override fun createInstance(scope: Scope): LivePipController {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(PictureInPictureBroadcastReceiver::class.java) as PictureInPictureBroadcastReceiver
    val param2 = targetScope.getInstance(ContentEventListener::class.java) as ContentEventListener
    return LivePipController(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * All five flags return false, so Toothpick treats the controller as unscoped and not a
   * singleton, building a new one per request.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false
}
