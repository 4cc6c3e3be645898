/*
 * Toothpick factory for GetImageSourceUseCase. It looks up the qualified cache in the given scope
 * and builds a new use case on every call, because all annotation flags return false and
 * getTargetScope keeps the incoming scope.
 */
package fr.m6.m6replay.feature.offline.download

import app.cache.Cache2 as Cache
import toothpick.Factory
import toothpick.Scope

class GetImageSourceUseCase__Factory : Factory<GetImageSourceUseCase> {
  override fun createInstance(scope: Scope): GetImageSourceUseCase {
    val targetScope = getTargetScope(scope)
    // Passing the qualifier's full class name as the binding name selects the cache bound with
    // OfflineImageCache rather than an unnamed Cache2 binding.
    return (GetImageSourceUseCase(targetScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache")))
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
