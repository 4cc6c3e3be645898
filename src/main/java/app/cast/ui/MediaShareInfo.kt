package app.cast.ui

/**
 * Passes text up to TextShareStatus; equality covers both mediaId and text.
 */
data class MediaShareInfo(
        val mediaId: String,
        override val text: String
): TextShareStatus(
        text
)
