package extensions

import app.control.LiveControlContent
import com.obnomex.component.layout.model.VideoItem
import player.content.LiveContent

/**
 * The live control's content for the given live item, or for the content's own video item when
 * none is given yet.
 */
fun LiveContent.toLiveInfo(item: VideoItem?): LiveControlContent {
    val videoItem = item ?: videoItem
    val video = videoItem.video
    return LiveControlContent(
        layout,
        videoItem.title,
        videoItem.extraTitle,
        videoItem.description,
        video.progress.startTitle,
        video.progress.endTitle,
        video.progress.live?.startTimestamp,
        video.progress.live?.endTimestamp,
        video.features.startOver,
        video.features.chromecast,
        videoItem.action?.analytics,
        layout.entity
    )
}
