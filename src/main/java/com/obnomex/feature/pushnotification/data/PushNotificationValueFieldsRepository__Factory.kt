/*
 * Supplies PushNotificationValueFieldsRepository to Toothpick. It resolves the get and update push
 * notification use cases from the calling scope and passes them in constructor order.
 */
package com.obnomex.feature.pushnotification.data

import toothpick.Factory
import toothpick.Scope

class PushNotificationValueFieldsRepository__Factory : Factory<com.obnomex.feature.pushnotification.data.PushNotificationValueFieldsRepository> {
  override fun createInstance(scope: Scope): com.obnomex.feature.pushnotification.data.PushNotificationValueFieldsRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase::class.java) as fr.m6.m6replay.push.domain.usecase.GetPushNotificationUseCase
    // The lookup fails at runtime if neither this scope nor its parents bind
    // UpdatePushNotificationUseCase.
    val param2 = targetScope.getInstance(fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase::class.java) as fr.m6.m6replay.push.domain.usecase.UpdatePushNotificationUseCase
    return com.obnomex.feature.pushnotification.data.PushNotificationValueFieldsRepository(param1, param2)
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
   * With no singleton flag, each injection of the repository gets a new instance whose use cases
   * are freshly resolved.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
