/*
 * Toothpick factory that builds a LocalVideoListViewModel from four dependencies taken from the
 * scope it is given: the labels, the database video use case, the delete use case and the download
 * manager. Every annotation flag reports false, so the view model is not marked as singleton,
 * scoped or releasable.
 */
package fr.m6.m6replay.feature.offline.video.viewmodel

import app.offline.video.VideoListLabels
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.video.usecase.DeleteLocalVideosUseCase
import fr.m6.m6replay.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase
import toothpick.Factory
import toothpick.Scope

class LocalVideoListViewModel__Factory : Factory<LocalVideoListViewModel> {

  override fun createInstance(scope: Scope): LocalVideoListViewModel {
    // Dependencies are resolved in the caller's own scope, because getTargetScope returns it
    // unchanged.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(VideoListLabels::class.java)
    val param2 = targetScope.getInstance(GetDatabaseLocalVideoUseCase::class.java)
    val param3 = targetScope.getInstance(DeleteLocalVideosUseCase::class.java)
    val param4 = targetScope.getInstance(DownloadManager::class.java)
    // The arguments must follow the order of the view model constructor.
    return LocalVideoListViewModel(param1, param2, param3, param4)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
