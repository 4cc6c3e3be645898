/*
 * Lets Toothpick build LeaderboardsServer from the OkHttpClient, Config and AppManager bound in
 * the scope. getTargetScope returns the root scope, and the scope and singleton checks return
 * true. So one instance is kept at the root and shared by every child scope.
 */
package fr.m6.m6replay.feature.search.api

import fr.m6.m6replay.manager.AppManager
import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class LeaderboardsServer__Factory : Factory<LeaderboardsServer> {

  override fun createInstance(scope: Scope): LeaderboardsServer {
    // Dependencies are looked up from the root scope, so bindings made only in a child scope are
    // not visible here.
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param2 = scope.getInstance(Config::class.java) as Config
    val param3 = scope.getInstance(AppManager::class.java) as AppManager
    return LeaderboardsServer(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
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
}
