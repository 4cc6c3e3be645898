/*
 * Builds PushNotificationPermissionFlowImpl for Toothpick. createInstance resolves a Context from
 * the given scope and passes it to the constructor. getTargetScope returns the incoming scope
 * unchanged, and every annotation check returns false, so instances are made in the requesting
 * scope with no singleton or releasable handling.
 */
package com.obnomex.feature.pushnotification.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class PushNotificationPermissionFlowImpl__Factory : Factory<PushNotificationPermissionFlowImpl> {
  override fun createInstance(scope: Scope): PushNotificationPermissionFlowImpl {
    val targetScope = getTargetScope(scope)
    return PushNotificationPermissionFlowImpl(targetScope.getInstance(Context::class.java) as Context)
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
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
