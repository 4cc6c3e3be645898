/*
 * Builds CacheUriExoPlayerComponent for Toothpick by resolving its eleven constructor dependencies
 * from the requesting scope and calling the constructor in parameter order. Two of them are
 * qualified bindings, looked up by type plus qualifier name rather than by type alone. No scope,
 * singleton or releasable annotation is reported, so each createInstance call yields a fresh
 * component.
 */
package com.obnomex.plugin.exoplayer.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import overlayplugin.PlayerOverlayPluginFactory
import com.obnomex.plugin.exoplayer.drm.OnlineDrmSessionManagerFactory
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

public class CacheUriExoPlayerComponent__Factory : Factory<CacheUriExoPlayerComponent> {
    override fun createInstance(scope: Scope): CacheUriExoPlayerComponent {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        val bandwidthMeter = targetScope.getInstance(BandwidthMeter::class.java)
        val daiPluginFactory = targetScope.getInstance(DaiPluginFactory::class.java)
        val stackTraceTaggingPlan = targetScope.getInstance(StackTraceTaggingPlan::class.java)
        // The name string is the fully qualified class name of the qualifier annotation on the
        // matching constructor parameter; renaming or moving that annotation requires changing
        // this string.
        val httpDataSourceFactory = targetScope.getInstance(
            HttpDataSource.Factory::class.java,
            "com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory"
        )
        // Resolved the same way under the CacheDataSourceFactory qualifier; the component's init
        // picks between this and the HTTP factory.
        val cacheDataSourceFactory = targetScope.getInstance(
            CacheDataSource.Factory::class.java,
            "com.obnomex.plugin.exoplayer.inject.CacheDataSourceFactory"
        )
        val playerConfig = targetScope.getInstance(PlayerConfig::class.java)
        // This CustomMediaSourceFactory is the object the component mutates in its init block.
        val mediaSourceFactory = targetScope.getInstance(CustomMediaSourceFactory::class.java)
        val drmSessionManagerFactory = targetScope.getInstance(OnlineDrmSessionManagerFactory::class.java)
        val playerOverlayPluginFactory = targetScope.getInstance(PlayerOverlayPluginFactory::class.java)
        val adsLoaderProvider = targetScope.getInstance(AdsLoader.Provider::class.java)
        // Arguments are positional and must follow the constructor's parameter order if it
        // changes.
        return CacheUriExoPlayerComponent(context, bandwidthMeter, daiPluginFactory, stackTraceTaggingPlan,
            httpDataSourceFactory, cacheDataSourceFactory, playerConfig, mediaSourceFactory,
            drmSessionManagerFactory, playerOverlayPluginFactory, adsLoaderProvider)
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
