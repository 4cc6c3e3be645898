/*
 * Toothpick factory for HasDownloadsUseCaseImpl that resolves the single StorageDao dependency
 * from the given scope and passes it to the constructor. Each annotation flag returns false, so no
 * scope, singleton or releasable annotation is reported.
 */
package fr.m6.m6replay.feature.offline.download

import toothpick.Factory
import toothpick.Scope

import app.storage.StorageDao as DownloadApi

class HasDownloadsUseCaseImpl__Factory : Factory<HasDownloadsUseCaseImpl> {
  override fun createInstance(scope: Scope): HasDownloadsUseCaseImpl {
    val targetScope = getTargetScope(scope)
    // DownloadApi is an import alias, so this looks up the StorageDao binding in the scope.
    val param1 = targetScope.getInstance(DownloadApi::class.java)
    return HasDownloadsUseCaseImpl(param1)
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
