/*
 * Builds a DevicesApiProvider for Toothpick by fetching an OkHttpClient and then a Config from the
 * scope it is given and passing both to the provider's constructor. Every annotation flag returns
 * false, so the instance is marked neither scoped, singleton nor releasable.
 */
package com.obnomex.feature.devicesmanagementcenter.presentation.inject

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class `DevicesManagementCenterModule$DevicesApiProvider__Factory` : Factory<DevicesManagementCenterModule.DevicesApiProvider> {

  override fun createInstance(scope: Scope): com.obnomex.feature.devicesmanagementcenter.presentation.inject.DevicesManagementCenterModule.DevicesApiProvider {
    val targetScope = getTargetScope(scope)
    val okHttpClient = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val config = targetScope.getInstance(Config::class.java) as Config
    return com.obnomex.feature.devicesmanagementcenter.presentation.inject.DevicesManagementCenterModule.DevicesApiProvider(
      okHttpClient, config
    )
  }

  /**
   * Dependencies are resolved in the caller's own scope, not in a parent scope chosen by
   * annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
