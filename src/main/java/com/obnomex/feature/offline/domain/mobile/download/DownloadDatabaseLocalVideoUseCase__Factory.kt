/*
 * Builds DownloadDatabaseLocalVideoUseCase for Toothpick, resolving both use cases from the
 * caller's scope and passing them in constructor order.
 */
package com.obnomex.feature.offline.domain.mobile.download

import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase
import toothpick.Factory
import toothpick.Scope

class DownloadDatabaseLocalVideoUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.DownloadDatabaseLocalVideoUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.DownloadDatabaseLocalVideoUseCase {
    val parentScope = getTargetScope(scope)
    // Each dependency is looked up by class alone, with no name, so both must be bound or
    // injectable in the scope. GetLayoutDownloadUseCase is built in turn by its own factory from a
    // LayoutRepository.
    val param1 = parentScope.getInstance(GetLayoutDownloadUseCase::class.java) as GetLayoutDownloadUseCase
    val param2 = parentScope.getInstance(SaveLayoutDownloadUseCase::class.java) as SaveLayoutDownloadUseCase
    return DownloadDatabaseLocalVideoUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }


}
