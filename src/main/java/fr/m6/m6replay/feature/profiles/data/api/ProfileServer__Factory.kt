/*
 * Creates ProfileServer for Toothpick, resolving the HTTP client, config and device config and
 * passing them to the constructor in that order.
 */
package fr.m6.m6replay.feature.profiles.data.api

import toothpick.Factory
import toothpick.Scope

@SuppressWarnings("unchecked")
class ProfileServer__Factory : Factory<fr.m6.m6replay.feature.profiles.data.api.ProfileServer> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.profiles.data.api.ProfileServer {
    val scope = getTargetScope(scope)
    val p0 = scope.getInstance(okhttp3.OkHttpClient::class.java) as okhttp3.OkHttpClient
    val p1 = scope.getInstance(config.Config::class.java) as config.Config
    val p2 = scope.getInstance(app.policy.DeviceConfig::class.java) as app.policy.DeviceConfig
    return fr.m6.m6replay.feature.profiles.data.api.ProfileServer(p0, p1, p2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Because lookup moves to the root scope, child scopes share one server and its
    // profilesSubject rather than each getting its own.
    return scope.rootScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    // True here, matching the @Singleton on ProfileServer.
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    // Toothpick uses this flag to keep the created instance in the target scope, so createInstance
    // is not run again there.
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
