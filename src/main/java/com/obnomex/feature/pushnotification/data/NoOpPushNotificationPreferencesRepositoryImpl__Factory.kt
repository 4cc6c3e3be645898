/*
 * Toothpick factory for NoOpPushNotificationPreferencesRepositoryImpl, which has an empty
 * constructor, so nothing is resolved from the scope.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class NoOpPushNotificationPreferencesRepositoryImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.NoOpPushNotificationPreferencesRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.NoOpPushNotificationPreferencesRepositoryImpl {
    // Each call returns a fresh instance; since the class keeps no state, separate instances
    // behave the same.
    return com.obnomex.feature.pushnotification.data.NoOpPushNotificationPreferencesRepositoryImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so Toothpick applies no scope or singleton caching.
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
