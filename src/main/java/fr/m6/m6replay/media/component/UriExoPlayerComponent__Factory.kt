/*
 * Creates UriExoPlayerComponent instances for Toothpick, resolving each dependency from the scope
 * given to createInstance. The DRM callback is passed as a Provider from getProvider rather than
 * as an instance, so its lookup happens when the component calls get(). getTargetScope returns the
 * given scope, and every annotation flag is false, so the component is unscoped.
 */
package fr.m6.m6replay.media.component

import android.content.Context
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.config.sources.RemoteConfig
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

/**
 * Code for Toothpick DI of the [UriExoPlayerComponent]
 */
class UriExoPlayerComponent__Factory : Factory<UriExoPlayerComponent> {
    override fun createInstance(scope: Scope): UriExoPlayerComponent {
        val targetScope = getTargetScope(scope)
        // Named arguments keep each lookup bound to its parameter; only the DRM callback uses
        // getProvider, matching the Provider type the constructor expects.
        return UriExoPlayerComponent(
            context = targetScope.getInstance(Context::class.java),
            playerConfig = targetScope.getInstance(RemoteConfig::class.java),
            trackPreferences = targetScope.getInstance(TrackPreferences::class.java),
            bandwidthMeter = targetScope.getInstance(BandwidthMeter::class.java),
            httpDataSourceFactory = targetScope.getInstance(HttpDataSource.Factory::class.java),
            daiPluginFactory = targetScope.getInstance(DaiPluginFactory::class.java),
            mediaDrmCallbackProvider = targetScope.getProvider(WidevineDrmTodayMediaDrmCallback::class.java),
            crashlyticsTaggingPlan = targetScope.getInstance(CrashlyticsTaggingPlan::class.java),
        )
    }

    /**
     * Dependencies are resolved in the scope that asked for the component.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags are false, so the component is neither scoped nor kept as a singleton or
     * releasable instance.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
