/*
 * Toothpick factory that builds AdEngineHttpDataSourceFactoryProvider by taking the qualified
 * OkHttpClient from the given scope and passing it to the constructor.
 */
package com.obnomex.plugin.adengine.inject

import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class AdEngineHttpDataSourceFactoryProvider__Factory :
    Factory<AdEngineHttpDataSourceFactoryProvider> {

  override fun createInstance(scope: Scope): AdEngineHttpDataSourceFactoryProvider {
    val targetScope = getTargetScope(scope)
    // The lookup name is the qualifier annotation's fully qualified name, so the client must be
    // bound under exactly that name or this lookup will not find it.
    val param1 = targetScope.getInstance(OkHttpClient::class.java, "com.obnomex.plugin.adengine.inject.AdEngineOkHttpClient") as OkHttpClient
    val provider = AdEngineHttpDataSourceFactoryProvider(param1)
    return provider
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags return false, so Toothpick neither scopes, caches nor releases this
   * provider; each request runs createInstance again.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
