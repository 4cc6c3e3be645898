/*
 * Builds OnlineDrmSessionManagerFactory from a PlayerConfig and a
 * WidevineDrmTodayMediaDrmCallback, both resolved from the scope passed in.
 */
package fr.m6.m6replay.media.drm

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.component.config.PlayerConfig

class OnlineDrmSessionManagerFactory__Factory : Factory<OnlineDrmSessionManagerFactory> {

  override fun createInstance(scope: Scope): OnlineDrmSessionManagerFactory {
    // getTargetScope returns the scope unchanged, so both lookups use the caller's scope, and the
    // arguments follow the constructor's order.
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance<PlayerConfig>(PlayerConfig::class.java)
    val param2 = parentScope.getInstance<WidevineDrmTodayMediaDrmCallback>(WidevineDrmTodayMediaDrmCallback::class.java)
    return OnlineDrmSessionManagerFactory(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, as the class has no scope, singleton or releasable annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
