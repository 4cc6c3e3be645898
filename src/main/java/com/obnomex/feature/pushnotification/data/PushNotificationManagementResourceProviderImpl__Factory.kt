/*
 * A Toothpick factory that builds the resource provider by resolving a Context from the given
 * scope and passing it to the constructor. getTargetScope returns the scope unchanged, so the
 * Context comes from the requesting scope.
 */
package com.obnomex.feature.pushnotification.data

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PushNotificationManagementResourceProviderImpl__Factory : Factory<PushNotificationManagementResourceProviderImpl> {

  override fun createInstance(scope: Scope): PushNotificationManagementResourceProviderImpl {
    val targetScope = scope
    val parentScope = getTargetScope(targetScope)
    return PushNotificationManagementResourceProviderImpl(parentScope.getInstance(Context::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags return false, so Toothpick treats this binding as unscoped and not a
   * singleton.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
