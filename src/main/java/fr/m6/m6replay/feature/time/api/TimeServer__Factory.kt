/*
 * Toothpick factory that builds TimeServer in the root scope and flags it scoped and singleton,
 * matching its @Singleton.
 */
package fr.m6.m6replay.feature.time.api

import config.Config

import okhttp3.OkHttpClient

import toothpick.Factory
import toothpick.Scope

internal class TimeServer__Factory : Factory<TimeServer> {
  override fun getTargetScope(scope: Scope): Scope {
    // Targeting the root scope keeps one TimeServer there whichever child scope asks.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): TimeServer {
    val targetScope = getTargetScope(scope)
    // Looked up by the qualifier's fully qualified name, so only the client bound under
    // BootstrapOkHttpClient is used.
    val okHttpClient = targetScope.getInstance(OkHttpClient::class.java, "fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient") as OkHttpClient
    val config = targetScope.getInstance(Config::class.java) as Config
    return TimeServer(okHttpClient, config
    )
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
