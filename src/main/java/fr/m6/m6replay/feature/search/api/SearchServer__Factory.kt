/*
 * Lets Toothpick build SearchServer from the scope's OkHttpClient, Config and AppManager.
 * getTargetScope returns the root scope, and the scope and singleton checks return true. So a
 * single instance lives at the root and is shared by every scope below it.
 */
package fr.m6.m6replay.feature.search.api

import fr.m6.m6replay.manager.AppManager
import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class SearchServer__Factory : Factory<SearchServer> {

  override fun createInstance(scope: Scope): SearchServer {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(OkHttpClient::class.java) as OkHttpClient
    val param2 = scope.getInstance(Config::class.java) as Config
    val param3 = scope.getInstance(AppManager::class.java) as AppManager
    return SearchServer(param1, param2, param3)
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
