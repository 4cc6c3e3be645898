/*
 * Lets Toothpick build DownloadManagerProvider by resolving the Cache, Context, DatabaseProvider
 * and CacheDataSource.Factory from the passed scope by class. Each resolved value is cast to its
 * parameter type.
 */
package fr.m6.m6replay.media.inject

import toothpick.Factory
import toothpick.Scope

class DownloadManagerProvider__Factory : Factory<DownloadManagerProvider> {
  override fun createInstance(scope: Scope): DownloadManagerProvider {
    val scope = getTargetScope(scope)
    return DownloadManagerProvider(
      cache = (scope.getInstance(com.google.android.exoplayer2.upstream.cache.Cache::class.java) as com.google.android.exoplayer2.upstream.cache.Cache), 
      context = (scope.getInstance(android.content.Context::class.java) as android.content.Context), 
      databaseProvider = (scope.getInstance(com.google.android.exoplayer2.database.DatabaseProvider::class.java) as com.google.android.exoplayer2.database.DatabaseProvider), 
      cacheDataSourceFactory = (scope.getInstance(com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory::class.java) as com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory)
    )
  }

  /**
   * The passed scope is used unchanged, so each of the four dependencies must be bound in it or a
   * parent; a missing one makes createInstance fail.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so this provider is not scoped, not a singleton and not releasable, and
   * createInstance builds a new one per call.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
