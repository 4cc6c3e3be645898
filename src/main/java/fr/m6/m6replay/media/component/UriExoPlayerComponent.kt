/*
 * Supplies the player component for UriResource streams, building a DrmStreamPlayer. At
 * construction it reads an optional UTC timing element from the remote config extras. createPlayer
 * then passes that element, the HTTP data source factory, the DAI plugin factory and a Widevine
 * DRM callback to the player, and builds it only while no player is held.
 */
package fr.m6.m6replay.media.component

import android.content.Context
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.config.sources.RemoteConfig
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import fr.m6.m6replay.media.drm.WidevineDrmTodayMediaDrmCallback
import javax.inject.Inject
import javax.inject.Provider
import playback.sources.DrmStreamPlayer
import app.resource.UriResource
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement
import player.PlayerComponent
import fr.m6.m6replay.feature.track.preferred.TrackPreferences

/**
 * A player component managing a [DrmStreamPlayer].
 */
class UriExoPlayerComponent @Inject constructor(
    private val context: Context,
    private val playerConfig: RemoteConfig,
    private val trackPreferences: TrackPreferences,
    private val bandwidthMeter: BandwidthMeter,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val daiPluginFactory: DaiPluginFactory,
    private val mediaDrmCallbackProvider: Provider<WidevineDrmTodayMediaDrmCallback>,
    private val crashlyticsTaggingPlan: CrashlyticsTaggingPlan,
) : PlayerComponent<UriResource>() {

    /**
     * Evaluated once when the component is constructed, so later config changes are not seen; a
     * null extras makes the whole value null.
     */
    private val schemeValue = playerConfig.extras?.run {
        val scheme = optString("scheme")
        val value = optString("value")
        // Both strings must be non-empty: for example, scheme "a" with value "" yields null, and
        // so does an empty scheme.
        if (scheme.isNotEmpty() && value.isNotEmpty()) UtcTimingElement(scheme, value) else null
    }

    override fun createPlayer() {
        if (player == null) {
            // The DRM callback is obtained from the provider only when a player is actually built,
            // and security level enforcement follows the Chromecast flag from the same config.
            player = DrmStreamPlayer(
                context = context,
                config = playerConfig,
                trackPreferences = trackPreferences,
                bandwidthMeter = bandwidthMeter,
                daiPluginFactory = daiPluginFactory,
                crashlyticsTaggingPlan = crashlyticsTaggingPlan,
                httpDataSourceFactory = httpDataSourceFactory,
                daiProvider = schemeValue,
                enforceSecurityLevel = playerConfig.isChromecastEnabled,
                mediaDrmCallback = mediaDrmCallbackProvider.get()
            )
        }
    }
}
