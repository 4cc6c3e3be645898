/*
 * Toothpick factory that creates GetDatabaseCymeLixUseCase with the storage DAO, imported here as
 * DownloadApi and resolved from the scope it receives.
 */
package com.obnomex.shared.mobile.feature.offline.programs.usecase

import app.storage.StorageDao as DownloadApi
import toothpick.Factory
import toothpick.Scope

class GetDatabaseCymeLixUseCase__Factory : Factory<GetDatabaseCymeLixUseCase> {
  override fun createInstance(scope: Scope): GetDatabaseCymeLixUseCase {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DownloadApi::class.java) as DownloadApi
    return GetDatabaseCymeLixUseCase(
        downloadApi = param1
    )
  }

  /**
   * No annotation flags are set, and getTargetScope returns its argument unchanged.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
