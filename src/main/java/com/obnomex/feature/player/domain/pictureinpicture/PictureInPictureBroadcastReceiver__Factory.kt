/*
 * Toothpick factory that creates the receiver with its no-argument constructor. getTargetScope
 * returns the root scope, and both the scope and singleton flags are true, matching @Singleton.
 * One instance is therefore kept in the root scope and reused for every injection.
 */
package com.obnomex.feature.player.domain.pictureinpicture

import toothpick.Factory
import toothpick.Scope

class PictureInPictureBroadcastReceiver__Factory : Factory<PictureInPictureBroadcastReceiver> {
  override fun createInstance(scope: Scope): PictureInPictureBroadcastReceiver = PictureInPictureBroadcastReceiver()

  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = true

  override fun hasSingletonAnnotation(): Boolean = true
}
