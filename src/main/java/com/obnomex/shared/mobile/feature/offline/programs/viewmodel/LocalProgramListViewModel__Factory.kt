/*
 * Toothpick factory that creates LocalProgramListViewModel, resolving the programs use case, the
 * list resource manager and the download manager from the scope it receives.
 */
package com.obnomex.shared.mobile.feature.offline.programs.viewmodel

import com.obnomex.shared.mobile.feature.offline.programs.usecase.GetDatabaseCymeLixUseCase
import fr.m6.m6replay.feature.offline.programs.resource.LocalProgramListResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import toothpick.Factory
import toothpick.Scope

class LocalProgramListViewModel__Factory : Factory<LocalProgramListViewModel> {
  override fun createInstance(scope: Scope): LocalProgramListViewModel {
    // getTargetScope returns its argument, so all three lookups use the caller's scope before the
    // values go to the constructor by name.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetDatabaseCymeLixUseCase::class.java) as GetDatabaseCymeLixUseCase
    val param2 = targetScope.getInstance(LocalProgramListResourceManager::class.java) as LocalProgramListResourceManager
    val param3 = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
    return LocalProgramListViewModel(
        getDatabaseCymeLixUseCase = param1,
        localProgramListResourceManager = param2,
        downloadManager = param3
    )
  }

  /**
   * Every annotation flag is false for this view model.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
