/*
 * Creates ContinuousWatchingServer for Toothpick from two named Strings, an OkHttpClient and a
 * Config, all from the requesting scope. Every annotation flag is false, so each injection builds
 * a new server and with it a new Retrofit API object.
 */
package com.obnomex.feature.catalog.data.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class ContinuousWatchingServer__Factory : Factory<ContinuousWatchingServer> {
  override fun createInstance(scope: Scope): ContinuousWatchingServer {
    val targetScope = getTargetScope(scope)
    // Both parameters are Strings, so the binding name tells them apart. The name is the qualifier
    // annotation's fully qualified class name, so the bindings must be made with @PlatformCode and
    // @CustomerName or with these exact names.
    val param1 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
    val param2 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName")
    val param3 = targetScope.getInstance(OkHttpClient::class.java)
    val param4 = targetScope.getInstance(Config::class.java)
    return ContinuousWatchingServer(platformCode = param1, customerName = param2, okHttpClient = param3, config = param4)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
