/*
 * Immutable record of one media file; numeric attributes such as width, height and bitrate stay
 * strings, so callers must parse them.
 */
package ads.vast

data class MediaFile(
    val id: String? = null,
    val height: String = "",
    val maintainAspectRatio: String? = null,
    val width: String = "",
    val scalable: String? = null,
    val minBitrate:String? = null,
    val bitrate: String? = null,
    val maxBitrate: String? = null,
    val delivery: String = "",
    val type: String = "",
    val codec: String? = null,
    val apiFramework: String? = null,
    val content: String = ""
)
