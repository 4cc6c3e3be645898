/*
 * Creates ReceiptServer for Toothpick, taking the OkHttpClient, Config and AppManager from the
 * root scope. The singleton and scope flags are true, so one instance lives in the root scope and
 * is shared by every child scope.
 */
package fr.m6.m6replay.feature.premium.data.freemium.api

import config.Config
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class ReceiptServer__Factory : Factory<ReceiptServer> {
  override fun createInstance(scope: Scope): ReceiptServer {
    val targetScope = getTargetScope(scope)
    val httpClient = targetScope.getInstance(OkHttpClient::class.java)
    val config = targetScope.getInstance(Config::class.java)
    val appManager = targetScope.getInstance(AppManager::class.java)
    return ReceiptServer(httpClient, config, appManager)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Returning the root means a child scope's own bindings for these types are not used here.
    return scope.rootScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
