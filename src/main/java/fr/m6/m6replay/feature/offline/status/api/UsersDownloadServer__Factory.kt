/*
 * Creates the single UsersDownloadServer for the Toothpick injector, always in the root scope, and
 * pulls its OkHttp client, config and device config from there.
 */
package fr.m6.m6replay.feature.offline.status.api

import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class UsersDownloadServer__Factory : Factory<UsersDownloadServer> {
  override fun getTargetScope(scope: Scope): Scope {
    // Redirects creation to the root scope, so the three dependencies below must be bound at the
    // root, and the instance is shared by every child scope.
    return scope.getRootScope()
  }

  override fun createInstance(scope: Scope): UsersDownloadServer {
    val targetScope : Scope = getTargetScope(scope)
    val param1 : OkHttpClient = targetScope.getInstance(OkHttpClient::class.java)
    val param2 : Config = targetScope.getInstance(Config::class.java)
    val param3 : DeviceConfig = targetScope.getInstance(DeviceConfig::class.java)
    return UsersDownloadServer(param1, param2, param3)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
