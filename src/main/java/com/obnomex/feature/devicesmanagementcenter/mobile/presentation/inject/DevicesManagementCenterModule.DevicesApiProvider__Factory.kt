/*
 * Toothpick factory for the nested DevicesApiProvider: it resolves an OkHttpClient and a Config
 * from the given scope and passes them to the provider's constructor in that order. getTargetScope
 * returns the incoming scope and every flag is false, so no scope, singleton or releasable
 * handling applies.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation.inject

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class `DevicesManagementCenterModule$DevicesApiProvider__Factory` : Factory<DevicesManagementCenterModule.DevicesApiProvider> {
  override fun createInstance(scope: Scope): DevicesManagementCenterModule.DevicesApiProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param2 = targetScope.getInstance(Config::class.java) as Config
    return DevicesManagementCenterModule.DevicesApiProvider(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
