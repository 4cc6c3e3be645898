/*
 * Replay media content that carries its media unit and an optional next media. It always plays the
 * first video item of the layout's player block, or none when that list is empty or missing.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.layout.data.core.model.player.DrmType
import com.obnomex.component.layout.domain.core.model.player.Quality
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.NextMedia

internal class ReplayContent(
    layout: Layout,
    drmType: DrmType,
    quality: Quality,
    val mediaUnit: MediaUnit,
    val nextMedia: NextMedia?,
) : MediaContent(layout, drmType, quality) {

    override val videoItem: VideoItem? = videoItems?.firstOrNull()
}
