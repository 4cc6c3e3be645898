/*
 * Builds OkHttpCacheImpl for Toothpick, resolving both of its dependencies from the scope it is
 * called with. No singleton, releasable or scope flag is set, and createInstance constructs a new
 * instance on every call.
 */
package com.obnomex.shared.common.feature.httpcache

import app.cache.Cache2
import toothpick.Factory
import toothpick.Scope

class OkHttpCacheImpl__Factory : Factory<com.obnomex.shared.common.feature.httpcache.OkHttpCacheImpl> {
  override fun createInstance(scope: Scope): com.obnomex.shared.common.feature.httpcache.OkHttpCacheImpl {
    val targetScope = getTargetScope(scope)
    // The disk cache is passed as a provider looked up under its qualifier name, so Cache2 is only
    // fetched when the cache is used; the serializer is fetched at once.
    return com.obnomex.shared.common.feature.httpcache.OkHttpCacheImpl(targetScope.getProvider(Cache2::class.java, "fr.m6.m6replay.feature.httpcache.OkHttpDiskCache"), targetScope.getInstance(com.obnomex.shared.common.feature.httpcache.OkHttpResponseSerializer::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
