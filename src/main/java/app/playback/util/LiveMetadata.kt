package app.playback.util

import app.pictureinpicture.PipContent
import com.obnomex.component.layout.model.VideoItem
import player.content.LiveContent

/**
 * The picture-in-picture content of a live layout for the given live item, or for the content's
 * own video item when none is given.
 */
fun LiveContent.toVideoMetadata(item: VideoItem?): PipContent.Live {
    val metadata = layout.entity
    // An explicit item overrides the content's own videoItem.
    val videoItem = item ?: this.videoItem
    // With no live schedule, both timestamps below are null.
    val live = videoItem.video.progress.live
    val action = videoItem.action
    return PipContent.Live(
        metadata.type,
        metadata.id,
        videoItem.video.features.startOver,
        videoItem.video.features.pictureInPicture,
        videoItem.video.progress.startTitle,
        videoItem.video.progress.endTitle,
        live?.startTimestamp,
        live?.endTimestamp,
        action?.analytics
    )
}
