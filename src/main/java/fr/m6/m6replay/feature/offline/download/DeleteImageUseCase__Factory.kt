/*
 * Builds a DeleteImageUseCase for Toothpick, resolving the Cache bound under the OfflineImageCache
 * name.
 */
package fr.m6.m6replay.feature.offline.download

import app.cache.Cache2 as Cache
import toothpick.Factory
import toothpick.Scope

class DeleteImageUseCase__Factory : Factory<DeleteImageUseCase> {

  override fun createInstance(scope: Scope): DeleteImageUseCase {
    val targetScope = getTargetScope(scope)
    // The name string is the qualifier annotation's full class name, which is how Toothpick
    // matches @OfflineImageCache on the constructor parameter; without it the unnamed Cache
    // binding would be requested instead.
    val param1 = targetScope.getInstance(Cache::class.java, "fr.m6.m6replay.feature.offline.inject.OfflineImageCache")
    return DeleteImageUseCase(param1)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
