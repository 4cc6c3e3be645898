/*
 * Toothpick factory that builds NotificationPermissionTask. It resolves the task's four
 * constructor dependencies from the scope it is given and passes them in the constructor's order.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import config.Config

import toothpick.Factory
import toothpick.Scope

import fr.m6.m6replay.push.domain.repository.PushNotificationPreferencesRepository
import com.obnomex.feature.pushnotification.domain.PushStateManager

import app.timing.ClockRepository

class NotificationPermissionTask__Factory : Factory<NotificationPermissionTask> {

  override fun createInstance(scope: Scope): NotificationPermissionTask {
    // getTargetScope returns the scope unchanged, so dependencies are looked up in the caller's
    // scope rather than in a parent or root scope.
    val parentScope = getTargetScope(scope)
    val param1 = parentScope.getInstance<Config>(Config::class.java)
    val param2 = parentScope.getInstance<PushNotificationPreferencesRepository>(PushNotificationPreferencesRepository::class.java)
    val param3 = parentScope.getInstance<PushStateManager>(PushStateManager::class.java)
    val param4 = parentScope.getInstance<ClockRepository>(ClockRepository::class.java)
    return NotificationPermissionTask(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags are false, as the task class carries no scope, singleton or
   * releasable annotation.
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
