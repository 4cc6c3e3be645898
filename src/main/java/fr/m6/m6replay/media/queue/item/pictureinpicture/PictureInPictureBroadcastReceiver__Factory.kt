/*
 * Tells Toothpick how to build the picture-in-picture receiver, which has no dependencies and is
 * kept as one instance in the root scope.
 */
package fr.m6.m6replay.media.queue.item.pictureinpicture

import toothpick.Factory
import toothpick.Scope

public class PictureInPictureBroadcastReceiver__Factory : Factory<PictureInPictureBroadcastReceiver> {
  override fun getTargetScope(scope: Scope): Scope {
    // Pinning the instance to the root scope, together with the scope and singleton flags below,
    // makes all scopes share one receiver. A listener set through one injection point is therefore
    // seen by all of them.
    return scope.rootScope
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): PictureInPictureBroadcastReceiver {
    return PictureInPictureBroadcastReceiver()
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
