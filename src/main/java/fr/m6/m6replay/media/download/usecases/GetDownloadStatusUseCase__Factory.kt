/*
 * Lets Toothpick build a GetDownloadStatusUseCase from three instances resolved in the scope: the
 * license expiration use case, the time repository and the ExoPlayer download manager.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.offline.DownloadManager
import fr.m6.m6replay.feature.time.api.TimeRepository
import toothpick.Factory
import toothpick.Scope

public class GetDownloadStatusUseCase__Factory : Factory<GetDownloadStatusUseCase> {
  override fun createInstance(
      scope: Scope): GetDownloadStatusUseCase {
    val targetScope = getTargetScope(scope)
    // Each dependency is resolved as an instance, in constructor order, before the use case is
    // created.
    val getLicenseExpirationDateUseCase = targetScope.getInstance(GetLicenseExpirationDateUseCase::class.java) as GetLicenseExpirationDateUseCase
    val timeRepository = targetScope.getInstance(TimeRepository::class.java) as TimeRepository
    val downloadManager = targetScope.getInstance(DownloadManager::class.java) as DownloadManager
    // Arguments follow the constructor order: expiration use case, time repository, download
    // manager.
    val getDownloadStatusUseCase = GetDownloadStatusUseCase(getLicenseExpirationDateUseCase, timeRepository, downloadManager)
    return getDownloadStatusUseCase
  }

  /**
   * The requesting scope is used as it is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags return false, so the use case is neither scoped nor released by Toothpick.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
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
}
