/*
 * Toothpick factory that builds a new OkHttpCacheImpl from the scope it is given, using the Cache2
 * bound under the OkHttpDiskCache qualifier name and the serializer. Every annotation query
 * returns false, so no scope or singleton binding is declared for this class.
 */
package fr.m6.m6replay.feature.httpcache

import app.cache.Cache2
import toothpick.Factory
import toothpick.Scope

class OkHttpCacheImpl__Factory : Factory<OkHttpCacheImpl> {
  override fun createInstance(scope: Scope): OkHttpCacheImpl {
    val targetScope = getTargetScope(scope)
    return OkHttpCacheImpl(
        targetScope.getInstance(Cache2::class.java, "fr.m6.m6replay.feature.httpcache.OkHttpDiskCache") as Cache2,
        targetScope.getInstance(OkHttpResponseSerializer::class.java) as OkHttpResponseSerializer
    )
  }

  override fun hasScopeAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
