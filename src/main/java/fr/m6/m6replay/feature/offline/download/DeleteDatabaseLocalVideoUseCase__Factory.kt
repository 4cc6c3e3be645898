/*
 * Builds a DeleteDatabaseLocalVideoUseCase for Toothpick from the scope it receives, resolving the
 * storage DAO and SynchronizeImagesUseCase and passing them in constructor order.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class DeleteDatabaseLocalVideoUseCase__Factory : Factory<DeleteDatabaseLocalVideoUseCase> {

  override fun createInstance(scope: Scope): DeleteDatabaseLocalVideoUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DownloadApi::class.java)
    val param2 = targetScope.getInstance(SynchronizeImagesUseCase::class.java)
    // A new use case is built on every call, since none of the flags below asks Toothpick to keep
    // one.
    return DeleteDatabaseLocalVideoUseCase(param1, param2)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
