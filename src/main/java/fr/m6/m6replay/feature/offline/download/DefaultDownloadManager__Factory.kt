/*
 * Builds a DefaultDownloadManager for Toothpick by resolving each of its nine collaborators from
 * the scope it is given and passing them to the constructor in order. Each createInstance call
 * builds a new manager, the flag methods all return false, and getTargetScope returns the caller's
 * scope unchanged.
 */
package fr.m6.m6replay.feature.offline.download

import download.DownloadManager2 as VideoDownloader
import offline.status.UsersDownloadStatusStore as UsersDownloadStatusUpdater
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope
import app.tracking2.EventLogger as DownloadDatabaseTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan

class DefaultDownloadManager__Factory : Factory<DefaultDownloadManager> {

  override fun createInstance(scope: Scope): DefaultDownloadManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(GetContentsInfoUseCase::class.java)
    val param2 = targetScope.getInstance(VideoDownloader::class.java)
    val param3 = targetScope.getInstance(DownloadDatabaseLocalVideoUseCase::class.java)
    val param4 = targetScope.getInstance(DeletePlayerLocalVideoUseCase::class.java)
    val param5 = targetScope.getInstance(DeleteDatabaseLocalVideoUseCase::class.java)
    val param6 = targetScope.getInstance(UsersDownloadStatusUpdater::class.java)
    val param7 = targetScope.getInstance(ClockRepository::class.java)
    val param8 = targetScope.getInstance(StackTraceTaggingPlan::class.java)
    val param9 = targetScope.getInstance(DownloadDatabaseTaggingPlan::class.java)
    // Arguments are positional, so param1 to param9 must follow the constructor's parameter order;
    // a mismatch would put a dependency in the wrong slot where types match and fail to compile
    // where they don't.
    return DefaultDownloadManager(param1, param2, param3, param4, param5, param6, param7, param8, param9)
  }

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
