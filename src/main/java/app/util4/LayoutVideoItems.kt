package app.util4

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem

/** The video items of the layout's player block, in order; empty when it has none. */
val Layout.videoItems: List<VideoItem>
    get() = getPlayerItems().filterIsInstance<VideoItem>()
