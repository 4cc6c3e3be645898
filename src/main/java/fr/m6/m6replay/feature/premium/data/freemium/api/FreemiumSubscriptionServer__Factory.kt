/*
 * Creates the FreemiumSubscriptionServer from an OkHttpClient, Config and DeviceConfig. Singleton
 * and scope flags are true and resolution goes to the root scope, so Toothpick keeps one instance
 * there and reuses it for requests from child scopes.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class FreemiumSubscriptionServer__Factory : Factory<FreemiumSubscriptionServer> {
  override fun createInstance(scope: Scope): FreemiumSubscriptionServer {
    val targetScope = getTargetScope(scope)
    val httpClient = targetScope.getInstance(OkHttpClient::class.java)
    val config = targetScope.getInstance(Config::class.java)
    // The local name appManager holds the DeviceConfig binding, not an AppManager.
    val appManager = targetScope.getInstance(DeviceConfig::class.java)
    return FreemiumSubscriptionServer(httpClient, config, appManager)
  }

  /**
   * Resolving from the root scope means OkHttpClient, Config and DeviceConfig come from the root,
   * whichever child scope made the request.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    // True together with hasScopeAnnotation, so the created instance is cached in the target scope
    // and reused.
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }
}
