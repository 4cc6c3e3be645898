/*
 * Builds UpdatePushNotificationUseCaseImpl for Toothpick by resolving a PushStateManager from the
 * requesting scope.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class UpdatePushNotificationUseCaseImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.UpdatePushNotificationUseCaseImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.UpdatePushNotificationUseCaseImpl {
    val targetScope = getTargetScope(scope)
    // PushStateManager is an interface here, so the scope must bind it to an implementation or
    // this lookup throws at runtime.
    val param1 = targetScope.getInstance(com.obnomex.feature.pushnotification.domain.PushStateManager::class.java) as com.obnomex.feature.pushnotification.domain.PushStateManager
    return com.obnomex.feature.pushnotification.data.UpdatePushNotificationUseCaseImpl(param1)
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
   * Returning false leaves any caching to the scope's bindings, and this factory itself produces a
   * new use case on each call.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
