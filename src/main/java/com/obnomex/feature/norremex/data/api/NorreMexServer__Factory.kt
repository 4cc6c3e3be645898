/*
 * Toothpick factory that builds NorreMexServer, fetching the platform code String by its
 * PlatformCode qualifier name plus the OkHttpClient and Config, and passing them to the
 * constructor in declared order.
 */
package com.obnomex.feature.norremex.data.api

import config.Config
import toothpick.Factory
import toothpick.Scope

class NorreMexServer__Factory : Factory<com.obnomex.feature.norremex.data.api.NorreMexServer> {
  override fun createInstance(scope: Scope): com.obnomex.feature.norremex.data.api.NorreMexServer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(java.lang.String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as kotlin.String
    val param2 = targetScope.getInstance(okhttp3.OkHttpClient::class.java) as okhttp3.OkHttpClient
    val param3 = targetScope.getInstance(config.Config::class.java) as config.Config
    return com.obnomex.feature.norremex.data.api.NorreMexServer(param1, param2, param3)
  }

  /**
   * Resolving in the root scope, with the scope and singleton flags true, lets one instance serve
   * every child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = true

  override fun hasSingletonAnnotation() = true

  override fun hasReleasableAnnotation() = false
}
