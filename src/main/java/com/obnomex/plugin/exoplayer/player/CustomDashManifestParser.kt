/*
 * Extends the media3 DASH manifest parser by overriding only the final manifest-building step.
 * Every parsed field passes through to the DashManifest unchanged except the UTC timing element,
 * which for live manifests lacking one is taken from the app config's player settings when
 * present. When that config entry is absent, malformed or incomplete, the manifest is built with
 * no UTC timing.
 */
package com.obnomex.plugin.exoplayer.player

import android.net.Uri
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.ProgramInformation
import androidx.media3.exoplayer.dash.manifest.ServiceDescriptionElement
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.exception.JSONUncheckedException
import com.obnomex.component.config.domain.exception.MissingAppLaunchKeyException
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import javax.inject.Inject
import org.json.JSONObject

public class CustomDashManifestParser @Inject constructor(
    val playerConfig: PlayerConfig
) : DashManifestParser() {
    override fun buildMediaPresentationDescription(
        availabilityStartTimeMs: Long,
        durationMs: Long,
        minBufferTimeMs: Long,
        dynamic: Boolean,
        minUpdateTimeMs: Long,
        timeShiftBufferDepthMs: Long,
        suggestedPresentationDelayMs: Long,
        publishTimeMs: Long,
        programInformation: ProgramInformation?,
        utcTiming: UtcTimingElement?,
        serviceDescriptionElement: ServiceDescriptionElement?,
        location: Uri?,
        periods: List<Period>
    ): DashManifest {
        var newUtcTiming: UtcTimingElement? = utcTiming

        // A dynamic manifest without its own UTC timing falls back to the one from the app config
        if (dynamic && utcTiming == null) {
            val config = (playerConfig as PlayerConfigImpl).config as ConfigImpl
            val configMap = config.configMap
            newUtcTiming = null
            // A missing key or malformed JSON in the config is swallowed and treated as no
            // fallback; other exceptions still propagate.
            val utcTimingPlayer: JSONObject? = try {
                ConfigImpl.parseDashUtcTimingElement(configMap)
            } catch (e: MissingAppLaunchKeyException) {
                null
            } catch (e: JSONUncheckedException) {
                null
            }
            if (utcTimingPlayer != null) {
                // optString yields an empty string for an absent key, so a config entry such as
                // {scheme: "s"} with no value fails the check below and the timing stays null.
                val scheme = utcTimingPlayer.optString("scheme")
                val value = utcTimingPlayer.optString("value")
                if (scheme.isNotEmpty() && value.isNotEmpty()) {
                    newUtcTiming = UtcTimingElement(scheme, value)
                }
            }
        }

        // For a static manifest, or one with its own timing, newUtcTiming still holds the parsed
        // element, so the output carries exactly the fields the base parser supplied.
        return DashManifest(
            availabilityStartTimeMs,
            durationMs,
            minBufferTimeMs,
            dynamic,
            minUpdateTimeMs,
            timeShiftBufferDepthMs,
            suggestedPresentationDelayMs,
            publishTimeMs,
            programInformation,
            newUtcTiming,
            serviceDescriptionElement,
            location,
            periods
        )
    }
}
