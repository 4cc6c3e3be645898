/*
 * Builds a HeartbeatServer for Toothpick from four values found in the requesting scope.
 */
package fr.m6.m6replay.media.reporter.heartbeat

import fr.m6.m6replay.component.config.PlayerConfig
import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

class HeartbeatServer__Factory : Factory<HeartbeatServer> {
  override fun createInstance(scope: Scope): HeartbeatServer {
    val targetScope = getTargetScope(scope)
    return HeartbeatServer(
        platformCode = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode"),
        customerName = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerName"),
        okHttpClient = targetScope.getInstance(OkHttpClient::class.java),
        config = targetScope.getInstance(PlayerConfig::class.java)
    )
  }

  /**
   * Construction happens in the caller's scope, unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No scope or singleton markers are reported, so Toothpick does not cache the server through
   * this factory.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
