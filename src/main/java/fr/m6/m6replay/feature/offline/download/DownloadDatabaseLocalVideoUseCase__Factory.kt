/*
 * Builds a DownloadDatabaseLocalVideoUseCase for Toothpick, resolving GetLayoutDownloadUseCase and
 * SaveLayoutDownloadUseCase from the given scope.
 */
package fr.m6.m6replay.feature.offline.download

import toothpick.Factory
import toothpick.Scope

class DownloadDatabaseLocalVideoUseCase__Factory : Factory<DownloadDatabaseLocalVideoUseCase> {

  override fun createInstance(scope: Scope): DownloadDatabaseLocalVideoUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetLayoutDownloadUseCase::class.java)
    val param2 = targetScope.getInstance(SaveLayoutDownloadUseCase::class.java)
    // Order matters: the first argument is the layout loader and the second becomes the internal
    // saveLayoutDownloadUseCase field.
    return DownloadDatabaseLocalVideoUseCase(param1, param2)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
