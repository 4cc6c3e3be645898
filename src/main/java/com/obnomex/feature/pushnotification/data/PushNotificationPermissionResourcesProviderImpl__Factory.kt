/*
 * Builds PushNotificationPermissionResourcesProviderImpl instances for Toothpick. It resolves the
 * single Context dependency from the requesting scope and reports no scope, singleton or
 * releasable annotation, so Toothpick treats the class as unscoped.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class PushNotificationPermissionResourcesProviderImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.PushNotificationPermissionResourcesProviderImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.PushNotificationPermissionResourcesProviderImpl {
    val targetScope = getTargetScope(scope)
    // The cast is unchecked at compile time, so the scope's Context binding must yield an
    // android.content.Context or this throws ClassCastException.
    val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return com.obnomex.feature.pushnotification.data.PushNotificationPermissionResourcesProviderImpl(param1)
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
