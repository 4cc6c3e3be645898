/*
 * Toothpick factory that builds ContextualDownloadViewModel from four dependencies resolved in the
 * scope it is given: the download manager, the action and status description resource managers,
 * and the default requested offers value.
 */
package com.obnomex.shared.mobile.feature.offline.programs.viewmodel

import binding.DownloadActionResourceManager
import downloadstatus.DownloadStatusDescriptionResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import onboarding.DefaultInitialRequestedOffersValue
import toothpick.Factory
import toothpick.Scope

class ContextualDownloadViewModel__Factory : Factory<ContextualDownloadViewModel> {
  override fun createInstance(scope: Scope): ContextualDownloadViewModel {
    // getTargetScope returns its argument, so every lookup uses the caller's scope; the results
    // are passed by parameter name to the constructor.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
    val param2 = targetScope.getInstance(DownloadActionResourceManager::class.java) as DownloadActionResourceManager
    val param3 = targetScope.getInstance(DownloadStatusDescriptionResourceManager::class.java) as DownloadStatusDescriptionResourceManager
    val param4 = targetScope.getInstance(DefaultInitialRequestedOffersValue::class.java) as DefaultInitialRequestedOffersValue
    return ContextualDownloadViewModel(
        downloadManager = param1,
        downloadActionResourceManager = param2,
        downloadStatusDescriptionResourceManager = param3,
        initialRequestedOffersValue = param4
    )
  }

  /**
   * All annotation flags are false for this view model.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
