package fr.m6.m6replay.media.model

import fr.m6.m6replay.feature.layout.model.Layout
import fr.m6.m6replay.feature.layout.model.VideoItem
import fr.m6.m6replay.feature.layout.model.player.DrmType
import fr.m6.m6replay.feature.layout.model.player.Quality
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.NextMedia

internal class ReplayContent(
    layout: Layout,
    drmType: DrmType,
    quality: Quality,
    val mediaUnit: MediaUnit,
    val nextMedia: NextMedia?,
) : MediaContent(layout, drmType, quality) {

    /**
     * Replays always use the first video item of the player block, or null.
     */
    override val videoItem: VideoItem? = videoItems?.firstOrNull()
}
