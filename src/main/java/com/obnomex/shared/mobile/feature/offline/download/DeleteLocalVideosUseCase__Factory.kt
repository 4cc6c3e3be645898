/*
 * Toothpick factory that builds a new DeleteLocalVideosUseCase on each createInstance call from
 * the caller's scope. Every flag returns false, so it declares no scope, singleton or releasable
 * behaviour.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class DeleteLocalVideosUseCase__Factory : Factory<DeleteLocalVideosUseCase> {
  public override fun createInstance(scope: Scope): DeleteLocalVideosUseCase {
    val targetScope = getTargetScope(scope)
    // This DownloadManager is the one MobileLogoutUserUseCase reaches through downloadManager to
    // remove all downloads.
    return DeleteLocalVideosUseCase(targetScope.getInstance(fr.m6.m6replay.feature.offline.download.DownloadManager::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
