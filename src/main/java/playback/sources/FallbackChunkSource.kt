/*
 * Parses DASH manifests like the library parser, with one change. When the builder's boolean flag
 * is set and the manifest carries no UTC timing element, the element given at construction is used
 * instead. Every other argument is passed to the base builder unchanged.
 */
package playback.sources

import android.net.Uri
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.dash.manifest.Period
import com.google.android.exoplayer2.source.dash.manifest.ProgramInformation
import com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement

class FallbackChunkSource(private val fallbackPlaylist: UtcTimingElement? = null) : DashManifestParser() {
    override fun buildMediaPresentationDescription(
        first: Long,
        second: Long,
        third: Long,
        fallbackAllowed: Boolean,
        fourth: Long,
        fifth: Long,
        sixth: Long,
        seventh: Long,
        chunkHolder: ProgramInformation?,
        mediaChunk: UtcTimingElement?,
        loadErrorInfo: ServiceDescriptionElement?,
        uri: Uri?,
        list: List<Period>
    ): DashManifest {
        var chunkFinal = mediaChunk
        // With the flag false, or with an element already present, the manifest's own value is
        // kept; a null fallbackPlaylist leaves it null.
        if (fallbackAllowed && mediaChunk == null) {
            // Use the fallback value when the flag is set and none was given
            chunkFinal = fallbackPlaylist
        }
        return super.buildMediaPresentationDescription(first, second, third, fallbackAllowed, fourth, fifth, sixth, seventh, chunkHolder, chunkFinal, loadErrorInfo, uri, list)
    }
}
