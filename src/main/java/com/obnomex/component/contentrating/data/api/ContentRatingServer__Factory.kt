/*
 * Toothpick factory that builds the singleton ContentRatingServer from the HTTP client, the config
 * and two qualified strings.
 */
package com.obnomex.component.contentrating.data.api

import config.Config
import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class ContentRatingServer__Factory : Factory<ContentRatingServer> {

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = true

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = true

  /**
   * Because the class is a singleton, it is created and cached in the root scope. Every child
   * scope then shares one server, and its dependencies resolve from the root rather than from the
   * caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  override fun createInstance(scope: Scope): ContentRatingServer {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(OkHttpClient::class.java)
    val param2 = targetScope.getInstance(Config::class.java)
    val param3 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.PlatformCode")
    // The two String parameters are told apart only by their qualifier names, so each name must
    // match its binding exactly.
    val param4 = targetScope.getInstance(String::class.java, "com.obnomex.utils.platform.inject.CustomerParameter")
    return ContentRatingServer(param1, param2, param3, param4)
  }
}
