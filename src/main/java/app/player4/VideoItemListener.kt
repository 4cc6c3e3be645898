package app.player4

import com.obnomex.component.layout.model.VideoItem

/**
 * Told when the video item being played changes.
 */
interface VideoItemListener {
    fun updateVideoItem(videoItem: VideoItem)
}
