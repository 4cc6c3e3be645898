package fr.m6.m6replay.media.control.widget.tornado.replay.model

/**
 * Model object containing data for the next content view.
 *
 * @param currentImageKey key of the currently playing content image.
 */
data class NextContent(
    val caption: String,
    val title: String?,
    val extraTitle: String?,
    val details: String?,
    val imageKey: String?,
    val currentImageKey: String?
) {
}
