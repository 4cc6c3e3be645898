/*
 * Toothpick factory for WorkManagerImageDownloader. It resolves a WorkManager and passes it to the
 * constructor, and with every annotation flag false it makes a new instance per request.
 */
package com.obnomex.feature.offline.domain.mobile.downloader

import androidx.work.WorkManager
import toothpick.Factory
import toothpick.Scope

class WorkManagerImageDownloader__Factory : Factory<WorkManagerImageDownloader> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): WorkManagerImageDownloader {
    // The target scope is the requesting scope itself, so WorkManager must be resolvable from
    // there.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(WorkManager::class.java) as WorkManager
    return WorkManagerImageDownloader(param1)
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
