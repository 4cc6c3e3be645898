/*
 * Creates PushStateManagerImpl for Toothpick from an Application, a permission flow and a tagging
 * plan, all resolved in the requesting scope.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class PushStateManagerImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.PushStateManagerImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.PushStateManagerImpl {
    val targetScope = getTargetScope(scope)
    // The lookup asks for Application rather than Context, so the scope needs an explicit
    // Application binding.
    val param1 = targetScope.getInstance(android.app.Application::class.java) as android.app.Application
    val param2 = targetScope.getInstance(com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow::class.java) as com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow
    val param3 = targetScope.getInstance(com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan::class.java) as com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
    // The constructor registers lifecycle callbacks and nothing here marks the class as a
    // singleton, so every createInstance call adds another registered callback set.
    return com.obnomex.feature.pushnotification.data.PushStateManagerImpl(param1, param2, param3)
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
