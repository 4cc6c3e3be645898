/*
 * Builds DeleteDatabaseLocalVideoUseCase for Toothpick. createInstance resolves each constructor
 * dependency from the scope it is given and passes them positionally. The flag methods report no
 * singleton, scope or releasable annotations.
 */
package com.obnomex.feature.offline.domain.mobile.download

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class DeleteDatabaseLocalVideoUseCase__Factory : Factory<com.obnomex.feature.offline.domain.mobile.download.DeleteDatabaseLocalVideoUseCase> {
  override fun createInstance(scope: Scope): com.obnomex.feature.offline.domain.mobile.download.DeleteDatabaseLocalVideoUseCase {
    val parentScope = getTargetScope(scope)
    // Lookups follow constructor order. If constructor parameters are added or reordered, this
    // code must change to match, or the positional call below no longer lines up.
    val param1 = parentScope.getInstance(DownloadApi::class.java) as DownloadApi
    val param2 = parentScope.getInstance(SynchronizeImagesUseCase::class.java) as SynchronizeImagesUseCase
    return DeleteDatabaseLocalVideoUseCase(param1, param2)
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
