package app.live.items

import fr.m6.m6replay.model.replay.NextMedia

/**
 * The next and related media of a media id, as the legacy clip items (AbstractClipsMediaItem) read them.
 */
interface NextMediaObserver {
    fun observe(mediaId: String): List<NextMedia>
}
