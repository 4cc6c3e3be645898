/*
 * Toothpick factory that builds AdEngineOkHttpClientProvider by taking a ClockRepository and an
 * AdEngineUserAgentInterceptor from the given scope, both by type with no qualifier name.
 */
package com.obnomex.plugin.adengine.inject

import com.obnomex.plugin.adengine.network.AdEngineUserAgentInterceptor
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class AdEngineOkHttpClientProvider__Factory : Factory<AdEngineOkHttpClientProvider> {

  override fun createInstance(scope: Scope): AdEngineOkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    // Both lookups use the requested scope as is, since getTargetScope returns it unchanged, and
    // the casts fail if the bound objects have other types.
    val param1 = targetScope.getInstance(ClockRepository::class.java) as ClockRepository
    val param2 = targetScope.getInstance(AdEngineUserAgentInterceptor::class.java) as AdEngineUserAgentInterceptor
    val provider = AdEngineOkHttpClientProvider(param1, param2)
    return provider
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, each injection gets a fresh provider, and the provider itself builds a
   * fresh client on each get.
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
