package app.cast.ui

/**
 * Status while mediaId loads; two instances are equal when mediaId matches.
 */
data class LoadingMedia(val mediaId: String): MediaState()
