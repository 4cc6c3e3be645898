/*
 * Creates LocalExoPlayerComponent instances for Toothpick by looking up each of its seven
 * constructor dependencies in the scope passed to createInstance. getTargetScope hands back that
 * same scope, and every annotation flag is false, so the component is treated as unscoped. Each
 * createInstance call constructs a new component.
 */
package fr.m6.m6replay.media.component

import android.content.Context
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import app.config.sources.RemoteConfig
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

/**
 * Code for Toothpick DI of the [LocalExoPlayerComponent]
 */
class LocalExoPlayerComponent__Factory : Factory<LocalExoPlayerComponent> {
    /**
     * Each dependency is fetched by its class from the target scope and passed by name, so the
     * mapping stays correct if the constructor parameters are reordered.
     */
    override fun createInstance(scope: Scope): LocalExoPlayerComponent {
        val targetScope = getTargetScope(scope)
        return LocalExoPlayerComponent(
            context = targetScope.getInstance(Context::class.java),
            config = targetScope.getInstance(RemoteConfig::class.java),
            trackPreferences = targetScope.getInstance(TrackPreferences::class.java),
            bandwidthMeter = targetScope.getInstance(BandwidthMeter::class.java),
            cacheDataSourceFactory = targetScope.getInstance(CacheDataSource.Factory::class.java),
            downloadManager = targetScope.getInstance(DownloadManager::class.java),
            crashlyticsTaggingPlan = targetScope.getInstance(CrashlyticsTaggingPlan::class.java),
        )
    }

    /**
     * Resolution happens in whichever scope requested the component, not in a parent or named
     * scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With all five flags false, the component is neither bound to a scope annotation nor kept as
     * a singleton or releasable instance.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
