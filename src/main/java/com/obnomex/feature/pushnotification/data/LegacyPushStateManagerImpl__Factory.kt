/*
 * Toothpick factory for LegacyPushStateManagerImpl that resolves its two constructor dependencies
 * from the scope it is given.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class LegacyPushStateManagerImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.LegacyPushStateManagerImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.LegacyPushStateManagerImpl {
    val targetScope = getTargetScope(scope)
    val parentScope0 = targetScope
    // The preferences repository is resolved first and the tagging plan second, matching the
    // constructor's parameter order; both come from the same target scope.
    val param1 = parentScope0.getInstance(fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository::class.java) as fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
    val parentScope1 = targetScope
    val param2 = parentScope1.getInstance(com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan::class.java) as com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
    return com.obnomex.feature.pushnotification.data.LegacyPushStateManagerImpl(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so each request builds a new manager, each with its own BehaviorSubject
   * and its own blocking read of the stored flag.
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
