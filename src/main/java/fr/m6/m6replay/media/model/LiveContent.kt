/*
 * Live media content that picks, among the layout's video items, the one whose live window
 * contains the repository's current time. The choice is made once, at construction, and falls back
 * to the first item when no window matches.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.layout.data.core.model.player.DrmType
import com.obnomex.component.layout.domain.core.model.player.Quality
import fr.m6.m6replay.feature.time.api.TimeRepository
import fr.m6.m6replay.model.replay.PlayableLiveUnit
import java.util.concurrent.TimeUnit

internal class LiveContent(
    layout: Layout,
    drmType: DrmType,
    quality: Quality,
    val liveUnit: PlayableLiveUnit,
    val timeRepository: TimeRepository,
) : MediaContent(layout, drmType, quality) {

    override val videoItem = videoItems?.find { videoItem ->
        videoItem.video.progress.live?.let { live ->
            val start = TimeUnit.SECONDS.toMillis(live.startTimestamp)
            // Timestamps are in seconds and converted to millis. A missing end leaves the window
            // open, and the half-open range excludes the end instant.
            val end = TimeUnit.SECONDS.toMillis(live.endTimestamp ?: Long.MAX_VALUE)
            start until end
        }?.let { timeRange ->
            timeRepository.currentTimeMillis() in timeRange
        } ?: false
    } ?: videoItems?.firstOrNull()
}
