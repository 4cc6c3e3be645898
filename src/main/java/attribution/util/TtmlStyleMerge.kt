package attribution.util

import com.google.android.exoplayer2.text.ttml.TtmlStyle

/**
 * Merges ExoPlayer TTML styles (com.google.android.exoplayer2.text.ttml.TtmlStyle, as in the library's
 * TtmlRenderUtil.resolveStyle), a class that is package-private in the library, so no code outside its
 * package can name it. Nothing calls it, and it is not compiled.
 */
object TtmlStyleMerge {
    @JvmStatic
    fun mergeFilters(filter: TtmlStyle?, array: Array<String>?, map: Map<String, TtmlStyle>): TtmlStyle? {
        if (filter == null) {
            if (array == null) {
                return null
            }
            // With no filter, a single key returns the map's own instance, and several keys
            // are merged into a new one. An empty array falls through and returns null.
            if (array.size == 1) {
                return map[array[0]]
            }
            if (array.size > 1) {
                val merged = TtmlStyle()
                for (key in array) {
                    merged.chain(map[key])
                }
                return merged
            }
        } else if (array != null && array.size == 1) {
            // A supplied filter is merged into in place and returned. A key missing from the
            // map passes null to chain().
            filter.chain(map[array[0]])
        } else if (array != null && array.size > 1) {
            for (key in array) {
                filter.chain(map[key])
            }
        }
        return filter
    }
}
