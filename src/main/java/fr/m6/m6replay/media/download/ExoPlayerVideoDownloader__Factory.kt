/*
 * Builds an ExoPlayerVideoDownloader for Toothpick by resolving each of its ten constructor
 * arguments from the scope it is given, in constructor order. getTargetScope hands back that same
 * scope, so every lookup happens where the request was made. All five annotation queries answer
 * false, so Toothpick neither keeps the built downloader in a scope nor holds it as a singleton.
 */
package fr.m6.m6replay.media.download

import android.content.Context
import app.tracking2.ActionListener
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.media.download.usecases.GetDownloadRequestUseCase
import fr.m6.m6replay.media.download.usecases.GetDownloadStatusUseCase
import fr.m6.m6replay.media.download.usecases.GetDownloadUseCase
import fr.m6.m6replay.media.download.usecases.GetDownloadsStatusUseCase
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope

public class ExoPlayerVideoDownloader__Factory : Factory<ExoPlayerVideoDownloader> {
  /**
   * Nine arguments are looked up as instances when the downloader is built; only the DRM callback
   * comes as a Provider.
   */
  override fun createInstance(scope: Scope): ExoPlayerVideoDownloader {
    val targetScope = getTargetScope(scope)
    // The DRM callback is injected as a provider, so each download gets its own callback.
    return ExoPlayerVideoDownloader(
        targetScope.getInstance(Context::class.java) as Context,
        targetScope.getInstance(HttpDataSource.Factory::class.java) as HttpDataSource.Factory,
        targetScope.getInstance(DownloadManager::class.java) as DownloadManager,
        targetScope.getInstance(GetDownloadStatusUseCase::class.java) as GetDownloadStatusUseCase,
        targetScope.getInstance(GetDownloadsStatusUseCase::class.java) as GetDownloadsStatusUseCase,
        targetScope.getInstance(GetDownloadRequestUseCase::class.java) as GetDownloadRequestUseCase,
        targetScope.getInstance(GetDownloadUseCase::class.java) as GetDownloadUseCase,
        targetScope.getInstance(DeviceSettingsPreferencesManager::class.java) as DeviceSettingsPreferencesManager,
        targetScope.getInstance(ActionListener::class.java) as ActionListener,
        targetScope.getProvider(WidevineDrmTodayMediaDrmCallback::class.java) as Provider<WidevineDrmTodayMediaDrmCallback>
    )
  }

  /**
   * Returning the scope unchanged keeps resolution in the requesting scope rather than moving it
   * to a parent or named one.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False here and in the four queries below means the class declares no scope, singleton or
   * releasable binding, so Toothpick caches nothing it builds.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
