/*
 * Toothpick factory that builds a new HeartbeatServer from the given scope on each call. It
 * resolves two Strings by qualifier name, plus the OkHttpClient and PlayerConfig. Every annotation
 * flag returns false, so no instance is cached or scoped.
 */
package com.obnomex.feature.player.data.heartbeat.remote

import okhttp3.OkHttpClient
import com.obnomex.feature.player.domain.config.PlayerConfig
import toothpick.Factory
import toothpick.Scope

class HeartbeatServer__Factory : Factory<HeartbeatServer> {
  override fun createInstance(scope: Scope): HeartbeatServer {
    val targetScope = getTargetScope(scope)
    // Both qualified values are Strings, so only the argument order keeps platform code and
    // customer name from being swapped.
    return HeartbeatServer(
        targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"),
        targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName"),
        targetScope.getInstance(OkHttpClient::class.java),
        targetScope.getInstance(PlayerConfig::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
