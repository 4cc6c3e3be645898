/*
 * Toothpick factory that creates a NotificationPermissionTask by resolving its config, push
 * preference repository, push state manager, cold-start counter, clock and permission flow from
 * the given scope. getTargetScope returns the scope unchanged and every annotation flag is false,
 * so the factory adds no scoping of its own.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import config.Config
import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushStateManager
import app.ui2.Indexed as ColdStartCountSupplier
import com.obnomex.feature.pushnotification.domain.PushNotificationPermissionFlow
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class NotificationPermissionTask__Factory : Factory<NotificationPermissionTask> {
  override fun createInstance(scope: Scope): NotificationPermissionTask {
    val finalScope = getTargetScope(scope)
    // All six dependencies must be resolvable from the scope. They are passed in constructor order, so reordering must follow the constructor.
    val param1 = finalScope.getInstance(Config::class.java) as Config
    val param2 = finalScope.getInstance(PushNotificationPreferencesRepository::class.java) as PushNotificationPreferencesRepository
    val param3 = finalScope.getInstance(PushStateManager::class.java) as PushStateManager
    // ColdStartCountSupplier is an import alias for app.ui2.Indexed, so the binding looked up is
    // that class's.
    val param4 = finalScope.getInstance(ColdStartCountSupplier::class.java) as ColdStartCountSupplier
    // The clock comes from the scope, so a test scope can bind a fixed time for the task's
    // ask-interval check.
    val param5 = finalScope.getInstance(ClockRepository::class.java) as ClockRepository
    val param6 = finalScope.getInstance(PushNotificationPermissionFlow::class.java) as PushNotificationPermissionFlow
    return NotificationPermissionTask(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
