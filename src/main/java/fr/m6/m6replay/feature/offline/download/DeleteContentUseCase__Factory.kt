/*
 * Creates a DeleteContentUseCase for Toothpick by resolving its one dependency, the storage DAO
 * aliased DownloadApi, from the given scope.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class DeleteContentUseCase__Factory : Factory<DeleteContentUseCase> {

  override fun createInstance(scope: Scope): DeleteContentUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DownloadApi::class.java)
    return DeleteContentUseCase(param1)
  }

  /**
   * Every flag is false and getTargetScope returns the caller's scope, so lookups run there and
   * each call yields a new instance.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
