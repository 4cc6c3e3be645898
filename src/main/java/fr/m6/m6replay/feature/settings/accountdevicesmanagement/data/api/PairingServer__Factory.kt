/*
 * Creates the PairingServer for Toothpick from the HTTP client, config and device config. It
 * reports both singleton and scope annotations and targets the root scope, so the server is
 * resolved there and is not tied to a child scope.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api

import toothpick.Factory
import toothpick.Scope

class PairingServer__Factory() : Factory<fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer> {

  override fun getTargetScope(scope: Scope): Scope {
    // Always the root, whatever scope made the request, so its dependencies also come from the
    // root scope.
    return scope.rootScope
  }

  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(okhttp3.OkHttpClient::class.java)
    val param2 = targetScope.getInstance(config.Config::class.java)
    val param3 = targetScope.getInstance(app.policy.DeviceConfig::class.java)
    return fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer(param1, param2, param3)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }
}
