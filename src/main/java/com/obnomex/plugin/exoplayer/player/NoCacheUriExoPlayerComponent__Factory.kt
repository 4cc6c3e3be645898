/*
 * Resolves the ten constructor dependencies of NoCacheUriExoPlayerComponent from the given
 * Toothpick scope and constructs it. Every scope, singleton and releasable flag is false, so each
 * call returns a new component. The HTTP data source factory is the only named lookup, and the
 * CustomMediaSourceFactory it receives comes from the same scope.
 */
package com.obnomex.plugin.exoplayer.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import overlayplugin.PlayerOverlayPluginFactory
import com.obnomex.plugin.exoplayer.drm.OnlineDrmSessionManagerFactory
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

class NoCacheUriExoPlayerComponent__Factory : Factory<NoCacheUriExoPlayerComponent> {
  override fun createInstance(scope: Scope): NoCacheUriExoPlayerComponent {
    val targetScope = getTargetScope(scope)
    return NoCacheUriExoPlayerComponent(
      targetScope.getInstance(Context::class.java) as Context,
      targetScope.getInstance(BandwidthMeter::class.java) as BandwidthMeter,
      targetScope.getInstance(DaiPluginFactory::class.java) as DaiPluginFactory,
      targetScope.getInstance(StackTraceTaggingPlan::class.java) as StackTraceTaggingPlan,
      targetScope.getInstance(
        HttpDataSource.Factory::class.java,
        "com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory"
      ) as HttpDataSource.Factory,
      targetScope.getInstance(PlayerConfig::class.java) as PlayerConfig,
      targetScope.getInstance(CustomMediaSourceFactory::class.java) as CustomMediaSourceFactory,
      targetScope.getInstance(OnlineDrmSessionManagerFactory::class.java) as OnlineDrmSessionManagerFactory,
      targetScope.getInstance(PlayerOverlayPluginFactory::class.java) as PlayerOverlayPluginFactory,
      targetScope.getInstance(AdsLoader.Provider::class.java) as AdsLoader.Provider
    )
  }

  /**
   * Returning the scope unchanged means every dependency is resolved from the scope passed in, not
   * from one chosen by annotation.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
