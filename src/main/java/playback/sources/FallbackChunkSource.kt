package playback.sources

import android.net.Uri
import vf.c_2
import vf.d_2
import vf.g_2
import vf.h_2
import vf.l_2
import vf.o_2

class FallbackChunkSource(private val fallbackPlaylist: o_2? = null) : d_2() {
    override fun c(
        first: Long,
        second: Long,
        third: Long,
        fallbackAllowed: Boolean,
        fourth: Long,
        fifth: Long,
        sixth: Long,
        seventh: Long,
        chunkHolder: h_2?,
        mediaChunk: o_2?,
        loadErrorInfo: l_2?,
        uri: Uri?,
        list: List<g_2>?
    ): c_2 {
        var chunkFinal = mediaChunk
        // fallbackPlaylist replaces mediaChunk only when fallbackAllowed is true and mediaChunk is
        // null. If fallbackPlaylist is also null, null is still passed on.
        if (fallbackAllowed && mediaChunk == null) {
            // Use the fallback value when the flag is set and none was given
            chunkFinal = fallbackPlaylist
        }
        return super.c(first, second, third, fallbackAllowed, fourth, fifth, sixth, seventh, chunkHolder, chunkFinal, loadErrorInfo, uri, list)
    }
}
