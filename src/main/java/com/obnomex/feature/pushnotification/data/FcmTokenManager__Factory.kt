/*
 * Toothpick factory for FcmTokenManager that resolves PushSolution from the requesting scope.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class FcmTokenManager__Factory : Factory<com.obnomex.feature.pushnotification.data.FcmTokenManager> {
  /**
   * All five flags return false, so the manager is unscoped and built again on every request.
   */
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

  /**
   * Whichever PushSolution the scope binds, such as NoOpPushSolution if that is the binding, is
   * the one the manager receives.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.FcmTokenManager {
    val targetScope = getTargetScope(scope)
    val parentScope0 = targetScope
    val param1 = parentScope0.getInstance(push.PushSolution::class.java) as push.PushSolution
    return com.obnomex.feature.pushnotification.data.FcmTokenManager(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
