/*
 * Builds the player lazily: createPlayer does work only while mPlayer is null, so later calls keep
 * the existing instance. It first assembles a user-agent string from the app display name, the
 * package version name and the Android release. It then reads an optional DASH UTC timing element
 * from config and passes both to ExoPlayerFactory. After that it applies the stored audio and
 * subtitle preferences to the player's plugins and registers a DAI plugin when one is produced.
 * Only then does it publish the player through mPlayer.
 */
package fr.m6.m6replay.media.component

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement

import config.Config
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import fr.m6.m6replay.media.player.UriResource
import fr.m6.m6replay.media.player.exoplayer.ExoPlayer
import fr.m6.m6replay.media.player.exoplayer.ExoPlayerFactory
import fr.m6.m6replay.media.player.plugin.audio.AudioTracksPlugin
import fr.m6.m6replay.media.player.plugin.dai.DaiPluginFactory
import fr.m6.m6replay.media.player.plugin.sub.SubtitlesPlugin
import fr.m6.m6replay.media.player.plugin.track.UnsupportedAudioTracksPlugin
import fr.m6.m6replay.media.player.plugin.track.UnsupportedSubtitlesPlugin

import hu.welnovik.android.rtlmost.R

class ExoPlayerComponent(val context: Context, val trackPreferences: TrackPreferences, val config: Config, val daiPluginFactory: DaiPluginFactory) : AbstractPlayerComponent<UriResource>() {
    override fun createPlayer() {
        if (mPlayer == null) {
            var appName = context.getString(R.string.all_appDisplayName)
            var exoPlayerFactory: ExoPlayerFactory?
            var versionName: String?
            try {
                // Flags 0 request only basic package info; if the lookup fails, "?" is used as the
                // version so the user agent can still be built.
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                versionName = "?"
            }
            var userAgent: String
            // For example, app "Foo", version "1.2" and Android 11 give "Foo/1.2 (Linux;Android
            // 11) ExoPlayerLib/…".
            userAgent = "$appName/$versionName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.13.2"

            val jsonObject = config.tryJSONObject("defaultDashUtcTimingElement")
            var defaultDashUtcTimingElement: UtcTimingElement? = null
            if (jsonObject != null) {
                val scheme = jsonObject.optString("scheme", "")
                val value = jsonObject.optString("value", "")
                // The timing element stays null when the config key is missing, or when either
                // scheme or value is absent or empty.
                if (scheme.isNotEmpty() && value.isNotEmpty()) {
                    defaultDashUtcTimingElement = UtcTimingElement(scheme, value)
                }
            }

            exoPlayerFactory = ExoPlayerFactory(
                    context,
                    userAgent,
                    defaultDashUtcTimingElement)

            var exoPlayer: ExoPlayer = ExoPlayer(
                    context,
                    exoPlayerFactory,
                    config.get("drmServerBaseUrl"),
                    config["activateDrmCompatibility"] == "1")

            (exoPlayer.getPlugin(AudioTracksPlugin::class.java) ?: UnsupportedAudioTracksPlugin())
                    .apply {
                        // When the player has no audio tracks plugin, these preferences go to a
                        // new unsupported-plugin object that nothing else keeps.
                        preferredLanguage = trackPreferences.preferredAudioLanguage
                        preferredAudioRole = trackPreferences.preferredAudioRole
                    }

            (exoPlayer.getPlugin(SubtitlesPlugin::class.java) ?: UnsupportedSubtitlesPlugin())
                    .apply {
                        preferredLanguage = trackPreferences.preferredSubtitlesLanguage
                        preferredSubtitlesRole = trackPreferences.preferredSubtitlesRole
                        // Subtitles are switched on only for a non-empty preferred language; a
                        // null or empty one leaves the plugin's enabled state unchanged.
                        if (!preferredLanguage.isNullOrEmpty()) {
                            setEnabled(true)
                        }
                    }

            daiPluginFactory.createPlugin()?.let {
                exoPlayer.registerPlugin(it)
            }

            // Assigned last, so mPlayer only ever holds a fully configured player with its plugins
            // in place.
            mPlayer = exoPlayer
        }
    }
}
