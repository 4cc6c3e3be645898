/*
 * Lets Toothpick construct PushNotificationPreferencesRepositoryImpl by pulling a Context from the
 * scope it is asked in and passing it to the constructor.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class PushNotificationPreferencesRepositoryImpl__Factory : Factory<com.obnomex.feature.pushnotification.data.PushNotificationPreferencesRepositoryImpl> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.PushNotificationPreferencesRepositoryImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(android.content.Context::class.java) as android.content.Context
    return com.obnomex.feature.pushnotification.data.PushNotificationPreferencesRepositoryImpl(param1)
  }

  /**
   * Returning the given scope unchanged means the dependencies come from whichever scope requests
   * the repository, not from a fixed ancestor.
   */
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
   * With no singleton flag, every createInstance call yields a fresh repository, and those
   * instances share state only through SharedPreferences.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
