/*
 * Toothpick factory for GetPushNotificationUseCaseImpl, resolving PushStateManager from the scope
 * it is given.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class GetPushNotificationUseCaseImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.GetPushNotificationUseCaseImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.GetPushNotificationUseCaseImpl {
    val targetScope = getTargetScope(scope)
    val parentScope0 = targetScope
    // Which PushStateManager arrives, for example LegacyPushStateManagerImpl or
    // NoOpPushStateManagerImpl, depends only on the scope's binding.
    val param1 = parentScope0.getInstance(com.obnomex.feature.pushnotification.domain.PushStateManager::class.java) as com.obnomex.feature.pushnotification.domain.PushStateManager
    return com.obnomex.feature.pushnotification.data.GetPushNotificationUseCaseImpl(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, Toothpick caches nothing, so each injection gets a new use case built
   * around whatever manager the scope returns at that moment.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
