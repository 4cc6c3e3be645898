/*
 * Toothpick factory that creates a GetContentsInfoUseCase, taking the StorageDao it needs from the
 * scope passed in, since getTargetScope returns that scope as is. With every annotation flag
 * false, no instance is cached or released, and each createInstance call constructs a new one.
 */
package fr.m6.m6replay.feature.offline.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetContentsInfoUseCase__Factory : Factory<GetContentsInfoUseCase> {
  override fun createInstance(scope: Scope): GetContentsInfoUseCase {
    val targetScope = getTargetScope(scope)
    return (GetContentsInfoUseCase(targetScope.getInstance(DownloadApi::class.java)))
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
