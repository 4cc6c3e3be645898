/*
 * Lets Toothpick build ContinuousWatchingServer: createInstance resolves the platform code and the
 * customer name as String bindings qualified by their annotation names, plus the OkHttpClient and
 * the Config, all from the scope it is handed.
 */
package com.obnomex.feature.catalog.data.feature.continuouswatching

import config.Config

import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ContinuousWatchingServer__Factory : Factory<ContinuousWatchingServer> {
  override public fun createInstance(scope: Scope): ContinuousWatchingServer {
    // The target scope is the scope passed in, so every dependency comes from that scope or its
    // parents.
    val targetScope = getTargetScope(scope)
    return ContinuousWatchingServer(
      platformCode = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode") as String,
      customerName = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName") as String,
      okHttpClient = targetScope.getInstance(OkHttpClient::class.java) as OkHttpClient,
      config = targetScope.getInstance(Config::class.java) as Config)
  }

  override public fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each flag here is false, so Toothpick treats the server as unscoped, not singleton and not
   * releasable.
   */
  override public fun hasScopeAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override public fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override public fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
