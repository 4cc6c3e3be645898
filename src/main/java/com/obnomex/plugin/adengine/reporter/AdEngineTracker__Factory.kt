/*
 * Toothpick factory that builds a new AdEngineTracker for each request, resolving its OkHttpClient
 * from the scope it is asked in.
 */
package com.obnomex.plugin.adengine.reporter

import okhttp3.OkHttpClient
import toothpick.Factory
import toothpick.Scope

class AdEngineTracker__Factory : Factory<AdEngineTracker> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): AdEngineTracker {
    val targetScope = getTargetScope(scope)
    return let {
      // The lookup is keyed by the qualifier's full class name, matching the @AdEngineOkHttpClient
      // annotation on the constructor parameter.
      val param0 = targetScope.getInstance(OkHttpClient::class.java, "com.obnomex.plugin.adengine.inject.AdEngineOkHttpClient") as OkHttpClient
      AdEngineTracker(param0)
    }
  }

  /**
   * All five flags are false, so the scope caches nothing and every lookup gets a fresh tracker.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
