/*
 * Builds a LocalExoPlayerComponent by constructor injection, fetching each of the eight arguments
 * from the scope it is asked in.
 */
package com.obnomex.plugin.exoplayer.offline.player

import android.content.Context
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.drm.LocalDrmSessionManagerFactory
import com.obnomex.plugin.exoplayer.player.CustomMediaSourceFactory
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

class LocalExoPlayerComponent__Factory : Factory<LocalExoPlayerComponent> {
  override fun createInstance(scope: Scope): LocalExoPlayerComponent = createInstanceInternal(scope)

  private fun createInstanceInternal(scope: Scope): LocalExoPlayerComponent {
    val targetScope = getTargetScope(scope)
    // Named arguments tie each lookup to its parameter, so their order need not follow the
    // constructor's.
    return LocalExoPlayerComponent(
        context = targetScope.getInstance(Context::class.java),
        bandwidthMeter = targetScope.getInstance(BandwidthMeter::class.java),
        downloadDataSourceFactory = targetScope.getInstance(CacheDataSource.Factory::class.java, "com.obnomex.plugin.exoplayer.inject.DownloadDataSourceFactory"),
        stackTraceTaggingPlan = targetScope.getInstance(StackTraceTaggingPlan::class.java),
        config = targetScope.getInstance(PlayerConfig::class.java),
        mediaSourceFactory = targetScope.getInstance(CustomMediaSourceFactory::class.java),
        downloadManager = targetScope.getInstance(DownloadManager::class.java),
        drmSessionManagerFactory = targetScope.getInstance(LocalDrmSessionManagerFactory::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five flags are false, so the component is not scoped, singleton or releasable, and each
   * createInstance call returns a new one.
   */
  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

}
