/*
 * A Toothpick factory creates the `PermanentCacheCacheProvider` that `PermanentCacheModule` binds,
 * passing it the Context from the given scope. All annotation queries return false.
 */
package fr.m6.m6replay.feature.permanentcache.inject

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class `PermanentCacheModule$PermanentCacheCacheProvider__Factory` : Factory<PermanentCacheModule.PermanentCacheCacheProvider> {
  override fun createInstance(scope: Scope): PermanentCacheModule.PermanentCacheCacheProvider {
    val paramscope = getTargetScope(scope)
    // Only the provider is built here; the cache directory is not touched until the provider's
    // `get()` runs.
    return PermanentCacheModule.PermanentCacheCacheProvider(paramscope.getInstance(Context::class.java) as Context)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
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
}
