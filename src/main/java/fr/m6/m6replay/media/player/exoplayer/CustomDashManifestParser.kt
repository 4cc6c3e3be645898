/*
 * Extends the ExoPlayer DASH manifest parser so live manifests without a UTCTiming element fall
 * back to a timing element given at construction, by overriding only the final manifest-building
 * step.
 */
package fr.m6.m6replay.media.player.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.dash.manifest.Period
import com.google.android.exoplayer2.source.dash.manifest.ProgramInformation
import com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement

/**
 * The fallback may be null, in which case live manifests lacking timing stay without it.
 */
class CustomDashManifestParser(
        private val defaultUtcTimingElement: UtcTimingElement?
) : DashManifestParser() {

    override fun buildMediaPresentationDescription(availabilityStartTime: Long, durationMs: Long, minBufferTimeMs: Long, dynamic: Boolean, minUpdatePeriodMs: Long, timeShiftBufferDepthMs: Long, suggestedPresentationDelayMs: Long, publishTimeMs: Long, programInformation: ProgramInformation?, utcTiming: UtcTimingElement?, serviceDescription: ServiceDescriptionElement?, location: Uri?, periods: MutableList<Period>): DashManifest {
        // If we didn't parse utcTiming (and we are a live event), use the one we was provided in constructor
        val onlineUtcTiming = if (dynamic && utcTiming == null) {
            defaultUtcTimingElement
        } else {
            utcTiming
        }

        // Arguments reach the parent in their original order, with only the timing element
        // swapped.
        return super.buildMediaPresentationDescription(availabilityStartTime, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, programInformation, onlineUtcTiming, serviceDescription, location, periods)
    }
}
