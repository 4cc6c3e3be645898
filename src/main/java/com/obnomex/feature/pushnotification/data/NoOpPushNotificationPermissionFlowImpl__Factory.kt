/*
 * Toothpick factory for NoOpPushNotificationPermissionFlowImpl; the class needs no dependencies,
 * so the scope is never queried.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class NoOpPushNotificationPermissionFlowImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.NoOpPushNotificationPermissionFlowImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.NoOpPushNotificationPermissionFlowImpl {
    // The scope argument is ignored and a new instance is returned on every call.
    return com.obnomex.feature.pushnotification.data.NoOpPushNotificationPermissionFlowImpl()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, marking the class as unscoped and not a singleton.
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
