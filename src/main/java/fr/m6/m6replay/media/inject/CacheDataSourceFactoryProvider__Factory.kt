/*
 * Lets Toothpick build CacheDataSourceFactoryProvider, pulling the Cache, Context and
 * HttpDataSource.Factory from the passed scope by class and casting each one. Every call makes a
 * new provider.
 */
package fr.m6.m6replay.media.inject

import toothpick.Factory
import toothpick.Scope

class CacheDataSourceFactoryProvider__Factory : Factory<CacheDataSourceFactoryProvider> {
  override fun createInstance(scope: Scope): CacheDataSourceFactoryProvider {
    val scope = getTargetScope(scope)
    return CacheDataSourceFactoryProvider(
      cache = (scope.getInstance(com.google.android.exoplayer2.upstream.cache.Cache::class.java) as com.google.android.exoplayer2.upstream.cache.Cache), 
      context = (scope.getInstance(android.content.Context::class.java) as android.content.Context), 
      httpDataSourceFactory = (scope.getInstance(com.google.android.exoplayer2.upstream.HttpDataSource.Factory::class.java) as com.google.android.exoplayer2.upstream.HttpDataSource.Factory)
    )
  }

  /**
   * The passed scope is used unchanged, so all three dependencies must be bound in it or a parent.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * None of the annotation flags is set, so Toothpick applies no scoping or singleton caching to
   * this provider.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
