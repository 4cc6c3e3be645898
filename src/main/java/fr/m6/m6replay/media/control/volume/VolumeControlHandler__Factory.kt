/*
 * Toothpick factory that builds a VolumeControlHandler from the Context and RemoteConfig found in
 * the given scope, with all annotation flags false.
 */
package fr.m6.m6replay.media.control.volume

import android.content.Context
import app.config.sources.RemoteConfig
import toothpick.Factory
import toothpick.Scope

class VolumeControlHandler__Factory : Factory<VolumeControlHandler> {
  override fun hasReleasableAnnotation() = false

  override fun createInstance(scope: Scope): VolumeControlHandler {
    val scopeWithAnnotation = getTargetScope(scope)
    // The Context comes from whatever binding the scope holds for it, and the handler uses it to
    // get the audio system service.
    return VolumeControlHandler(scopeWithAnnotation.getInstance(Context::class.java) as Context,
        scopeWithAnnotation.getInstance(RemoteConfig::class.java) as RemoteConfig)
  }

  /**
   * Uses the given scope unchanged, so dependencies resolve from the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
