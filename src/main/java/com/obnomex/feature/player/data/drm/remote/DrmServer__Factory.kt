/*
 * Builds the DrmServer singleton for Toothpick: createInstance resolves OkHttpClient and Config
 * and passes them to the constructor. hasScopeAnnotation and hasSingletonAnnotation answer true,
 * matching the @Singleton on the class.
 */
package com.obnomex.feature.player.data.drm.remote

import config.Config
import toothpick.Factory
import toothpick.Scope

class DrmServer__Factory : Factory<com.obnomex.feature.player.data.drm.remote.DrmServer> {
  override fun createInstance(scope: Scope): com.obnomex.feature.player.data.drm.remote.DrmServer {
    val currentScope = getTargetScope(scope)
    val param1 = currentScope.getInstance(okhttp3.OkHttpClient::class.java) as okhttp3.OkHttpClient
    val param2 = currentScope.getInstance(config.Config::class.java) as config.Config
    return com.obnomex.feature.player.data.drm.remote.DrmServer(param1, param2)
  }
  override fun getTargetScope(scope: Scope): Scope {
    // Redirecting to the root scope makes the instance, its OkHttpClient and its Config come from
    // the root, so every child scope shares one DrmServer.
    return scope.getRootScope()
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasScopeAnnotation(): Boolean {
    return true
  }
  
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  
  override fun hasSingletonAnnotation(): Boolean {
    return true
  }
}
