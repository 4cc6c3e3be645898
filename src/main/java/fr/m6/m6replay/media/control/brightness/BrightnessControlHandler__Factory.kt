/*
 * Toothpick factory that builds a BrightnessControlHandler, resolving Context and PlayerConfig
 * from the scope it receives. It reports no scope, singleton or releasable annotations, so
 * Toothpick neither caches the result nor binds it to a narrower scope.
 */
package fr.m6.m6replay.media.control.brightness

import android.content.Context
import fr.m6.m6replay.component.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class BrightnessControlHandler__Factory : Factory<BrightnessControlHandler> {
  override fun createInstance(scope: Scope): BrightnessControlHandler {
    val targetScope = getTargetScope(scope)
    return BrightnessControlHandler(targetScope.getInstance(Context::class.java) as Context, targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig)
  }

  /**
   * Dependencies are resolved in the caller's scope unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
